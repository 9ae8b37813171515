package biz.brarorex.pcng.ext.paymentgateway.heartland;

import org.apache.commons.lang.StringUtils;

/**
 * Where and how to connect to the Heartland server.
 */
public class HeartlandConnectionConfig {

    private final String _serverHost;
    private final int _serverPort;
    private final boolean _ssl;
    private final int _connectTimeoutMs;
    private final int _readTimeoutMs;
    private final int _receiveTimeoutMs;
    private final boolean _loadBalancer;

    /**
     * @param serverHost     host name or address of the Heartland server (required)
     * @param serverPort     port of the Heartland server (required)
     * @param ssl            connect over SSL
     * @param connectTimeoutMs time allowed to open the connection
     * @param readTimeoutMs  time allowed for each read from the connection
     * @param receiveTimeoutMs time allowed to receive a whole message
     * @param loadBalancer   the server is behind a load balancer, so each transaction uses its own connection
     * @throws IllegalArgumentException if the host or port is missing or the port is not a port number
     */
    public HeartlandConnectionConfig(final String serverHost, final Integer serverPort, final boolean ssl,
            final int connectTimeoutMs, final int readTimeoutMs, final int receiveTimeoutMs, final boolean loadBalancer) {
        // The plugin trims the host to null before passing it, so a blank setting is rejected
        // here.
        if (StringUtils.isBlank(serverHost)) {
            throw new IllegalArgumentException("Heartland server host is required (heartland.server.host)");
        }
        // A null port means it was not set. The valid range is 1 to 65535, so both 0 and 65536 are
        // rejected.
        if (serverPort == null || serverPort < 1 || serverPort > 65535) {
            throw new IllegalArgumentException("Heartland server port is required and must be a port number (heartland.server.port)");
        }
        _serverHost = serverHost;
        _serverPort = serverPort;
        _ssl = ssl;
        // Timeouts are not checked. The socket treats zero as no limit and throws
        // IllegalArgumentException for a negative value.
        _connectTimeoutMs = connectTimeoutMs;
        _readTimeoutMs = readTimeoutMs;
        _receiveTimeoutMs = receiveTimeoutMs;
        // The plugin uses this flag to choose between the single and the multi connection manager.
        _loadBalancer = loadBalancer;
    }

    public String getServerHost() {
        return _serverHost;
    }

    public int getServerPort() {
        return _serverPort;
    }

    public boolean isSsl() {
        return _ssl;
    }

    public int getConnectTimeoutMs() {
        return _connectTimeoutMs;
    }

    public int getReadTimeoutMs() {
        return _readTimeoutMs;
    }

    public int getReceiveTimeoutMs() {
        return _receiveTimeoutMs;
    }

    public boolean isLoadBalancer() {
        return _loadBalancer;
    }
}
