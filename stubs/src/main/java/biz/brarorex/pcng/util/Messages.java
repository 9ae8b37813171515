/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Looks up user messages in the <code>messages</code> bundle of the caller's package.
 */
public final class Messages {

    private Messages() {
    }

    public static String getString(Class<?> ctx, Locale locale, String key, String... args) {
        try {
            ResourceBundle bundle = ResourceBundle.getBundle(ctx.getPackage().getName() + ".messages", locale,
                    ctx.getClassLoader());
            return MessageFormat.format(bundle.getString(key), (Object[]) args);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
