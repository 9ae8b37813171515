/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.util;

/**
 * Matches an IP address against allowed masks: an exact address, or one with <code>*</code>
 * standing for any octet (<code>192.168.1.*</code>).
 */
public final class IPAddressChecker {

    private IPAddressChecker() {
    }

    public static boolean isAddressMatchInSet(String address, String... allowed) {
        for (String mask : allowed) {
            if (isAddressInRange(mask.trim(), address)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAddressInRange(String allowedMask, String address) {
        String[] maskParts = allowedMask.trim().split("\\.");
        String[] addressParts = address.trim().split("\\.");
        if (maskParts.length != addressParts.length) {
            return false;
        }
        for (int i = 0; i < maskParts.length; i++) {
            if (!"*".equals(maskParts[i]) && !maskParts[i].equals(addressParts[i])) {
                return false;
            }
        }
        return true;
    }
}
