/*
 * Stand-in for CyberSource's Hosted Order Page: checks the order's HMAC-SHA1 signature made with
 * the merchant's public key, takes a card number, and returns the result signed the same way.
 * Not CyberSource's own code.
 */
package biz.brarorex.stubs.cybersource;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.cybersource.CyberSourcePlugin;

/**
 * The order's signature covers merchant id, amount, currency, timestamp and transaction type;
 * the result names the fields its signature covers in <code>signedFields</code>, and the
 * signature is over their values joined without separator.
 */
public class CyberSourceHostedOrderPage extends CyberSourcePaymentPage {

    private static final String HMAC_SHA1 = "HmacSHA1";

    @Override
    protected String checkOrder(Map<String, String> order) {
        if (!StringUtils.equals(order.get("merchantID"), setting(CyberSourcePlugin.CONFIG_MERCHANT_ID))) {
            return "Unknown merchant";
        }
        if (!StringUtils.equals(order.get("orderPage_serialNumber"), setting(CyberSourcePlugin.CONFIG_SERIAL_NUMBER))) {
            return "Unknown key serial number";
        }
        String data = order.get("merchantID") + order.get("amount") + order.get("currency")
                + order.get("orderPage_timestamp") + order.get("orderPage_transactionType");
        if (!sign(HMAC_SHA1, setting(CyberSourcePlugin.CONFIG_PUBLIC_KEY), data).equals(order.get("orderPage_signaturePublic"))) {
            return "The order's signature does not match";
        }
        return null;
    }

    @Override
    protected Map<String, String> result(Map<String, String> order, boolean approved) {
        Map<String, String> result = new LinkedHashMap<>();
        result.put(CyberSourcePlugin.FIELD_ORDER_NUMBER, order.get(CyberSourcePlugin.FIELD_ORDER_NUMBER));
        result.put(CyberSourcePlugin.FIELD_USER_NAME, order.get(CyberSourcePlugin.FIELD_USER_NAME));
        result.put(CyberSourcePlugin.RESPONSE_FIELD_ORDER_AMOUNT, order.get("amount"));
        result.put("orderCurrency", order.get("currency"));
        result.put(CyberSourcePlugin.RESPONSE_FIELD_DECISION, approved ? "ACCEPT" : "REJECT");
        result.put(CyberSourcePlugin.RESPONSE_FIELD_REQUEST_ID, transactionNumber());
        if (approved) {
            result.put(CyberSourcePlugin.RESPONSE_FIELD_RECONCILIATION_ID, transactionNumber());
            result.put(CyberSourcePlugin.RESPONSE_FIELD_TIMESTAMP, Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        }
        result.put(CyberSourcePlugin.CUSTOM_FIELD_RETURN_REDIRECT_URL, order.get(CyberSourcePlugin.CUSTOM_FIELD_RETURN_REDIRECT_URL));
        String signedFields = StringUtils.join(result.keySet(), ",");
        String data = StringUtils.join(result.values(), "");
        result.put(CyberSourcePlugin.RESPONSE_FIELD_SIGNED_FIELDS, signedFields);
        result.put(CyberSourcePlugin.RESPONSE_FIELD_TRANSACTION_SIGNATURE,
                sign(HMAC_SHA1, setting(CyberSourcePlugin.CONFIG_PUBLIC_KEY), data));
        return result;
    }

    @Override
    protected String merchantPath() {
        return CyberSourcePlugin.POSTBACK_URL_PATH;
    }

    private static String setting(String key) {
        return StringUtils.defaultString(GatewayConfig.getInstance().getString(CyberSourcePlugin.CONFIG_PREFIX + key));
    }
}
