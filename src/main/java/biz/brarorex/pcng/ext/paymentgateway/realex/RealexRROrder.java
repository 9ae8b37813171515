package biz.brarorex.pcng.ext.paymentgateway.realex;

/**
 * Stores information about a PaperCut order in the Realex order cache. Immutable.
 */
public class RealexRROrder {

    /**
     * True if a valid request for this order has been received from Realex and can be discarded or removed from the
     * cache, false if an order exists but is not yet complete.
     */
    private final boolean _complete;

    /**
     * Every field is final and set once in the constructor, so changing an order means building a
     * new instance.
     */
    private final String _userName;
    /**
     * Held as a double with no rounding, so any binary fraction error reaches getAmount unchanged,
     * for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private final double _amount;
    private final String _returnRedirectURL;

    /**
     * True if the transaction succeeded.
     */
    private final boolean _success;
    private final String _responseMessage;

    private final String _currency;

    /**
     * Construct a new RealexRROrder, the details of a transaction by a PaperCut NG user from initiation through to
     * success/failure as provided by the RealexRRResponse object.
     * @param complete If true, this order is treated as a success or failure, and will be removed from the cache.
     * @param userName The username of the PaperCut NG account to be affected.
     * @param amount The amount of credit to add to the account.
     * @param returnRedirectURL The URL to send the user's browser back to post-redirect.
     * @param success True if the transaction succeeded.
     * @param responseMessage The message returned by Realex containing either a failure message or a success message.
     * @param currency The 3-letter currency code the order was initiated in.
     */
    public RealexRROrder(boolean complete, String userName, double amount, String returnRedirectURL,
                  boolean success, String responseMessage, String currency) {
        // No argument is checked: null strings, a negative or NaN amount, or a currency that is
        // not three letters are stored as given, and success is kept independently of complete.
        _complete = complete;
        _userName = userName;
        _amount = amount;
        _returnRedirectURL = returnRedirectURL;
        _success = success;
        _responseMessage = responseMessage;
        _currency = currency;
    }

    public boolean isComplete() {
        return _complete;
    }

    public String getUserName() {
        return _userName;
    }

    public double getAmount() {
        return _amount;
    }

    public String getReturnRedirectURL() {
        return _returnRedirectURL;
    }

    public boolean isSuccess() {
        return _success;
    }

    public String getResponseMessage() {
        return _responseMessage;
    }

    public String getCurrency() {
        return _currency;
    }
}
