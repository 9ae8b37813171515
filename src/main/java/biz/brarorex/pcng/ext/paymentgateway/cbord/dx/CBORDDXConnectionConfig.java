/*
 * Holds the fixed settings for opening a CBORD connection: server type, address, TLS choice and
 * lists, and three timeouts in milliseconds. Values are stored as given without checks. The two
 * lists are kept by reference, so later changes to them show through.
 */
package biz.brarorex.pcng.ext.paymentgateway.cbord.dx;

import biz.brarorex.pcng.util.ObjectUtils;

import java.util.List;

import javax.annotation.Nullable;

public class CBORDDXConnectionConfig {
    private final CBORDDXPlugin.ServerType _serverType;
    private final String _serverHost;
    private final int _serverPort;
    private final boolean _ssl;
    /**
     * Passed to Socket.connect, where 0 means wait without limit.
     */
    private final int _socketConnectTimeoutMS;
    /**
     * Set as the socket read timeout for each blocking read; 0 means no limit.
     */
    private final int _socketReadTimeoutMS;
    /**
     * Limit for receiving a whole reply, checked between single-character reads.
     */
    private final int _messageReceiveTimeoutMS;
    /**
     * May be null; a null or empty list leaves the socket's default suites enabled.
     */
    private final List<String> _ciphers;
    /**
     * May be null; a null or empty list leaves the socket's default protocols enabled.
     */
    private final List<String> _protocols;

    public CBORDDXConnectionConfig(CBORDDXPlugin.ServerType serverType, String serverHost, int serverPort,
                                   boolean ssl, @Nullable List<String> protocols, @Nullable List<String> ciphers,
                                   int socketConnectTimeoutMS, int socketReadTimeoutMS,
                                   int messageReceiveTimeoutMS) {
        this._serverType = serverType;
        this._serverHost = serverHost;
        this._serverPort = serverPort;
        this._ssl = ssl;
        this._ciphers = ciphers;
        this._protocols = protocols;
        this._socketConnectTimeoutMS = socketConnectTimeoutMS;
        this._socketReadTimeoutMS = socketReadTimeoutMS;
        this._messageReceiveTimeoutMS = messageReceiveTimeoutMS;
    }

    public CBORDDXPlugin.ServerType getServerType() {
        return _serverType;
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

    public int getSocketConnectTimeoutMS() {
        return _socketConnectTimeoutMS;
    }

    public int getSocketReadTimeoutMS() {
        return _socketReadTimeoutMS;
    }

    public int getMessageReceiveTimeoutMS() {
        return _messageReceiveTimeoutMS;
    }

    public List<String> getCiphers() {
        return _ciphers;
    }

    public List<String> getProtocols() {
        return _protocols;
    }

    /**
     * Used in the connection's debug log lines.
     */
    @Override
    public String toString() {
        return ObjectUtils.createToStringBuilder(this)
                .append("serverType", _serverType)
                .append("serverHost", _serverHost)
                .append("serverPort", _serverPort)
                .append("ssl", _ssl)
                .append("ssl protocols", _protocols)
                .append("ssl ciphers", _ciphers)
                .append("socketConnectTimeoutMS", _socketConnectTimeoutMS)
                .append("socketReadTimeoutMS", _socketReadTimeoutMS)
                .append("messageReceiveTimeoutMS", _messageReceiveTimeoutMS)
                .toString();
    }
}
