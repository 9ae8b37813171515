/*
 * Stand-in for the host print-management server's API: only what the payment-gateway
 * extension calls, with plain in-memory behaviour. Not the host's own code.
 */
package biz.brarorex.pcng.service;

import java.text.NumberFormat;
import java.util.Locale;

public class CreditUtilities {

    /**
     * Formats an amount in the server's currency, US dollars, in the given locale's style.
     */
    public String formatBalance(double amount, Locale locale) {
        NumberFormat format = NumberFormat.getCurrencyInstance(locale == null || locale.getCountry().isEmpty() ? Locale.US : locale);
        return format.format(amount);
    }

    public String formatCost(double amount, Locale locale) {
        return formatBalance(amount, locale);
    }
}
