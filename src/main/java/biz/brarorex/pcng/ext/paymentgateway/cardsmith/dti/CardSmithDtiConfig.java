/*
 * Exposes the CardSmith DTI settings as typed values with defaults, looking each one up under the
 * cardsmith-dti. prefix through the shared gateway config on every call, so nothing is cached
 * here. Every string read goes through getString, which trims to null, so blank values count as
 * missing throughout. Required connection and identity settings throw ConfigurationException when
 * absent, while timeouts, retry counts, labels and comments fall back to built-in defaults.
 * checkConfiguration ties the sections together, validating in a fixed order and stopping at the
 * first problem.
 */
package biz.brarorex.pcng.ext.paymentgateway.cardsmith.dti;

import biz.brarorex.pcng.ext.paymentgateway.ConfigurationException;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;

import javax.annotation.CheckForNull;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * <p>The CardSmith DTI settings (<code>cardsmith-dti.*</code>), read from the payment gateway config
 * files each time they are asked for.</p>
 */
public class CardSmithDtiConfig {

    /**
     * Prepended to every key by the private readers, so callers pass short keys such as
     * "server.host".
     */
    private static final String PREFIX = "cardsmith-dti.";

    /**
     * Appended to each configuration error so the message points the administrator at the config
     * file.
     */
    private static final String ERROR_SUFFIX = " Please check the CardSmith payment gateway config file.";

    /**
     * <p>Where the CardSmith PAN of a user comes from.</p>
     */
    public enum PanLookupMode {
        /** the user enters it on the transfer page */
        USER_INPUT,
        /** the user's card/ID number */
        INTERNAL_ID_NO,
        /** the user's card/ID number, which the user may change on the transfer page */
        INTERNAL_ID_NO_EDITABLE,
        /** the external database (<code>pan-lookup.db.*</code>) */
        EXTERNAL_DATABASE,
        /** the external database, else the user's card/ID number */
        EXTERNAL_DATABASE_THEN_INTERNAL_ID_NO
    }

    /**
     * A missing value reads as false, because getBoolean treats a null Boolean as not true.
     */
    public boolean isEnabled() {
        return getBoolean("enabled");
    }

    // connection

    public String getServerHost() throws ConfigurationException {
        String host = getString("server.host");
        if (host == null) {
            throw new ConfigurationException("The CardSmith server host (" + PREFIX + "server.host) is required." + ERROR_SUFFIX);
        }
        return host;
    }

    public int getServerPort() throws ConfigurationException {
        // NumberUtils.toInt returns 0 for a missing or non-numeric value, so the range check below
        // rejects both, as well as values such as 70000.
        int port = NumberUtils.toInt(getString("server.port"));
        if (port < 1 || port > 65535) {
            throw new ConfigurationException("The CardSmith server port (" + PREFIX + "server.port) is required and must be a port number." + ERROR_SUFFIX);
        }
        return port;
    }

    public boolean isServerSsl() {
        return getBoolean("server.ssl");
    }

    public int getServerConnectTimeoutMs() {
        return getInt("server.connect-timeout", 5000);
    }

    public int getServerReadTimeoutMs() {
        return getInt("server.read-timeout", 5000);
    }

    public int getServerReceiveTimeoutMs() {
        return getInt("server.receive-timeout", 10000);
    }

    public int getMessageSendAttempts() {
        return getInt("message.send-attempts", 3);
    }

    public int getMessageReceiveAttempts() {
        return getInt("message.receive-attempts", 3);
    }

    public int getWaitBeforeResendMs() {
        return getInt("message.wait-before-resend", 1000);
    }

    public String getMerchantId() {
        // Never null: a missing id becomes the empty string, which checkConfiguration treats as
        // not set.
        return StringUtils.trimToEmpty(getString("merchant-id"));
    }

    public String getTerminalId() {
        return StringUtils.trimToEmpty(getString("terminal-id"));
    }

    public String getSearchPathCode() {
        return StringUtils.trimToEmpty(getString("search-path-code"));
    }

    public String getApplicationVersion() {
        return StringUtils.trimToEmpty(getString("application-version"));
    }

    // PAN lookup

    public PanLookupMode getPanLookupMode() throws ConfigurationException {
        // A missing mode becomes the empty string, which matches no constant and so ends in the
        // exception below.
        String mode = StringUtils.trimToEmpty(getString("pan-lookup.mode"));
        for (PanLookupMode panLookupMode : PanLookupMode.values()) {
            // Matching ignores case and maps hyphens to underscores, so
            // "external-database-then-internal-id-no" selects
            // EXTERNAL_DATABASE_THEN_INTERNAL_ID_NO.
            if (panLookupMode.name().equalsIgnoreCase(mode.replace('-', '_'))) {
                return panLookupMode;
            }
        }
        throw new ConfigurationException("Invalid CardSmith PAN lookup mode '" + mode + "' (" + PREFIX + "pan-lookup.mode)." + ERROR_SUFFIX);
    }

    public String getPanLookupUserInputLabel() {
        // The default label applies only when the trimmed value is null, that is missing or blank.
        return StringUtils.defaultString(getString("pan-lookup.user-input.label"), "Card number");
    }

    /**
     * Null when unset; checkConfiguration requires driver, URL and SQL only for the two
     * external-database modes, while username and password stay optional.
     */
    @CheckForNull
    public String getExternalDbPanLookupDriver() {
        return getString("pan-lookup.db.driver");
    }

    @CheckForNull
    public String getExternalDbPanLookupUrl() {
        return getString("pan-lookup.db.url");
    }

    @CheckForNull
    public String getExternalDbPanLookupUsername() {
        return getString("pan-lookup.db.username");
    }

    @CheckForNull
    public String getExternalDbPanLookupPassword() {
        return getString("pan-lookup.db.password");
    }

    @CheckForNull
    public String getExternalDbPanLookupSqlTemplate() {
        return getString("pan-lookup.db.sql");
    }

    // balance display

    public boolean isBalanceDisplayEnabled() {
        return getBoolean("balance-display.enabled");
    }

    public String getBalanceLabel() {
        return StringUtils.defaultString(getString("balance-display.label"), "CardSmith balance");
    }

    // manual transfers

    public boolean isManualTransfersEnabled() {
        return getBoolean("manual-transfers.enabled");
    }

    @CheckForNull
    public String getManualTransfersPageTitle() {
        return getString("manual-transfers.page-title");
    }

    public String getManualTransfersPageHeading() {
        return StringUtils.trimToEmpty(getString("manual-transfers.page-heading"));
    }

    public boolean isManualTransfersShowBalance() {
        return getBoolean("manual-transfers.show-balance");
    }

    public String getManualTransfersTransactionComment() {
        return StringUtils.defaultString(getString("manual-transfers.transaction-comment"), "Funds added from CardSmith");
    }

    public String getManualTransfersUserErrorMessage() {
        return StringUtils.defaultString(getString("manual-transfers.user-error-message"),
                "An error has occurred, please try again. If you continue to receive this error please contact a network administrator for assistance.");
    }

    // on-demand transfers

    public boolean isOnDemandTransfersEnabled() {
        return getBoolean("on-demand-transfers.enabled");
    }

    /**
     * Null when unset; a value that is not a number throws ConfigurationException through
     * getAmount.
     */
    @CheckForNull
    public Double getOnDemandTransfersDefaultTransferAmount() throws ConfigurationException {
        return getAmount("on-demand-transfers.default-transfer-amount");
    }

    @CheckForNull
    public Double getOnDemandTransfersMaxTransferAmount() throws ConfigurationException {
        return getAmount("on-demand-transfers.max-transfer-amount");
    }

    public String getOnDemandTransfersTransactionComment() {
        return StringUtils.defaultString(getString("on-demand-transfers.transaction-comment"), "Automatic transfer from CardSmith");
    }

    /**
     * @throws ConfigurationException describing the first setting that is missing or not valid
     */
    public void checkConfiguration() throws ConfigurationException {
        // Checks run in this order and the first failure propagates, so a missing host hides any
        // later problems until it is set.
        getServerHost();
        getServerPort();
        if (getMerchantId().isEmpty() || getTerminalId().isEmpty()) {
            throw new ConfigurationException("The CardSmith merchant id and terminal id (" + PREFIX + "merchant-id, "
                    + PREFIX + "terminal-id) are required." + ERROR_SUFFIX);
        }
        PanLookupMode mode = getPanLookupMode();
        // Only the two external-database modes need the lookup database; every other mode passes
        // without these settings.
        if ((mode == PanLookupMode.EXTERNAL_DATABASE || mode == PanLookupMode.EXTERNAL_DATABASE_THEN_INTERNAL_ID_NO)
                && (getExternalDbPanLookupDriver() == null || getExternalDbPanLookupUrl() == null || getExternalDbPanLookupSqlTemplate() == null)) {
            throw new ConfigurationException("The external database PAN lookup needs a driver, URL and SQL (" + PREFIX
                    + "pan-lookup.db.driver, .url, .sql)." + ERROR_SUFFIX);
        }
        // The amounts are required only while on-demand transfers are enabled; getAmount may
        // itself throw here if either value does not parse.
        if (isOnDemandTransfersEnabled()
                && (getOnDemandTransfersDefaultTransferAmount() == null || getOnDemandTransfersMaxTransferAmount() == null)) {
            throw new ConfigurationException("On-demand transfers need a default and a max transfer amount." + ERROR_SUFFIX);
        }
    }

    @CheckForNull
    private static Double getAmount(String key) throws ConfigurationException {
        try {
            return GatewayConfig.getInstance().getDouble(PREFIX + key);
        } catch (NumberFormatException e) {
            throw new ConfigurationException("Invalid amount in " + PREFIX + key + "." + ERROR_SUFFIX);
        }
    }

    @CheckForNull
    private static String getString(String key) {
        // Trimming to null makes whitespace-only values count as missing for every reader built on
        // this method.
        return StringUtils.trimToNull(GatewayConfig.getInstance().getString(PREFIX + key));
    }

    private static boolean getBoolean(String key) {
        return BooleanUtils.isTrue(GatewayConfig.getInstance().getBoolean(PREFIX + key));
    }

    private static int getInt(String key, int defaultValue) {
        // Reads through getString, so a blank or non-integer value yields defaultValue rather than
        // an error; for example "5s" for server.read-timeout gives 5000.
        return NumberUtils.toInt(getString(key), defaultValue);
    }
}
