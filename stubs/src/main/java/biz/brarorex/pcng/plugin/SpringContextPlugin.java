/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.plugin;

import org.springframework.context.ApplicationContext;

/**
 * A plugin that is handed the server's Spring context when it is loaded.
 */
public interface SpringContextPlugin {

    void setApplicationContext(ApplicationContext ctx);
}
