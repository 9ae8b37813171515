/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.plugin;

import javax.servlet.http.HttpServlet;

/**
 * A plugin that mounts servlets on the server's web server before it starts.
 */
public interface WebServerPlugin {

    interface WebServer {

        void addServlet(Class<? extends HttpServlet> servletClass, String pathSpec);

        void listenOnPort(int port);
    }

    void preStartupHook(WebServer server);
}
