/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.util;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

public final class ObjectUtils {

    private ObjectUtils() {
    }

    public static ToStringBuilder createToStringBuilder(Object target) {
        return new ToStringBuilder(target, ToStringStyle.SHORT_PREFIX_STYLE);
    }
}
