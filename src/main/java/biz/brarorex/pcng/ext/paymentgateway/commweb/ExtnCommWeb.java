/*
 * Runs the user's add-funds page for the CommWeb gateway: it shows the amount form, starts a
 * payment on submit and reports the result when the gateway sends the user back. A submit takes
 * one of two paths. Accounts with an API password get a checkout session over a direct TLS socket
 * and go to the CommWebRedirect page. Other accounts go to a hosted payment page with hashed vpc_
 * parameters. CommWebPlugin creates the order id and holds configuration, licensing, pending
 * orders and callback processing. activateExternalPage is the return point and turns the plugin's
 * answer into a status, warning or error message.
 */
package biz.brarorex.pcng.ext.paymentgateway.commweb;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.BasePaymentGatewayPlugin;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.ext.paymentgateway.ParameterMapValuesStringBuilder;
import biz.brarorex.pcng.ext.paymentgateway.pages.BasePaymentGatewayPage;
import biz.brarorex.pcng.plugin.PluginManager;
import biz.brarorex.pcng.service.AccountManager;
import biz.brarorex.pcng.web.util.WebUtils;

import javax.servlet.http.HttpServletRequest;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.lang.StringUtils;
import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A page expansion that will display a commweb add funds form Errors and
 * Activity messages are also displayed in this page.
 *
 */
public abstract class ExtnCommWeb extends BasePaymentGatewayPage implements PageRenderListener, IExternalPage {
    private static final  Logger logger = LoggerFactory.getLogger(ExtnCommWeb.class);

    /**
     * Used as the external service name in the hosted-page return URL, so the gateway's redirect
     * back lands in activateExternalPage of this page.
     */
    public static final String PAGE_NAME = "ExtnCommWeb";

    @Override
    public abstract AccountManager getAccountManager();

    public double getUserBalance() {
        // Reloads the user by id on each call instead of reading the page's held user object, then
        // asks GatewayUtils for the balance through the account manager.
        User user = getUserManager().getUserById(getUser().getId());
        return GatewayUtils.getUserBalance(getAccountManager(), user);
    }

    @Override
    public void pageBeginRender(PageEvent event) {
        // Initialise the user
        if (getUser() == null) {
            // The user and amounts model are created lazily, so later renders of the same page
            // instance keep the values already set.
            setUser(getUserManager().getUser(getPaperCutVisit().getUserName()));
        }

        if (getAmountsModel() == null) {
            setAmountsModel(createAmountsModel());
        }

        // Messages are added only on a normal render, not while Tapestry rewinds a form
        // submission, so the license and configuration notices are not raised during submit
        // processing.
        if (!getRequestCycle().isRewinding()) {
            // License Check
            if (!getCommWebPlugin().isLicensed()) {
                addWarningMessage(GatewayUtils.getNotLicensedUserMessage());
            }

            // Initial Lookup Configuration check
            String configError = getCommWebPlugin().getIsConfigured();
            // getIsConfigured returns null when configuration is complete; any other value is the
            // text of the problem, which is both shown and logged.
            if (configError != null) {
                addErrorMessage(configError);
                logger.error(configError);
            }
        }
    }

    /**
     * takes in a hashmap of key value pairs converts this into a URL parameter string
     * eg  "?param1=value&param2=value2&param3=value3"
     * Note: Params are URL Encoded
     *
     * @param parameters
     * @return StringBuffer
     */
    private StringBuffer convertMapToURLParams(Map<String, String> parameters) {
        // The first entry gets "?" and every later one "&"; keys are appended as they are and only
        // values are encoded. For example {a=1, b=x y} gives "?a=1&b=x%20y".
        StringBuffer str = new StringBuffer();
        for (Map.Entry<String, String> entry : parameters.entrySet()) {
            if (str.isEmpty()) {
                str.append("?");
            } else {
                str.append("&");
            }
            str.append(entry.getKey());
            str.append("=");
            str.append(encode(entry.getValue()));
        }

        return str;
    }

    /**
     * Handle the AddFunds 'Submit' button click.
     *
     * @param cycle
     */
    public void formSubmit(IRequestCycle cycle) {
        Double amount = getAmount();

        // A missing or non-positive amount stops here with a message, before any order is created
        // in the plugin.
        if (amount == null || amount <= 0) {
            addErrorMessage("Please select an amount to add");
            return;
        }

        // Returns with no message of its own; the configuration problem is reported by
        // pageBeginRender when the page renders.
        if (getCommWebPlugin().getIsConfigured() != null) {
            return;
        }

        // The returned order id is the link between the request and the callback: it becomes
        // order.id or vpc_OrderInfo and, on the API path, the key of the stored order.
        String orderId = getCommWebPlugin().createNewOrder(getPaperCutVisit().getUserName(), getAmount());

        if (getCommWebPlugin().isAccountWithApiPassword()) {
            HashMap<String, String> response = getSessionData(orderId, amount.toString(), getCommWebPlugin().getCurrency());
            String successIndicator = response.get("successIndicator");
            String sessionID = response.get("session.id");

            // getSessionData returns an empty map on any exception, so a failed connection also
            // ends here with both values null.
            if (successIndicator == null || sessionID == null) {
                addErrorMessage("Transaction failed: Unable to fetch SessionID");
                return;
            }
            CommWebPlugin.CommWebOrder commWebOrder = new CommWebPlugin.CommWebOrder(successIndicator, sessionID, amount.toString());
            // The order is kept in the plugin's map under its id so that the CommWebRedirect page
            // and the later callback can find the session and success indicator.
            getCommWebPlugin().getCommWebOrder().put(orderId, commWebOrder);

            logger.debug("Setting order:{} with data-{}", orderId, commWebOrder);

            HttpServletRequest r = getRequest();
            // The redirect goes to the current request URL with the CommWebRedirect page service
            // and the order id as query parameters.
            WebUtils.redirectToURL(cycle, String.valueOf(r.getRequestURL()) + "?service=page/CommWebRedirect&orderID=" + orderId);
            return;

        } else {
            String merchTransRef = getPaperCutVisit().getUserName();
            String command = "pay";
            String locale = getCommWebPlugin().getLocale();
            // An empty configured locale falls back to "en".
            if (locale.isEmpty()) {
                locale = "en";
            }
            // The amount is sent in cents as a whole number formatted for the US locale, e.g. 12.5
            // becomes 1250.0 and then "1250".
            String amountStr = GatewayUtils.formatNumber(getAmount() * 100, 0, Locale.US, false);
            HttpServletRequest r = getRequest();
            StringBuffer returnURL = r.getRequestURL();
            returnURL.append("?service=external/");
            returnURL.append(ExtnCommWeb.PAGE_NAME);
            String version = "1";

            // A TreeMap keeps the keys in sorted order, so the hashed map and the query string
            // list the parameters in the same alphabetical sequence.
            Map<String, String> params = new TreeMap<String, String>();

            params.put("vpc_AccessCode", getCommWebPlugin().getAccessCode());
            params.put("vpc_Amount", amountStr);
            params.put("vpc_Command", command);
            params.put("vpc_Locale", locale);
            params.put("vpc_Merchant", getCommWebPlugin().getMerchantId());
            params.put("vpc_MerchTxnRef", merchTransRef);
            params.put("vpc_OrderInfo", orderId);
            params.put("vpc_ReturnURL", returnURL.toString());
            params.put("vpc_Version", version);
            // The hash is computed from exactly these nine parameters and the secret key;
            // vpc_SecureHash and vpc_SecureHashType are appended afterwards and are not part of
            // the hashed map.
            String hash = getCommWebPlugin().convertMapToHashedValue(params, getCommWebPlugin().getSecretKey());

            StringBuffer url = new StringBuffer();
            url.append(getCommWebPlugin().getHostedPaymentPageURL());
            url.append(convertMapToURLParams(params));
            // Appending with "&" relies on convertMapToURLParams having already started the query
            // with "?", which holds because params always has entries here.
            url.append("&vpc_SecureHash=").append(hash);
            url.append("&vpc_SecureHashType=").append("SHA256");

            logger.debug("HPP URL: {}", url);

            WebUtils.redirectToURL(cycle, url.toString());
            return;
        }
    }

    private String encode(String s) {
        if (s == null) {
            return "";
        }
        // URLEncoder writes spaces as "+"; a literal "+" in the input is already encoded as "%2B",
        // so this replace turns only spaces into "%20".
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /**
     * Sends a CREATE_CHECKOUT_SESSION request to the plugin's API URL and returns the response
     * fields as name/value pairs. Any exception is logged and an empty map is returned, which
     * callers must treat as failure.
     */
    public HashMap<String, String> getSessionData(String orderid, String amount, String currency) {
        HashMap<String, String> response = new HashMap<String, String>();
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            // Create socket factory
            SSLSocketFactory factory = context.getSocketFactory();
            URL apiURL = getCommWebPlugin().getAPIURL();
            // A URL without an explicit port reports -1, so the standard HTTPS port 443 is used in
            // that case.
            SSLSocket socket = (SSLSocket) factory.createSocket(apiURL.getHost(), apiURL.getPort() < 0 ? 443 : apiURL.getPort());
            SSLParameters sslParameters = socket.getSSLParameters();
            // Setting the HTTPS endpoint identification algorithm makes the TLS handshake check
            // the server certificate against the host name.
            sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
            socket.setSSLParameters(sslParameters);

            HashMap<String, String> nameValue = new HashMap<String, String>();
            nameValue.put("apiOperation", "CREATE_CHECKOUT_SESSION");
            nameValue.put("apiPassword", getCommWebPlugin().getAPIPassword());
            nameValue.put("apiUsername", "merchant." + getCommWebPlugin().getMerchantId());
            nameValue.put("merchant", getCommWebPlugin().getMerchantId());
            nameValue.put("order.id", orderid);
            nameValue.put("order.amount", amount);
            nameValue.put("order.currency", currency);

            StringBuilder data = new StringBuilder();
            // Construct data
            for (Map.Entry<String, String> entry : nameValue.entrySet()) {
                // Pairs are joined with "&" in HashMap iteration order, with both keys and values
                // form-encoded.
                if (!data.isEmpty()) {
                    data.append("&");
                }
                data.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append("=").append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
            }
            String path = "/api/nvp/version/40";

            // Send HTTPS Request
            BufferedWriter wr = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8));
            // Write header
            wr.write("POST " + path + " HTTP/1.0\r\n");
            // Content-Length counts characters; this equals the byte count because the URL-encoded
            // body contains only ASCII characters.
            wr.write("Content-Length: " + data.length() + "\r\n");
            wr.write("Content-Type: application/x-www-form-urlencoded\r\n");
            wr.write("\r\n");
            // Write out the request
            wr.write(data.toString());
            wr.flush();

            // handle response data
            BufferedReader rd = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            String line;
            // With HTTP/1.0 the server closes the connection after its reply, so reading until
            // null ends at the end of the response. Only the body line containing "session.id" is
            // parsed; status and header lines are skipped.
            while ((line = rd.readLine()) != null) {
                if (line.contains("session.id")) {
                    String responseMap[] = StringUtils.split(line, "&");
                    for (String res : responseMap) {
                        String[] resSplit = StringUtils.split(res, "=");
                        // Values are stored as received, without URL decoding.
                        response.put(resSplit[0], resSplit[1]);
                    }
                }
            }
            wr.close();
            rd.close();
        } catch (Exception e) {
            logger.error("Error while doing CREATE_CHECKOUT_SESSION {}", e.getMessage());
        }
        return response;
    }

    public void redirectToSummaryPage(IRequestCycle cycle) {
        // Sends the user to the UserSummary page within the same request cycle.
        cycle.activate("UserSummary");
    }

    @Override
    public BasePaymentGatewayPlugin getPlugin() {
        return getCommWebPlugin();
    }

    /**
     * Normalizes the values within the specified map to a comma-delimited String.<br>
     * <br>
     * This method is used to cater for CommWeb's behaviour of returning multiple response
     * values where possible.
     *
     * @param parameters
     */
    private Map<String, String> normalizeParameterValues(Map<String, String[]> parameters) {
        // Each multi-valued parameter becomes one comma-joined string, e.g. vpc_Message=["a","b"]
        // becomes "a,b"; the TreeMap also sorts the keys.
        Map<String, String> normalizedParameters = new TreeMap<String, String>();
        for (Map.Entry<String, String[]> entry : parameters.entrySet()) {
            normalizedParameters.put(entry.getKey(), StringUtils.join(entry.getValue(), ","));
        }
        return normalizedParameters;
    }

    private String getResponseDescription(String vResponseCode) {
        String result = "";

        // check if a single digit response code
        if (vResponseCode != null && vResponseCode.length() == 1) {
            char input = vResponseCode.charAt(0);

            switch (input) {
            case '0':
                result = "Transaction Successful";
                break;
            case '1':
                result = "Unknown Error";
                break;
            case '2':
                result = "Bank Declined Transaction";
                break;
            case '3':
                result = "No Reply from Bank";
                break;
            case '4':
                result = "Expired Card";
                break;
            case '5':
                result = "Insufficient Funds";
                break;
            case '6':
                result = "Error Communicating with Bank";
                break;
            case '7':
                result = "Payment Server System Error";
                break;
            case '8':
                result = "Transaction Type Not Supported";
                break;
            case '9':
                result = "Bank declined transaction (Do not contact Bank)";
                break;
            case 'A':
                result = "Transaction Aborted";
                break;
            case 'C':
                result = "Transaction Cancelled";
                break;
            case 'D':
                result = "Deferred transaction has been received and is awaiting processing";
                break;
            case 'F':
                result = "3D Secure Authentication failed";
                break;
            case 'I':
                result = "Card Security Code verification failed";
                break;
            case 'L':
                result = "Shopping Transaction Locked (Please try the transaction again later)";
                break;
            case 'N':
                result = "Cardholder is not enrolled in Authentication Scheme";
                break;
            case 'P':
                result = "Transaction has been received by the Payment Adaptor and is being processed";
                break;
            case 'R':
                result = "Transaction was not processed - Reached limit of retry attempts allowed";
                break;
            case 'S':
                result = "Duplicate SessionID (OrderInfo)";
                break;
            case 'T':
                result = "Address Verification Failed";
                break;
            case 'U':
                result = "Card Security Code Failed";
                break;
            case 'V':
                result = "Address Verification and Card Security Code Failed";
                break;
            case '?':
                result = "Transaction status is unknown";
                break;
            default:
                result = "Unable to be determined";
            }
            return result;
        } else {
            return "No Value Returned";
        }
    }

    /**
     * This is the callback from the payment gateway to this URL once the
     * payment is complete.
     *
     * @param arguments
     * @param cycle
     */
    @Override
    public void activateExternalPage(Object[] arguments, IRequestCycle cycle) {
        HttpServletRequest request = getRequest();

        // Convert multi-valued parameters into comma-delimited formatted String; note that CommWeb
        // will return multiple values for colliding parameters
        Map<String, String> parameters = normalizeParameterValues(request.getParameterMap());
        logger.debug("Return URL params: {}", buildLogMessageFromParameters(parameters));

        String transactionErrorMsg = "";
        String responseCode = "";
        String commWebErrorMsg = "";
        // For CommWebAccount2 user
        if (getCommWebPlugin().isAccountWithApiPassword()) {
            // On this path commWebErrorMsg stays empty, so a failure skips the coded-message
            // branch and shows the plugin's own text.
            transactionErrorMsg = getCommWebPlugin().processCallbackResponse(parameters);
        } else {
            // For CommWebAccount user
            transactionErrorMsg = getCommWebPlugin().processTransaction(parameters);
            responseCode = request.getParameter("vpc_TxnResponseCode");
            // getResponseDescription always returns a non-blank text, so on this path any failure
            // that is not a warning is reported with the gateway's code. For example, code "2"
            // gives "Transaction failed: Bank Declined Transaction (error code:2)".
            commWebErrorMsg = getResponseDescription(responseCode);
        }

        // A null result from the plugin means success. The order of the checks matters because a
        // warning must be caught before the error branches.
        if (transactionErrorMsg == null) {
            addStatusMessage("Funds have been added to your account");
        }
        // a warning
        else if (transactionErrorMsg.startsWith("Warning")) {
            addWarningMessage(transactionErrorMsg);
        } else if (!StringUtils.isBlank(commWebErrorMsg)) {
            addErrorMessage("Transaction failed: " + commWebErrorMsg + " (error code:" + responseCode + ")");
        }
        // an error
        else {
            addErrorMessage("Transaction failed: " + transactionErrorMsg);
        }
    }

    /**
     * Builds a formatted string that captures specified parameters and their values.
     *
     * @param parameters
     */
    String buildLogMessageFromParameters(Map<String, String> parameters) {
        ParameterMapValuesStringBuilder stringBuilder = new ParameterMapValuesStringBuilder(parameters);
        // Each listed name is passed to the builder's add, one at a time, before the string is
        // built.
        getParametersToLog().forEach(stringBuilder::add);
        return stringBuilder.build();
    }

    /**
     * Defines the parameter names from CommWeb to be used for logging.
     */
    private List<String> getParametersToLog() {
        // Covers the upper-case names of the API-password callback as well as the vpc_ names of
        // the hosted-page callback, so either path has its key fields logged.
        return List.of("STATUS", "ORDERID", "RESULTINDICATOR", "ERRORDESC", "vpc_TransactionNo", "vpc_OrderInfo",
                "vpc_Amount", "vpc_Message", "vpc_TxnResponseCode");
    }

    public String getPageContentAbove() {
        return getCommWebPlugin().getPageContentAbove();
    }

    public String getPageContentBelow() {
        return getCommWebPlugin().getPageContentBelow();
    }

    private CommWebPlugin getCommWebPlugin() {
        // The plugin is looked up from the PluginManager singleton on every call instead of being
        // cached on the page, and the result is cast to CommWebPlugin.
        return (CommWebPlugin) PluginManager.getInstance().getPluginByClass(CommWebPlugin.class);
    }
}
