/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.web;

import java.io.Serializable;
import java.util.UUID;

/**
 * The web session of a user: who is logged in.
 */
public class Visit implements Serializable {

    private static final long serialVersionUID = 1L;

    private String _userName;

    private final String _csrfToken = UUID.randomUUID().toString();

    public String getUserName() {
        return _userName;
    }

    public void setUserName(String userName) {
        _userName = userName;
    }

    public String getCsrfToken() {
        return _csrfToken;
    }
}
