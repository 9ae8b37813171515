package biz.brarorex.pcng.ext.paymentgateway.heartland;

import biz.brarorex.pcng.domain.User;
import biz.brarorex.pcng.ext.paymentgateway.ConfigurationException;
import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

/**
 * Finds the Heartland account of a user from the user's card number. The account format
 * (<code>heartland.account-format</code>) says how the number is sent: as the card's track 2 data
 * (<code>Card</code>, the default) or as an account number (<code>Manual</code>) with the configured
 * account type, customer number and suffix.
 */
public class HeartlandCardLookup {

    /**
     * Finds the account format on each call rather than caching it, so config changes apply to the
     * next lookup.
     */
    private static final Logger logger = LoggerFactory.getLogger(HeartlandCardLookup.class);

    private static final String CONFIG_ACCOUNT_FORMAT = "heartland.account-format";
    private static final String CONFIG_ACCOUNT_TYPE = "heartland.account-type";
    private static final String CONFIG_CUSTOMER_NUMBER = "heartland.customer-number";
    private static final String CONFIG_ACCOUNT_SUFFIX = "heartland.account-suffix";

    private static final String ERROR_SUFFIX = "  Please check the payment gateway config file.";

    @Nullable
    private volatile ApplicationContext _ctx;

    /**
     * @throws ConfigurationException if the account format, or for manual accounts the account type or
     *         customer number, is not valid
     */
    public void checkConfiguration() throws ConfigurationException {
        // A null format type means the value was set but not recognised. An unset or blank value
        // defaults to Card and never reaches here as null.
        final HeartlandAccount.FormatType formatType = getFormatType();
        if (formatType == null) {
            throw new ConfigurationException("Heartland account format '" + getGatewayConfig().getString(CONFIG_ACCOUNT_FORMAT)
                    + "' is not valid (" + CONFIG_ACCOUNT_FORMAT + "): use Card or Manual." + ERROR_SUFFIX);
        }
        if (formatType == HeartlandAccount.FormatType.ManualCard) {
            // Only the Manual format needs these two numbers. The suffix is not checked and may be
            // empty. A blank or missing value fails, because the trimmed empty string holds no
            // digits.
            for (final String key : new String[] {CONFIG_ACCOUNT_TYPE, CONFIG_CUSTOMER_NUMBER}) {
                if (!NumberUtils.isDigits(StringUtils.trimToEmpty(getGatewayConfig().getString(key)))) {
                    throw new ConfigurationException("Manual Heartland accounts need a number in " + key + "." + ERROR_SUFFIX);
                }
            }
        }
    }

    /**
     * @return the user's Heartland account, or null if the user has no card number
     */
    @CheckForNull
    public HeartlandAccount getAccount(final User user) {
        // A blank card number counts as missing. The number is trimmed before use, so " 1234 " is
        // sent as "1234".
        final String cardNumber = StringUtils.trimToNull(user.getCardNumber());
        if (cardNumber == null) {
            logger.debug("User {} has no card number for a Heartland account", user.getUserName());
            return null;
        }
        final HeartlandAccount.FormatType formatType = getFormatType();
        if (formatType == HeartlandAccount.FormatType.SwipeCard) {
            return new HeartlandAccount(cardNumber);
        }
        if (formatType == HeartlandAccount.FormatType.ManualCard) {
            // A type or customer number that is not a number becomes 0 here. checkConfiguration
            // rejects such values before any transaction is made.
            return new HeartlandAccount(cardNumber,
                    NumberUtils.toInt(StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_ACCOUNT_TYPE))),
                    NumberUtils.toInt(StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_CUSTOMER_NUMBER))),
                    StringUtils.trimToEmpty(getGatewayConfig().getString(CONFIG_ACCOUNT_SUFFIX)));
        }
        // An unrecognised format also returns null, so callers cannot tell it apart from a user
        // with no card number.
        logger.error("Invalid Heartland account format: {}", getGatewayConfig().getString(CONFIG_ACCOUNT_FORMAT));
        return null;
    }

    /**
     * The server keeps no PIN with a user's card, so no PIN is sent.
     *
     * @return null
     */
    @CheckForNull
    public String getPin(final User user) {
        return null;
    }

    public void setApplicationContext(final ApplicationContext ctx) {
        _ctx = ctx;
    }

    @CheckForNull
    private static HeartlandAccount.FormatType getFormatType() {
        // Unset or blank means Card. Any other text that fromString does not accept gives null.
        final String format = StringUtils.trimToNull(getGatewayConfig().getString(CONFIG_ACCOUNT_FORMAT));
        return format == null ? HeartlandAccount.FormatType.SwipeCard : HeartlandAccount.FormatType.fromString(format);
    }

    private static GatewayConfig getGatewayConfig() {
        return GatewayConfig.getInstance();
    }
}
