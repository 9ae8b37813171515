package biz.brarorex.pcng.ext.paymentgateway;

import biz.brarorex.pcng.plugin.EnableablePlugin;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.plugin.UserLinkPlugin;
import biz.brarorex.pcng.plugin.WebServerPlugin;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.service.UserManager;
import biz.brarorex.pcng.util.io.IOUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;

/**
 * Provides the implementation for the Moneris eSELECT Plus payment gateway.
 */
public class MonerisPlugin implements
    UserLinkPlugin, WebServerPlugin, SpringContextPlugin, EnableablePlugin
{

    protected static final Log logger = LogFactory.getLog(MonerisPlugin.class);

    /**
     * URL path for user to return to after processing payment.
     */
    public static final String RETURN_URL_PATH = "/rpc/gateway/moneris/";

    /**
     * Expression for reading variables from the URL path, used to register the servlet.
     */
    public static final String POSTBACK_URL_PATH = "/rpc/gateway/moneris/*";

    private static final String CONFIG_PREFIX = "moneris.";

    /**
     * Whether or not this plug-in is enabled in the config file.
     */
    public static final String CONFIG_ENABLED = CONFIG_PREFIX + "enabled";

    /**
     * Moneris Hosted Paypage ID (aka store id).
     */
    public static final String CONFIG_STORE_ID = CONFIG_PREFIX + "store-id";

    /**
     * Language (en-ca or fr-ca).
     */
    public static final String CONFIG_LANG = CONFIG_PREFIX + "lang";

    /**
     * Default Language.
     */
    public static final String DEFAULT_LANG = "en-ca";

    /**
     * Moneris Hosted Paypage Token (aka hpp_key).
     */
    public static final String CONFIG_PAY_PAGE_TOKEN = CONFIG_PREFIX + "pay-page-token";

    /**
     * Page title.
     */
    public static final String CONFIG_PAGE_TITLE = CONFIG_PREFIX + "page-title";

    /**
     * Page heading.
     */
    public static final String CONFIG_PAGE_HEADING = CONFIG_PREFIX + "page-heading";

    /**
     * Success message.
     */
    public static final String CONFIG_SUCCESS_MESSAGE = CONFIG_PREFIX + "success-message";

    /**
     * Decline message.
     */
    public static final String CONFIG_DECLINED_MESSAGE = CONFIG_PREFIX + "declined-message";

    /**
     * Currency used on the Receipt page.
     */
    public static final String CONFIG_RECEIPT_PAGE_CURRENCY = CONFIG_PREFIX + "receipt-page-currency";

    /**
     * Group(s) allowed to access this plug-in. Can specify multiple as comma-separated.
     */
    public static final String CONFIG_ALLOWED_GROUPS = CONFIG_PREFIX + "allowed-groups";

    /**
     * List of allowed amounts to display in drop-down. Must have at least one. The 1st will be the default.
     */
    public static final String CONFIG_ALLOWED_AMOUNTS = CONFIG_PREFIX + "allowed-amounts";

    /**
     * URL of the Moneris Hosted Payment service.
     */
    public static final String CONFIG_PAYMENT_PAGE_URL = CONFIG_PREFIX + "payment-page-url";

    /**
     * Verify transaction page. If not set, it is derived from the payment page URL.
     */
    public static final String CONFIG_VERIFICATION_PAGE_URL = CONFIG_PREFIX + "verification-page-url";

    /**
     * Read timeout for sending the transaction verification request.
     */
    private static final int READ_TIMEOUT_MS = 15 * 1000;

    /**
     * List of additional user pages to add to the PaperCut user site.
     */
    private static final List<String> PAGES = Arrays.asList(new String[] {"ExtnMoneris"});

    /**
     * Relative path for validating the transaction status.
     */
    private static final String VERIFY_TRANSACTION_PAGE = "/verifyTxn.php";

    /** Application context, for accessing managers */
    private ApplicationContext _applicationContext;

    /**
     * Tracks the MonerisOrders that are currently in progress.  Map is from Order Id -> MonerisOrder.
     * Linear in memory, but unlikely to have more than a certain number of concurrent transactions.
     */
    private Map<String, MonerisOrder> _monerisOrders = Collections.synchronizedMap(new HashMap<String, MonerisOrder>());

    /** {@inheritDoc} */
    public boolean isPluginEnabled()
    {
        // A missing or unparsable setting counts as disabled.
        Boolean enabled = GatewayConfig.getInstance().getBoolean(CONFIG_ENABLED);
        return enabled != null && enabled;
    }

    /** {@inheritDoc} */
    public boolean isLicensed()
    {
        LicenseManager lm = (LicenseManager) getApplicationContext().getBean(
            "licenseManager",
            LicenseManager.class);
        return GatewayUtils.isLicensed(lm, "payment-gateways-moneris");
    }

    /** {@inheritDoc} */
    public String getIsConfigured()
    {
        GatewayConfig conf = GatewayConfig.getInstance();
        final String errorSuffix = "  Please check the payment gateway config file.";
        // The checks run in order and return the first problem found. A null return means the
        // plug-in is configured. Each problem is also written to the event log.
        if (StringUtils.isBlank(conf.getString(CONFIG_STORE_ID)))
        {
            EventLog.getInstance().logEvent("Hosted Paypage ID not provided.");
            return "Hosted Paypage ID not provided." + errorSuffix;
        }
        if (StringUtils.isBlank(conf.getString(CONFIG_PAY_PAGE_TOKEN)))
        {
            EventLog.getInstance().logEvent("Hosted Paypage Token not provided.");
            return "Hosted Paypage Token not provided." + errorSuffix;
        }
        if (StringUtils.isBlank(conf.getString(CONFIG_ALLOWED_AMOUNTS)))
        {
            EventLog.getInstance().logEvent("Must specify at least one allowed payment amount.");
            return "Must specify at least one allowed payment amount." + errorSuffix;
        }
        // The payment URL is checked before it is used below to derive the verification URL.
        if (!validateURLFromConfig(CONFIG_PAYMENT_PAGE_URL))
        {
            return "Invalid payment page URL." + errorSuffix;
        }
        if (logger.isDebugEnabled())
            logger.debug(CONFIG_PAYMENT_PAGE_URL + "=" + conf.getString(CONFIG_PAYMENT_PAGE_URL));

        // A derived verification URL is only checked when no explicit verification URL is
        // configured. An explicit value was not validated here.
        if (conf.getString(CONFIG_VERIFICATION_PAGE_URL) == null)
        {
            if (!validateURL(getPayment2VerificationURL()) && !validateURLFromConfig(CONFIG_VERIFICATION_PAGE_URL))
            {
                return "Invalid verification page URL." + errorSuffix;
            }
        }
        if (logger.isDebugEnabled())
            logger.debug(conf.getString(CONFIG_VERIFICATION_PAGE_URL) != null ? CONFIG_VERIFICATION_PAGE_URL + "="
                                                                                + conf
                                                                                    .getString(CONFIG_VERIFICATION_PAGE_URL)
                : ("Generated txnurl=" + getPayment2VerificationURL()));
        return null;
    }

    private String getPayment2VerificationURL()
    {
        return GatewayConfig.getInstance().getString(CONFIG_PAYMENT_PAGE_URL).replaceAll("(/\\w+\\.php)$",
            VERIFY_TRANSACTION_PAGE);

    }

    private boolean validateURL(String url)
    {
        try
        {
            new URL(url);
            return true;
        } catch (MalformedURLException murle)
        {
            EventLog.getInstance().logEvent("Invalid page URL: " + url + ".");
            return false;
        }
    }
    
    private boolean validateURLFromConfig(String key)
    {
        URL pageURL = null;
        try
        {
            pageURL = GatewayConfig.getInstance().getURL(key); 
        }
        catch (MalformedURLException e)
        {
            //ignore
        }
        if (pageURL == null)
        {
            EventLog
                .getInstance()
                .logEvent(
                    "Invalid page URL: " + GatewayConfig.getInstance().getString(key) + ".");
            return false;
        }
        return true;
    }
    

    /** {@inheritDoc} */
    public boolean isAccessibleByUser(String username)
    {
        if (!isPluginEnabled())
            return false;
        return GatewayUtils.isAccessibleByUser(
            username,
            CONFIG_ALLOWED_GROUPS,
            getUserManager());
    }

    /** {@inheritDoc} */
    public List<String> additionalPages(String username)
    {
        // Returning null rather than an empty list means no extra pages are offered.
        if (!isPluginEnabled() || !isAccessibleByUser(username))
            return null;
        return PAGES;
    }

    /** {@inheritDoc} */
    public void preStartupHook(WebServer server)
    {
        // The callback servlet is registered only if the plug-in is enabled at startup. Enabling
        // it later has no effect until a restart.
        if (!isPluginEnabled())
            return;

        server.addServlet(MonerisCallbackServlet.class, POSTBACK_URL_PATH);
    }

    /** {@inheritDoc} */
    public ApplicationContext getApplicationContext()
    {
        return _applicationContext;
    }

    /** {@inheritDoc} */
    public void setApplicationContext(ApplicationContext applicationContext)
    {
        this._applicationContext = applicationContext;
    }

    /**
     * Processes the response from Moneris server of the user completing (successfully or unsuccessfully) the payment
     * process. Redirects the user back to the User Client site, with a message encoded on the URL indicated the
     * transaction status.
     * 
     * @param request the Moneris callback from the success or cancel event.
     * @param response to write to to redirect the user to.
     * @throws IOException when an error occurs redirecting the response.
     */
    public void verifyTransactionAfterUserReturn(HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
        try
        {
            String orderId = request.getParameter("response_order_id");

            // Determine if this order id is in fact a valid Moneris order.
            String msg = "Moneris server returned user after payment processing, order id: " + orderId;
            logger.info(msg);
            EventLog.getInstance().logEvent(msg);

            // The order is removed before any check runs, so each order id can be used for only
            // one return. A repeated or replayed callback finds no entry and goes to the root
            // page. Every later failure path also leaves the order out of the map, so it cannot be
            // retried here.
            MonerisOrder mo = _monerisOrders.remove(orderId);
            if (mo == null)
            {
                // Invalid order id.  Log an error and redirect to the root page.  Finalization is not performed.
                String msg1 = "Moneris callback URL accessed with the invalid order id " + orderId
                              + ". Redirecting user to the login page. Order will not be finalized.";
                logger.error(msg1);
                EventLog.getInstance().logEvent(msg1);

                response.sendRedirect("/");
                return;
            }

            // Retrieve the response from Moneris
            String status = request.getParameter("status");
            if (StringUtils.isBlank(status))
            {
                // Did not receive a message from Moneris about whether the transaction was approved.  Do not finalize
                // the transaction, but forward the user with a generic message about how to perform transaction
                // reconciliation.
                String msg1 = "Moneris did not include a response status for order id " + orderId
                              + ". Displaying error message. Order will not be finalized.";
                logger.error(msg1);
                EventLog.getInstance().logEvent(msg1);

                // Every return URL gets "&response=..." appended, so the stored return URL is
                // expected to already contain a query string.
                String redirectURL = mo.getReturnRedirectURL() + "&response=error";
                response.sendRedirect(redirectURL);
                return;
            } else if (!status.equals("approved"))
            {
                // Moneris did not approve the transaction.  Do not finalize the transaction, but forward the user with a
                // message about how to perform transaction reconciliation.
                String msg1 = "Moneris indicated that order id " + orderId + " was not approved (" + status
                              + "). Displaying declined message. Order will not be finalized.";
                logger.error(msg1);
                EventLog.getInstance().logEvent(msg1);

                String redirectURL = mo.getReturnRedirectURL() + "&response=decline";
                response.sendRedirect(redirectURL);
                return;
            }

            // Moneris approved the transaction.  Execute a 2nd payment verification to cause Moneris to expose
            // variables prior connecting with the bank.
            String transactionKey = request.getParameter("transactionKey");
            if (StringUtils.isBlank(transactionKey))
            {
                // Client not configured properly for transaction verification.  Do not finalize the transaction.
                String msg1 = "Moneris callback URL accessed without a transaction key. Ensure that "
                              + "Transaction Verification has been enabled as per the setup notes. Order id: "
                              + orderId + ". Redirecting user to the login page. Order will not be finalized.";
                logger.error(msg1);
                EventLog.getInstance().logEvent(msg1);

                response.sendRedirect("/");
                return;
            }
            String msg1 = "Finalizing transaction for order id: " + orderId + ", transaction key: " + transactionKey;
            logger.info(msg1);
            EventLog.getInstance().logEvent(msg1);

            // Send Transaction #2 to Moneris to finalize the order.  Does not finalize if there are any errors
            // reading the response from Moneris.
            String responseString = sendTransactionVerification(transactionKey);

            // Parse failures are reported as possibly finalized, because Moneris may already have
            // completed the charge when the verification request was sent.
            TransactionVerificationResponse tvr;
            try
            {
                tvr = new TransactionVerificationResponse(responseString);
            } catch (Exception e)
            {
                String msg2 = "Unable to parse Moneris' transaction verification response, order id: " + orderId
                              + ". Order may have been finalized and requires further investigation. responseString="
                              + responseString;
                logger.error(msg2);
                EventLog.getInstance().logEvent(msg2);

                // Generic error
                String redirectURL = mo.getReturnRedirectURL() + "&response=error";
                response.sendRedirect(redirectURL);
                return;
            }

            // The verified transaction must belong to the order the user returned with.
            if (!StringUtils.equals(StringUtils.trim(tvr.getOrderId()), orderId))
            {
                String msg2 = "Moneris transaction verification response is for order id " + tvr.getOrderId()
                              + " but user returned with order id " + orderId + ", transaction key: "
                              + transactionKey + ". Order will not be finalized.";
                logger.error(msg2);
                EventLog.getInstance().logEvent(msg2);

                // Generic error
                String redirectURL = mo.getReturnRedirectURL() + "&response=error";
                response.sendRedirect(redirectURL);
                return;
            }

            // Confirm the correct order and amount.  Note that is could be approved as this point and still
            // unsuccessful (e.g. thousands of bogus attempts)
            if (tvr.isApproved())
            {
                // The amount credited is the one Moneris reports in the verification response, not
                // one taken from the user's return request.
                CreditCardGatewayPlugin.OrderResponse orderResponse = getCreditCardGatewayPlugin()
                    .confirmOrder(orderId, tvr.getAmount());
                // A failed confirmation here means Moneris took the payment but no credit was
                // applied. The log message asks for manual reconciliation.
                if (orderResponse.isSuccess())
                {
                    StringBuilder redirectURL = new StringBuilder();
                    redirectURL.append(mo.getReturnRedirectURL());
                    redirectURL.append("&response=approve");
                    // These values come straight from the user's return request and are appended
                    // without URL encoding. A parameter that is absent appears as the text "null",
                    // because StringBuilder appends null that way. The Interac fields below are
                    // added only when present.
                    redirectURL.append("&transaction-type=").append(request.getParameter("trans_name"));
                    redirectURL.append("&timestamp=").append(request.getParameter("date_stamp")).append(' ')
                        .append(request.getParameter("time_stamp"));
                    redirectURL.append("&transaction-amount=").append(tvr.getAmount());
                    redirectURL.append("&order-id=").append(tvr.getOrderId());
                    redirectURL.append("&cardholder-name=").append(request.getParameter("cardholder"));
                    redirectURL.append("&response-code=").append(tvr.getResponseCode());
                    redirectURL.append("&response-message=").append(tvr.getResponseMessage());
                    redirectURL.append("&bank-reference-number=").append(request.getParameter("bank_transaction_id"));
                    redirectURL.append("&bank-auth-code=").append(request.getParameter("bank_approval_code"));
                    redirectURL.append("&iso-code=").append(request.getParameter("iso_code"));
                    if (request.getParameter("ISSNAME") != null)
                        redirectURL.append("&interac-card-issuer-name=").append(request.getParameter("ISSNAME"));
                    if (request.getParameter("INVOICE") != null)
                        redirectURL.append("&interac-invoice-number=").append(request.getParameter("INVOICE"));
                    if (request.getParameter("ISSCONF") != null)
                        redirectURL.append("&interac-issuer-confirmation=").append(request.getParameter("ISSCONF"));

                    String msg2 = "Moneris server returned user after payment processing, order id: " + orderId
                                  + ", approved: true, response code: " + tvr.getResponseCode()
                                  + ", response message: \"" + tvr.getResponseMessage() + "\". Order confirmed."
                                  + " Redirecting user to: " + redirectURL;
                    logger.debug(msg2);
                    EventLog.getInstance().logEvent(msg2);

                    response.sendRedirect(redirectURL.toString());
                } else
                {
                    // Unable to confirmOrder order!
                    String errorMsg = "Could not confirm order " + orderId + ", message: "
                                      + orderResponse.getMessage()
                                      + ". Order was finalized but user has not received credit. "
                                      + "Manual reconciliation is required.";
                    logger.error(errorMsg);
                    EventLog.getInstance().logEvent(errorMsg);

                    // Generic error
                    String redirectURL = mo.getReturnRedirectURL() + "&response=error";
                    response.sendRedirect(redirectURL);
                }
            } else
            {
                String redirectURL = mo.getReturnRedirectURL() + "&response=decline";

                String msg2 = "Moneris server returned user after payment processing, order id: " + orderId
                              + ", approved: false, response code: " + tvr.getResponseCode() + ", response message: \""
                              + tvr.getResponseMessage() + "\". Order canceled. Redirecting user to: "
                              + redirectURL;
                logger.debug(msg2);
                EventLog.getInstance().logEvent(msg2);

                response.sendRedirect(redirectURL);
            }
        } catch (Exception e)
        {
            String errorMsg = "Unexpected error processing transaction: " + e.getMessage()
                              + ". Please send this log to support for assistance.";
            logger.error(errorMsg, e);
            EventLog.getInstance().logEvent(errorMsg);
            response.sendRedirect("/");
        }
    }

    /**
     * Processes the return from the Moneris payment server when the user cancels the transaction.
     * 
     * @param request the request.
     * @param response the response.
     * @throws IOException for I/O errors.
     */
    public void cancelTransactionAfterReturn(HttpServletRequest request, HttpServletResponse response)
        throws IOException
    {
        // Cancel returns carry the id in "order_id", while approval returns use
        // "response_order_id".
        String orderId = request.getParameter("order_id");
        MonerisOrder mo = null;
        // A blank order id skips the lookup and takes the invalid-order path.
        if (StringUtils.isNotBlank(orderId))
        {
            mo = _monerisOrders.remove(orderId);
        }

        if (mo == null)
        {
            String msg = "Moneris callback URL accessed with the invalid order id " + orderId + ".  Redirecting user to the login page.";
            logger.error(msg);
            EventLog.getInstance().logEvent(msg);
            response.sendRedirect("/");
        } else {
            String redirectURL = mo.getReturnRedirectURL() + "&response=cancel";

            String msg = "Moneris server returned user after payment processing, user canceled transaction." + " Order id: "
                + request.getParameter("order_id") + ". Redirecting user to: " + redirectURL;
            logger.debug(msg);
            EventLog.getInstance().logEvent(msg);

            response.sendRedirect(redirectURL);
        }
    }

    private String sendTransactionVerification(String transactionKey)
        throws IOException
    {
        StringBuilder response = new StringBuilder();

        // Build request data
        GatewayConfig conf = GatewayConfig.getInstance();
        // Only the transaction key is URL-encoded. The store id and token are sent exactly as they
        // appear in the config.
        String data = new StringBuilder()
            .append("ps_store_id=").append(conf.getString(CONFIG_STORE_ID))
            .append('&').append("hpp_key=").append(conf.getString(CONFIG_PAY_PAGE_TOKEN))
            .append('&').append("transactionKey=").append(URLEncoder.encode(transactionKey, "UTF-8"))
            .toString();

        URL txnurl = buildVerifyTxnURL();
        if (logger.isDebugEnabled())
            logger.debug("Sending transaction validation request to Monaris for transaction key: " + transactionKey
                         + ", using txnurl=" + txnurl);

        // Open connection
        URLConnection urlConn = txnurl.openConnection();
        urlConn.setDoInput(true);
        urlConn.setDoOutput(true);
        urlConn.setUseCaches(false);
        urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Only a read timeout is set. For example, 15 * 1000 gives 15000 ms.
        urlConn.setReadTimeout(READ_TIMEOUT_MS);

        // Write request
        try
        {
            // Write failures are logged but not rethrown, so the method still tries to read a
            // response.
            DataOutputStream printout = new DataOutputStream(urlConn.getOutputStream());
            printout.writeBytes(data);
            // The request body is closed before getInputStream, which is what sends the POST.
            IOUtils.closeQuietly(printout);
            if (logger.isDebugEnabled())
                logger.debug("Request was sent to " + txnurl);
        } catch (Exception e)
        {
            if (logger.isDebugEnabled())
                logger.debug("Error received for request on verify transaction key: " + transactionKey, e);
            String msg = "Error finalizing transaction with Moneris, transaction key: " + transactionKey
                         + ". Order should not have been finalized but may require investigation.";
            logger.error(msg);
            EventLog.getInstance().logEvent(msg);
        }

        // Read response
        try
        {
            // A read failure is logged and whatever was read so far is returned, possibly empty.
            // An empty or partial string then fails parsing in the caller.
            InputStream is = urlConn.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null)
                response.append(line);
            IOUtils.closeQuietly(reader);
        } catch (Exception e)
        {
            if (logger.isDebugEnabled())
                logger.debug("Error received for reading response for verify transaction key: " + transactionKey, e);
            String msg = "Error reading transaction finalization response from Moneris, transaction key: "
                         + transactionKey + ". Order may have been finalized and requires further investigation.";
            logger.error(msg);
            EventLog.getInstance().logEvent(msg);
        }
        if (logger.isDebugEnabled())
            logger.debug("Received Moneris transaction validation response string: " + response.toString());

        return response.toString();
    }

    private URL buildVerifyTxnURL()
        throws MalformedURLException
    {
        // An explicit verification URL in the config takes precedence over one derived from the
        // payment page URL.
        URL txnurl = GatewayConfig.getInstance().getURL(CONFIG_VERIFICATION_PAGE_URL);
        if (txnurl == null)
            txnurl = new URL(getPayment2VerificationURL());
        return txnurl;
    }

    /**
     * @return the credit card gateway plugin.
     */
    public CreditCardGatewayPlugin getCreditCardGatewayPlugin()
    {
        // The order is created and confirmed by the shared credit card gateway plug-in. This class
        // only tracks return URLs.
        return PluginManager.getInstance().getPluginByClass(CreditCardGatewayPlugin.class);
    }

    /**
     * Creates a new (unconfirmed) order for the user.
     * 
     * @param username the user.
     * @param amount the amount.
     * @param returnRedirectURL the URL to rediret the user to on completion of the payment process.
     * @return the new order id.
     */
    public String createNewOrder(String username, double amount, String returnRedirectURL)
    {
        // Create the new order
        String orderId = getCreditCardGatewayPlugin().createNewOrder(username, amount);

        // Store a record with the current user's return URL, but do not elevate until returning from payment.
        MonerisOrder mo = new MonerisOrder(returnRedirectURL);
        // Entries are removed only by the approval and cancel callbacks, so orders the user
        // abandons stay in the map for the life of the plug-in. The map is synchronized because
        // servlet threads add and remove entries concurrently.
        _monerisOrders.put(orderId, mo);

        return orderId;
    }

    /** {@inheritDoc} */
    public String getReceiptPageCurrency()
    {
        return getGatewayConfig().getString(MonerisPlugin.CONFIG_RECEIPT_PAGE_CURRENCY);
    }

    private GatewayConfig getGatewayConfig()
    {
        return GatewayConfig.getInstance();
    }

    private UserManager getUserManager()
    {
        return (UserManager) getApplicationContext().getBean("userManager", UserManager.class);
    }

    /**
     * Processes redirects from the Moneris server.
     */
    public static class MonerisCallbackServlet extends HttpServlet
    {

        @Override
        protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
        {

            debugLogRequest(request);

            getMonerisPlugin().verifyTransactionAfterUserReturn(request, response);
        }

        @Override
        protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException
        {

            debugLogRequest(request);

            // A GET with cancelTXN cancels the order. Any other GET only shows a page confirming
            // the postback URL can be reached, which helps check external access. POST always goes
            // to verification.
            if (StringUtils.isNotBlank(request.getParameter("cancelTXN")))
                getMonerisPlugin().cancelTransactionAfterReturn(request, response);
            else
            {
                response.getWriter().write("<html><body><h1>The Moneris eSELECT Plus Postback URL is accessible as of "
                                                      + new Date().toString()
                                                      + "</h1><p>Remember to ensure that the URL is externally accessible"
                                                      + " (i.e. that the Moneris server has access)</p></body></html>");
            }
        }

        private MonerisPlugin getMonerisPlugin()
        {
            // The servlet is created by the web server, not by the plug-in, so it looks up the
            // plug-in instance through the plug-in manager.
            return PluginManager.getInstance().getPluginByClass(MonerisPlugin.class);
        }

        /**
         * Logs the request for debugging purposes.
         * 
         * @param request the request. Must not be null.
         */
        private void debugLogRequest(HttpServletRequest request)
        {
            // The parameter loop runs only with debug enabled, so normal requests skip the string
            // building.
            if (logger.isDebugEnabled())
            {
                StringBuilder msg = new StringBuilder();
                msg.append("Callback servlet accessed via ").append(request.getMethod());
                msg.append(", URL: ").append(request.getRequestURL());
                msg.append(", from: " + request.getRemoteAddr());
                msg.append(", params: ");
                // The raw Map cast is needed because getParameterMap returns an untyped Map in
                // this servlet API.
                for (Map.Entry<String, String[]> e : ((Map<String, String[]>) request.getParameterMap()).entrySet())
                {
                    // Multi-valued parameters are logged as an array, and single values are logged
                    // as plain text.
                    String value = e.getValue().length > 1 ? ArrayUtils.toString(e.getValue()) : e.getValue()[0];
                    msg.append(e.getKey()).append('=').append(value).append(',');
                }
                logger.debug(msg.toString());
            }
        }
    }

    /**
     * Holds the URL that the user should be sent to when they have completed the payment process.
     */
    public static class MonerisOrder
    {
        /**
         * The return URL is fixed when the order is created. Every outcome redirect is built from
         * it.
         */
        private String _returnRedirectURL;

        public MonerisOrder(String returnRedirectURL)
        {
            this._returnRedirectURL = returnRedirectURL;
        }

        public String getReturnRedirectURL()
        {
            return _returnRedirectURL;
        }
    }

    /**
     * The transaction-verification response from Moneris.
     */
    private static class TransactionVerificationResponse
    {
        /**
         * Each pattern must match the whole string. The greedy leading ".*" makes it capture after
         * the last occurrence of the key name, not the first. The "=" and the spaces around it are
         * optional, and the captured value runs up to the next '<' or to the end.
         */
        private static final Pattern ORDER_ID_PATTERN = Pattern.compile(".*order_id\\s?=?\\s?([^<]*).*");
        private static final Pattern AMOUNT_PATTERN = Pattern.compile(".*amount\\s?=?\\s?([^<]*).*");
        private static final Pattern RESPONSE_CODE_PATTERN = Pattern.compile(".*response_code\\s?=?\\s?([^<]*).*");
        /**
         * The response message is read from the "status" field, not from a field named after the
         * message.
         */
        private static final Pattern RESPONSE_MESSAGE_PATTERN = Pattern.compile(".*status\\s?=?\\s?([^<]*).*");

        private final String _orderId;
        private final double _amount;
        private final String _responseCode;
        private final String _responseMessage;

        /**
         * Loads the transaction verification response from the response string. Note that incorrect values for some
         * fields may be returned if Moneris enhances their response string. Regardless, no approved transactions will
         * be recorded if the results cannot be read.
         * 
         * @param responseString the transaction verification response string.
         */
        public TransactionVerificationResponse(String responseString)
        {
            // Parse the response
            Matcher m = ORDER_ID_PATTERN.matcher(responseString);
            // Any missing field throws IllegalArgumentException. The caller at the verification
            // step turns this into a generic error redirect without confirming the order.
            if (m.matches() && m.groupCount() >= 1)
                _orderId = m.group(1);
            else
                throw new IllegalArgumentException("Order id could not be found in response string");

            m = AMOUNT_PATTERN.matcher(responseString);
            if (m.matches() && m.groupCount() >= 1)
            {
                try
                {
                    // Double.valueOf ignores leading and trailing whitespace. Any other text in
                    // the captured value throws, and the caller treats that as a parse failure.
                    _amount = Double.valueOf(m.group(1));
                } catch (NumberFormatException nfe)
                {
                    throw new IllegalArgumentException("Could not read amount from response string: " + m.group(1));
                }
            } else
                throw new IllegalArgumentException("Amount could not be found in response string");

            m = RESPONSE_CODE_PATTERN.matcher(responseString);
            if (m.matches() && m.groupCount() >= 1)
                _responseCode = m.group(1);
            else
                throw new IllegalArgumentException("Response code could not be found in response string");

            m = RESPONSE_MESSAGE_PATTERN.matcher(responseString);
            if (m.matches() && m.groupCount() >= 1)
                _responseMessage = m.group(1);
            else
                throw new IllegalArgumentException("Response message could not be found in response string");
        }

        public boolean isApproved()
        {
            // Response codes below 50 are approved.
            try
            {
                // Integer.valueOf does not trim, so a code with spaces, an empty string or null
                // falls to the catch block and counts as declined. For example, "027" parses to 27
                // and is approved, "050" parses to 50 and is declined.
                int responseCode = Integer.valueOf(getResponseCode());
                return responseCode < 50;
            } catch (Exception e)
            {
                return false;
            }
        }

        public String getOrderId()
        {
            return _orderId;
        }

        public double getAmount()
        {
            return _amount;
        }

        public String getResponseCode()
        {
            return _responseCode;
        }

        public String getResponseMessage()
        {
            return _responseMessage;
        }
    }
    
    public static void main(String[] args)
    {
        // This prints the derived verification URL for a sample payment page, here ending in
        // "/HPPDP/verifyTxn.php".
        String url1 = "https://esqa.moneris.com/HPPDP/index.php";
        String url2 = url1.replaceAll("(/\\w+\\.php)$", "/verifyTxn.php");
        System.out.println(url2);
    }
}
