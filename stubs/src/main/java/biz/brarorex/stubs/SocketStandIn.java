/*
 * Part of the processor stand-ins: a card-system server that speaks a socket protocol rather than
 * HTTP, started with the host server. Not a card system's own code.
 */
package biz.brarorex.stubs;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import biz.brarorex.pcng.server.ServerConfig;

/**
 * A servlet of the host server whose <code>init()</code> listens on 127.0.0.1 at the port the
 * gateway's settings name and serves each connection in its own thread.
 */
public abstract class SocketStandIn extends HttpServlet {

    private static final long serialVersionUID = 1L;

    private static final Logger logger = LoggerFactory.getLogger(SocketStandIn.class);

    private final String _gateway;
    private final String _portKey;
    private final Properties _settings = new Properties();
    private ServerSocket _serverSocket;

    /**
     * @param gateway the gateway whose settings file (<code>ext-payment-gateway-&lt;gateway&gt;.properties</code>) is read
     * @param portKey the key of the server port in it
     */
    protected SocketStandIn(String gateway, String portKey) {
        _gateway = gateway;
        _portKey = portKey;
    }

    @Override
    public void init() throws ServletException {
        Path file = Path.of(ServerConfig.getInstance().getExtensionHome(), "ext-payment-gateway-" + _gateway + ".properties");
        try (InputStream in = new FileInputStream(file.toFile())) {
            _settings.load(in);
            int port = Integer.parseInt(getSetting(_portKey));
            _serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        } catch (IOException | RuntimeException e) {
            throw new ServletException("Unable to start the " + _gateway + " stand-in", e);
        }
        Thread acceptor = new Thread(this::acceptConnections, _gateway + "-stand-in");
        acceptor.setDaemon(true);
        acceptor.start();
        logger.info("{} stand-in listening on 127.0.0.1:{}", _gateway, _serverSocket.getLocalPort());
    }

    private void acceptConnections() {
        while (!_serverSocket.isClosed()) {
            try {
                Socket socket = _serverSocket.accept();
                Thread connection = new Thread(() -> {
                    try (socket) {
                        serve(socket);
                    } catch (IOException | RuntimeException e) {
                        logger.debug("{} stand-in connection ended: {}", _gateway, String.valueOf(e));
                    }
                }, _gateway + "-stand-in-connection");
                connection.setDaemon(true);
                connection.start();
            } catch (IOException e) {
                logger.debug("{} stand-in stopped accepting: {}", _gateway, e.getMessage());
            }
        }
    }

    /**
     * Answers the requests of one connection until the client closes it.
     */
    protected abstract void serve(Socket socket) throws IOException;

    /**
     * @return the value of the key in the gateway's settings, trimmed
     */
    protected String getSetting(String key) {
        return _settings.getProperty(key, "").trim();
    }

    @Override
    public void destroy() {
        try {
            _serverSocket.close();
        } catch (IOException e) {
            logger.debug("Closing the {} stand-in: {}", _gateway, e.getMessage());
        }
    }
}
