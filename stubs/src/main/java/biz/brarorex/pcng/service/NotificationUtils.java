/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.service;

import biz.brarorex.pcng.domain.User;

public final class NotificationUtils {

    private NotificationUtils() {
    }

    public static String getUserEmailAddress(ConfigManager cm, User user) {
        return user.getEmail();
    }
}
