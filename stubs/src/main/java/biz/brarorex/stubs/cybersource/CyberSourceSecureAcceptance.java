/*
 * Stand-in for CyberSource Secure Acceptance: checks the order's HMAC-SHA256 signature made with
 * the profile's secret key over the signed field names, takes a card number, and returns the
 * result signed the same way. Not CyberSource's own code.
 */
package biz.brarorex.stubs.cybersource;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

import biz.brarorex.pcng.ext.paymentgateway.GatewayConfig;
import biz.brarorex.pcng.ext.paymentgateway.cybersource.sa.CyberSourceSAPlugin;

/**
 * A signature is over <code>name=value</code> of each field that <code>signed_field_names</code>
 * names, in its order, joined by commas. The result echoes each order field as
 * <code>req_&lt;name&gt;</code>.
 */
public class CyberSourceSecureAcceptance extends CyberSourcePaymentPage {

    private static final String HMAC_SHA256 = "HmacSHA256";

    @Override
    protected String checkOrder(Map<String, String> order) {
        if (!StringUtils.equals(order.get("profile_id"), setting(CyberSourceSAPlugin.CONFIG_PROFILE_ID))
                || !StringUtils.equals(order.get("access_key"), setting(CyberSourceSAPlugin.CONFIG_ACCESS_KEY))) {
            return "Unknown profile or access key";
        }
        if (order.get(CyberSourceSAPlugin.FIELD_SIGNED_FIELD_NAMES) == null
                || !signature(order).equals(order.get(CyberSourceSAPlugin.RESPONSE_FIELD_SIGNATURE))) {
            return "The order's signature does not match";
        }
        return null;
    }

    @Override
    protected Map<String, String> result(Map<String, String> order, boolean approved) {
        Map<String, String> result = new LinkedHashMap<>();
        order.forEach((name, value) -> {
            if (!List.of(CyberSourceSAPlugin.RESPONSE_FIELD_SIGNATURE, CyberSourceSAPlugin.FIELD_SIGNED_FIELD_NAMES,
                    "unsigned_field_names", CyberSourceSAPlugin.FIELD_TIMESTAMP).contains(name)) {
                result.put(CyberSourceSAPlugin.REQUEST_FIELD_PREFIX + name, value);
            }
        });
        // Only ACCEPT or DECLINE is ever returned here, whereas the real Secure Acceptance also
        // answers with other decisions such as REVIEW, ERROR and CANCEL.
        result.put(CyberSourceSAPlugin.RESPONSE_FIELD_DECISION, approved ? "ACCEPT" : "DECLINE");
        result.put(CyberSourceSAPlugin.RESPONSE_FIELD_REQUEST_ID, transactionNumber());
        if (approved) {
            result.put(CyberSourceSAPlugin.RESPONSE_FIELD_RECONCILIATION_ID, transactionNumber());
        }
        result.put(CyberSourceSAPlugin.RESPONSE_FIELD_TIMESTAMP, Instant.now().truncatedTo(ChronoUnit.SECONDS).toString());
        List<String> signedNames = new ArrayList<>(result.keySet());
        signedNames.add(CyberSourceSAPlugin.RESPONSE_FIELD_SIGNED_FIELD_NAMES);
        result.put(CyberSourceSAPlugin.RESPONSE_FIELD_SIGNED_FIELD_NAMES, StringUtils.join(signedNames, ","));
        result.put(CyberSourceSAPlugin.RESPONSE_FIELD_SIGNATURE, signature(result));
        return result;
    }

    @Override
    protected String merchantPath() {
        return CyberSourceSAPlugin.POSTBACK_URL_PATH;
    }

    private static String signature(Map<String, String> fields) {
        List<String> pairs = new ArrayList<>();
        for (String name : StringUtils.split(fields.get(CyberSourceSAPlugin.RESPONSE_FIELD_SIGNED_FIELD_NAMES), ",")) {
            pairs.add(name + "=" + fields.get(name));
        }
        return sign(HMAC_SHA256, setting(CyberSourceSAPlugin.CONFIG_SECRET_KEY), StringUtils.join(pairs, ","));
    }

    private static String setting(String key) {
        return StringUtils.defaultString(GatewayConfig.getInstance().getString(CyberSourceSAPlugin.CONFIG_PREFIX + key));
    }
}
