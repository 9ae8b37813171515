/*
 * Pairs a required client reference with an optional agreement reference, both set only through
 * the constructors and read back through getters.
 */
package biz.brarorex.pcng.ext.paymentgateway.obvoza;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Holds details of the client that can be billed
 */
public class ClientDetails {
    @Nonnull
    private String _clientRef;
    /**
     * Stays null when the one-argument constructor is used, which is why its getter is marked
     * nullable.
     */
    private String _agreementRef = null;

    public ClientDetails(@Nonnull String clientRef) {
        this._clientRef = clientRef;
    }

    public ClientDetails(@Nonnull String clientRef, String agreementRef) {
        this._clientRef = clientRef;
        this._agreementRef = agreementRef;
    }

    @Nonnull
    public String getClientRef() {
        return _clientRef;
    }

    @Nullable
    public String getAgreementRef() {
        return _agreementRef;
    }
}
