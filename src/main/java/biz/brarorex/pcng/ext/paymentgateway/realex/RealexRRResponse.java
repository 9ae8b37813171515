/*
 * Carries the fields of a Realex POSTback, set once in the constructor.
 * RealexRRPlugin.verifyTransaction rebuilds the hash from timestamp, merchant id, order id,
 * result, message, pasref and auth code, and compares it with getSha1Hash.
 */
package biz.brarorex.pcng.ext.paymentgateway.realex;

/**
 * The outcome of a payment as Realex posts it to the POSTback servlet. Immutable.
 */
public class RealexRRResponse {

    /**
     * Shown as the sender in toString; like account, CVN result, batch id and TSS, it has no
     * getter and reaches only the logs.
     */
    private final String _remoteAddr;
    private final String _timestamp;
    private final String _merchantId;
    private final String _account;
    private final String _orderId;
    private final String _authCode;
    private final String _result;
    private final String _message;
    private final String _cvnResult;
    private final String _pasRef;
    private final String _batchId;
    private final String _sha1Hash;
    private final String _tss;

    public RealexRRResponse(String remoteAddr, String timestamp, String merchantId, String account, String orderId,
                            String authCode, String result, String message, String cvnResult, String pasRef,
                            String batchId, String sha1Hash, String tss) {
        _remoteAddr = remoteAddr;
        _timestamp = timestamp;
        _merchantId = merchantId;
        _account = account;
        _orderId = orderId;
        _authCode = authCode;
        _result = result;
        _message = message;
        _cvnResult = cvnResult;
        _pasRef = pasRef;
        _batchId = batchId;
        _sha1Hash = sha1Hash;
        _tss = tss;
    }

    public String getTimestamp() {
        return _timestamp;
    }

    public String getMerchantId() {
        return _merchantId;
    }

    /**
     * A null order id makes verifyTransaction refuse the POSTback as an unknown order.
     */
    public String getOrderId() {
        return _orderId;
    }

    public String getAuthCode() {
        return _authCode;
    }

    /**
     * @return the result code: "00" when the payment was authorised
     */
    public String getResult() {
        return _result;
    }

    /**
     * For a payment that is not authorised, this text is kept on the order and passed to the user
     * in the return URL.
     */
    public String getMessage() {
        return _message;
    }

    /**
     * @return the Realex payments reference of the transaction
     */
    public String getPasRef() {
        return _pasRef;
    }

    /**
     * Compared, ignoring case, with the hash that verifyTransaction calculates.
     */
    public String getSha1Hash() {
        return _sha1Hash;
    }

    /**
     * All fields but the hash, for the logs.
     */
    @Override
    public String toString() {
        return "from " + _remoteAddr + ": TIMESTAMP=" + _timestamp + ", MERCHANT_ID=" + _merchantId
                + ", ACCOUNT=" + _account + ", ORDER_ID=" + _orderId + ", AUTHCODE=" + _authCode
                + ", RESULT=" + _result + ", MESSAGE=" + _message + ", CVNRESULT=" + _cvnResult
                + ", PASREF=" + _pasRef + ", BATCHID=" + _batchId + ", TSS=" + _tss;
    }
}
