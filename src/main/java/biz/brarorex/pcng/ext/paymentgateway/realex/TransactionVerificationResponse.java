package biz.brarorex.pcng.ext.paymentgateway.realex;

/**
 * The answer to a Realex POSTback: the page Realex shows the user, and whether the POSTback was refused.
 * Immutable.
 */
public class TransactionVerificationResponse {

    private final boolean _error;
    private final String _pageTemplate;

    /**
     * When error is true, the servlet answers with status 500. The page is sent in either case.
     */
    public TransactionVerificationResponse(boolean error, String pageTemplate) {
        _error = error;
        _pageTemplate = pageTemplate;
    }

    /**
     * @return true if the POSTback could not be verified or matched to an order
     */
    public boolean isError() {
        return _error;
    }

    /**
     * @return the HTML page returned to Realex, which shows it to the user
     */
    public String getPageTemplate() {
        return _pageTemplate;
    }
}
