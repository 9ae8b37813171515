/*
 * Reads and debits a user's Pelmelin Onecard account over HTTP, and exposes the plugin's
 * "pelmelin-onecard." settings to the pages that use them. getBalance and performDebit build a
 * request from the user's card number, the current local time and the terminal and operator
 * settings. send posts that request as JSON to the server URL plus the operation path and parses
 * the JSON answer into a PelmelinOnecardResponse. A user without a card number gets a locally
 * built error response and no HTTP call is made. The HTTP client is shared by all instances; the
 * application context, set by the platform, is needed by the licence and group checks.
 */
package biz.brarorex.pcng.ext.paymentgateway.pelmelinOnecard;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.EventLog;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.GatewayUtils;
import biz.brarorex.pcng.plugin.EnableablePlugin;
import biz.brarorex.pcng.plugin.SpringContextPlugin;
import biz.brarorex.pcng.plugin.UserLinkPlugin;
import biz.brarorex.pcng.service.LicenseManager;
import biz.brarorex.pcng.service.UserManager;

import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.json.JsonMapper;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

/**
 * Pelmelin Onecard plugin. Transfers credit from a user's Pelmelin Onecard account, on the manual
 * transfer page or on demand. The OneCard server is asked over HTTP: a balance inquiry or a vend
 * money request is posted as JSON and it answers with a {@link PelmelinOnecardResponse}. The user's
 * card number is sent as the card's track 2 data.
 */
public class PelmelinOnecardPlugin implements EnableablePlugin, SpringContextPlugin, UserLinkPlugin {

    private static final Logger logger = LoggerFactory.getLogger(PelmelinOnecardPlugin.class);
    /**
     * The page that additionalPages offers to users allowed to make manual transfers.
     */
    private static final String PAYMENT_GATEWAY_PAGE_NAME = "ExtnPelmelinOnecard";

    /**
     * The special field asked for in a balance inquiry.
     */
    public static final byte SPECIAL_FIELD_QUERY_NUMBER = 1;

    private static final String TRANSACTION_SOURCE_NAME = "Pelmelin Onecard";
    private static final String CONFIG_PREFIX = "pelmelin-onecard.";
    private static final String CONFIG_ENABLED = CONFIG_PREFIX + "enabled";

    private static final String CONFIG_SERVER_PREFIX = CONFIG_PREFIX + "server.";
    private static final String CONFIG_SERVER_URL = CONFIG_SERVER_PREFIX + "url";
    private static final String CONFIG_TERMINAL_ID = CONFIG_SERVER_PREFIX + "terminal-id";
    private static final String CONFIG_TERMINAL_TYPE = CONFIG_SERVER_PREFIX + "terminal-type";
    private static final String CONFIG_OPERATOR_ID = CONFIG_SERVER_PREFIX + "operator-id";
    private static final String CONFIG_OPERATOR_PASSWORD = CONFIG_SERVER_PREFIX + "operator-password";

    private static final String CONFIG_ONLY_ALLOW_ACCUMULATION_UP_TO = CONFIG_PREFIX + "only-allow-accumulation-up-to";
    private static final String CONFIG_ONLY_ALLOW_ACCUMULATION_UP_TO_MESSAGE = CONFIG_PREFIX + "only-allow-accumulation-up-to-message";

    private static final String CONFIG_BALANCE_DISPLAY_PREFIX = CONFIG_PREFIX + "balance-display.";
    private static final String CONFIG_BALANCE_DISPLAY_ENABLED = CONFIG_BALANCE_DISPLAY_PREFIX + "enabled";
    private static final String CONFIG_BALANCE_DISPLAY_LABEL = CONFIG_BALANCE_DISPLAY_PREFIX + "label";
    private static final String CONFIG_BALANCE_DISPLAY_AVAILABLE_CREDIT_LABEL = CONFIG_BALANCE_DISPLAY_PREFIX + "available-credit.label";

    private static final String CONFIG_MANUAL_PREFIX = CONFIG_PREFIX + "manual-transfer.";
    private static final String CONFIG_MANUAL_TRANSFER_ENABLED = CONFIG_MANUAL_PREFIX + "enabled";
    private static final String CONFIG_MANUAL_TRANSFER_PAGE_TITLE = CONFIG_MANUAL_PREFIX + "page.title";
    private static final String CONFIG_MANUAL_TRANSFER_PAGE_HEADING = CONFIG_MANUAL_PREFIX + "page.heading";
    private static final String CONFIG_MANUAL_TRANSFER_TRANSACTION_COMMENT = CONFIG_MANUAL_PREFIX + "transaction-comment";
    private static final String CONFIG_MANUAL_TRANSFER_ALLOWED_AMOUNTS = CONFIG_MANUAL_PREFIX + "allowed-amounts";
    private static final String CONFIG_MANUAL_TRANSFER_ALLOWED_GROUPS = CONFIG_MANUAL_PREFIX + "allowed-groups";
    private static final String CONFIG_MANUAL_TRANSFER_USER_ERROR_MESSAGE = CONFIG_MANUAL_PREFIX + "user-error-message";

    private static final String CONFIG_ON_DEMAND_PREFIX = CONFIG_PREFIX + "on-demand-transfer.";
    private static final String CONFIG_ON_DEMAND_TRANSFER_ENABLED = CONFIG_ON_DEMAND_PREFIX + "enabled";
    private static final String CONFIG_ON_DEMAND_TRANSFER_DEFAULT_TRANSFER_AMOUNT = CONFIG_ON_DEMAND_PREFIX + "default-transfer-amount";
    private static final String CONFIG_ON_DEMAND_TRANSFER_MAX_TRANSFER_AMOUNT = CONFIG_ON_DEMAND_PREFIX + "max-transfer-amount";
    private static final String CONFIG_ON_DEMAND_TRANSFER_TRANSACTION_COMMENT = CONFIG_ON_DEMAND_PREFIX + "transaction-comment";
    private static final String CONFIG_ON_DEMAND_TRANSFER_ENABLED_GROUPS = CONFIG_ON_DEMAND_PREFIX + "enabled-groups";

    private static final String DEFAULT_MANUAL_TRANSFER_TRANSACTION_COMMENT = "Funds added from Pelmelin Onecard";
    private static final String DEFAULT_ON_DEMAND_TRANSFER_TRANSACTION_COMMENT = "Automatic transfer from Pelmelin Onecard";
    private static final String DEFAULT_BALANCE_LABEL = "Pelmelin Onecard balance";
    private static final String DEFAULT_AVAILABLE_CREDIT_LABEL = "Pelmelin Onecard available credit";

    private static final String BALANCE_INQUIRY_PATH = "BalanceInquiry";
    private static final String VEND_MONEY_PATH = "VendMoney";
    /**
     * Request bodies are sent as UTF-8 JSON.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * The local server time with seconds and no zone or fraction, for example 2024-03-05T14:07:09.
     */
    private static final DateTimeFormatter TRANSACTION_DATE_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    /**
     * One static client serves all calls, so OkHttp can reuse its connection pool and threads.
     */
    private static final OkHttpClient HTTP_CLIENT = new OkHttpClient();

    /**
     * The server names the response fields as {@link PelmelinOnecardResponse} does (<code>Status</code>,
     * <code>Result</code> ...), with capitals.
     */
    private final ObjectMapper _mapper = JsonMapper.builder()
            .enable(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES)
            .build();

    /**
     * volatile so a context set on one thread is visible to request threads.
     */
    @Nullable
    private volatile ApplicationContext _ctx;

    @CheckForNull
    @Override
    public String getIsConfigured() {
        final String errorPrefix = "Configuration problem: ";
        final String errorSuffix = "  Please check the payment gateway config file.";

        String errorMsg = null;
        // trimToEmpty turns a missing URL into "", which HttpUrl.parse rejects with null, as it
        // does any malformed or non-http(s) URL.
        if (HttpUrl.parse(StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_SERVER_URL))) == null) {
            errorMsg = "Pelmelin Onecard server URL is required (" + CONFIG_SERVER_URL + ").";
        } else if (getGatewayConfig().getDoubleList(CONFIG_MANUAL_TRANSFER_ALLOWED_AMOUNTS).isEmpty()) {
            errorMsg = "Must specify at least one allowed payment amount.";
        } else if (isOnDemandTransferEnabled()
                && (getOnDemandTransferDefaultTransferAmount() == null || getOnDemandTransferMaxTransferAmount() == null)) {
            errorMsg = "If on-demand transfers is enabled a default and a max transfer amount must be specified.";
        }

        if (errorMsg != null) {
            // The EventLog gets the bare message, while the caller gets it with the prefix and
            // suffix.
            EventLog.getInstance().logEvent(errorMsg);
            return errorPrefix + errorMsg + errorSuffix;
        }
        return null;
    }

    /**
     * Get the balance of the user's Pelmelin Onecard account.
     *
     * @param user the user
     * @return the response, holding the balance when successful
     * @throws IOException if the server cannot be reached or its answer cannot be read
     */
    public PelmelinOnecardResponse getBalance(User user) throws IOException {
        // The user must not be null; a blank card number returns before any request is built.
        if (StringUtils.isBlank(user.getCardNumber())) {
            return noCardResponse();
        }
        final GatewayConfig gc = getGatewayConfig();
        final PelmelinOnecardBalanceInquiryRequest request = PelmelinOnecardBalanceInquiryRequest
                .getPelmelinOnecardBalanceInquiryRequest(new PelmelinOnecardAccount(user.getCardNumber()), null,
                        LocalDateTime.now().format(TRANSACTION_DATE_FORMAT), gc.getString(CONFIG_TERMINAL_ID),
                        gc.getString(CONFIG_TERMINAL_TYPE), gc.getString(CONFIG_OPERATOR_ID),
                        gc.getString(CONFIG_OPERATOR_PASSWORD));

        // An IOException from send is passed on to the caller and is not turned into a response.
        final PelmelinOnecardResponse response = send(BALANCE_INQUIRY_PATH, request);
        logger.debug("Balance inquiry for user {}: {}", user.getUserName(), response);
        return response;
    }

    /**
     * Debit the user's Pelmelin Onecard account.
     *
     * @param user the user
     * @param amount in dollars
     * @return the response, holding the balance left when successful
     * @throws IOException if the server cannot be reached or its answer cannot be read
     */
    public PelmelinOnecardResponse performDebit(User user, double amount) throws IOException {
        if (StringUtils.isBlank(user.getCardNumber())) {
            return noCardResponse();
        }
        // The attempt is logged before the request, so it is recorded even if send throws.
        final String msg = "Attempting debit transaction for user: " + user.getUserName() + ", amount: " + amount;
        logger.debug(msg);
        EventLog.getInstance().logEvent(msg);

        final GatewayConfig gc = getGatewayConfig();
        final PelmelinOnecardVendMoneyRequest request = PelmelinOnecardVendMoneyRequest
                .getPelmelinOnecardVendMoneyRequest(new PelmelinOnecardAccount(user.getCardNumber()), null, amount,
                        LocalDateTime.now().format(TRANSACTION_DATE_FORMAT), gc.getString(CONFIG_TERMINAL_ID),
                        gc.getString(CONFIG_TERMINAL_TYPE), gc.getString(CONFIG_OPERATOR_ID),
                        gc.getString(CONFIG_OPERATOR_PASSWORD));
        final PelmelinOnecardResponse response = send(VEND_MONEY_PATH, request);

        final String msg1 = "Debit transaction for user " + user.getUserName() + ": " + response;
        if (response.isSuccess()) {
            logger.debug(msg1);
            // A transaction is logged only on success, under the server's OneCard transaction id.
            EventLog.getInstance().logTransaction(user.getUserName(), response.getOneCardTransID(), amount,
                    TRANSACTION_SOURCE_NAME);
        } else {
            logger.error(msg1);
        }
        // The result is written to the EventLog whether or not the debit succeeded.
        EventLog.getInstance().logEvent(msg1);
        return response;
    }

    private static PelmelinOnecardResponse noCardResponse() {
        // Built locally so callers handle a missing card through the same response type as a
        // server answer.
        return new PelmelinOnecardResponse("ERROR",
                new PelmelinOnecardResponse.ResponseStatus(null, "No card number for the user", null, null), "false");
    }

    /**
     * Post the request as JSON to the operation's address on the server and read its answer.
     */
    private PelmelinOnecardResponse send(String operation, Object request) throws IOException {
        final HttpUrl url = HttpUrl.get(StringUtils.removeEnd(getGatewayConfig().getString(CONFIG_SERVER_URL).trim(), "/")
                + "/" + operation);
        final Request httpRequest = new Request.Builder().url(url)
                .post(RequestBody.create(_mapper.writeValueAsString(request), JSON))
                .build();
        // try-with-resources closes the response, which frees its connection for reuse.
        try (Response httpResponse = HTTP_CLIENT.newCall(httpRequest).execute()) {
            // A missing body is treated as an empty one.
            final String body = httpResponse.body() == null ? "" : httpResponse.body().string();
            // Only a blank body is an error here; a non-2xx status with a body is still parsed as
            // a response.
            if (StringUtils.isBlank(body)) {
                throw new IOException("Empty answer from Pelmelin Onecard, HTTP status " + httpResponse.code());
            }
            // The mapper ignores case, so capitalised field names such as Status bind to the
            // response class.
            return _mapper.readValue(body, PelmelinOnecardResponse.class);
        } catch (IOException e) {
            logger.error("Pelmelin Onecard request {} failed", operation, e);
            throw e;
        }
    }

    public boolean isBalanceDisplayEnabled() {
        // isTrue treats an unset (null) setting as false.
        return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_BALANCE_DISPLAY_ENABLED));
    }

    /**
     * @return display label for the balance, never null
     */
    public String getBalanceDisplayLabel() {
        // Trimming before defaultIfEmpty means a label of only spaces also gets the default.
        return StringUtils.defaultIfEmpty(StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_BALANCE_DISPLAY_LABEL)),
                DEFAULT_BALANCE_LABEL);
    }

    /**
     * @return display label for the available credit, never null
     */
    public String getBalanceDisplayAvailableCreditLabel() {
        return StringUtils.defaultIfEmpty(StringUtils.trimToEmpty(getGatewayConfig()
                .getString(CONFIG_BALANCE_DISPLAY_AVAILABLE_CREDIT_LABEL)), DEFAULT_AVAILABLE_CREDIT_LABEL);
    }

    public boolean isManualTransferEnabled() {
        return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_MANUAL_TRANSFER_ENABLED));
    }

    /**
     * @return page title for the manual transfer page (nullable)
     */
    @CheckForNull
    public String getManualTransferPageTitle() {
        return StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_MANUAL_TRANSFER_PAGE_TITLE));
    }

    /**
     * @return page heading for the manual transfer page, never null
     */
    public String getManualTransferPageHeading() {
        // Never null, but it may be empty, because no default heading is applied.
        return StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_MANUAL_TRANSFER_PAGE_HEADING));
    }

    /**
     * @return manual transfer transaction comment, never null
     */
    @Override
    public String getManualTransferTransactionComment() {
        return getTransactionComment(CONFIG_MANUAL_TRANSFER_TRANSACTION_COMMENT, DEFAULT_MANUAL_TRANSFER_TRANSACTION_COMMENT);
    }

    @Override
    public boolean isManualTransferAccessibleByUser(String username) {
        // When the plugin is disabled, access is refused without looking up groups.
        if (!isPluginEnabled()) {
            return false;
        }
        return GatewayUtils.isAccessibleByUser(username, CONFIG_MANUAL_TRANSFER_ALLOWED_GROUPS, getUserManager());
    }

    /**
     * @return generic error message for the end user, never null
     */
    public String getManualTransferUserErrorMessage() {
        String userError = StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_MANUAL_TRANSFER_USER_ERROR_MESSAGE));
        if (userError == null) {
            userError = "An error has occurred, please try again. If you continue to receive this error please contact a network administrator for assistance.";
        }
        return userError;
    }

    /**
     * @return the balance the user's account may reach by transfers, or null if there is no limit
     */
    @Nullable
    public Double getOnlyAllowAccumulationUpTo() {
        // Read through getAmount, so a value that cannot be read gives null, which means no limit.
        return getAmount(CONFIG_ONLY_ALLOW_ACCUMULATION_UP_TO);
    }

    public String getOnlyAllowAccumulationUpToMessage() {
        return getGatewayConfig().getString(CONFIG_ONLY_ALLOW_ACCUMULATION_UP_TO_MESSAGE);
    }

    public boolean isOnDemandTransferEnabled() {
        return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_ON_DEMAND_TRANSFER_ENABLED));
    }

    @Override
    public boolean isOnDemandTransferEnabledForUser(String username) {
        // On-demand transfers need both the plugin and the on-demand setting to be on before
        // groups are checked.
        if (!isPluginEnabled() || !isOnDemandTransferEnabled()) {
            return false;
        }
        return GatewayUtils.isAccessibleByUser(username, CONFIG_ON_DEMAND_TRANSFER_ENABLED_GROUPS, getUserManager());
    }

    /**
     * @return default transfer amount for on demand transfers, or null if not valid
     */
    @Nullable
    public Double getOnDemandTransferDefaultTransferAmount() {
        return getAmount(CONFIG_ON_DEMAND_TRANSFER_DEFAULT_TRANSFER_AMOUNT);
    }

    /**
     * @return max transfer amount for on demand transfers, or null if not valid
     */
    @Nullable
    public Double getOnDemandTransferMaxTransferAmount() {
        return getAmount(CONFIG_ON_DEMAND_TRANSFER_MAX_TRANSFER_AMOUNT);
    }

    /**
     * @return on demand transfer transaction comment, never null
     */
    public String getOnDemandTransferTransactionComment() {
        return getTransactionComment(CONFIG_ON_DEMAND_TRANSFER_TRANSACTION_COMMENT, DEFAULT_ON_DEMAND_TRANSFER_TRANSACTION_COMMENT);
    }

    @Nullable
    private static Double getAmount(String key) {
        try {
            // Any exception from reading the value, such as a non-numeric setting, is logged with
            // its key and turned into null.
            return getGatewayConfig().getDouble(key);
        } catch (Exception e) {
            logger.error("Invalid amount: {}", key, e);
            return null;
        }
    }

    private String getTransactionComment(String key, String defaultComment) {
        String txnComment = StringUtils.trimToNull(getGatewayConfig().getString(key));
        if (txnComment == null) {
            txnComment = defaultComment;
        }
        // When unlicensed, the comment gets a note in parentheses, for example "Funds added from
        // Pelmelin Onecard (<not licensed message>)".
        if (!isLicensed()) {
            txnComment += " (" + GatewayUtils.getNotLicensedUserMessage() + ")";
        }
        return txnComment;
    }

    /**
     * Round a dollar amount up to whole cents.
     */
    public static int roundDoubleDollarsToCents(double dollars) {
        // Delegates to GatewayUtils, so rounding matches the other gateways.
        return GatewayUtils.roundDoubleDollarsToCents(dollars);
    }

    @Override
    public boolean isLicensed() {
        // Needs the application context to be set; before that getApplicationContext returns null
        // and this call throws.
        return GatewayUtils.isLicensed(getApplicationContext().getBean("licenseManager", LicenseManager.class),
                "payment-gateways-pelmelin-onecard");
    }

    @Override
    public boolean isPluginEnabled() {
        return BooleanUtils.isTrue(getGatewayConfig().getBoolean(CONFIG_ENABLED));
    }

    @Override
    public List<String> additionalPages(String username) {
        // All three conditions must hold; otherwise the method returns null rather than an empty
        // list.
        if (isPluginEnabled() && isManualTransferEnabled() && isManualTransferAccessibleByUser(username)) {
            // Arrays.asList returns a fixed-size list, so callers cannot add pages to it.
            return Arrays.asList(PAYMENT_GATEWAY_PAGE_NAME);
        }
        return null;
    }

    @Override
    public ApplicationContext getApplicationContext() {
        return _ctx;
    }

    @Override
    public void setApplicationContext(ApplicationContext ctx) {
        _ctx = ctx;
    }

    private UserManager getUserManager() {
        return getApplicationContext().getBean("userManager", UserManager.class);
    }

    private static GatewayConfig getGatewayConfig() {
        return GatewayConfig.getInstance();
    }
}
