/*
 * Part of the processor stand-ins: what a card processor checks of a card number before it
 * approves a payment. Not a processor's own code.
 */
package biz.brarorex.stubs;

public final class CardNumbers {

    private CardNumbers() {
    }

    /**
     * @return whether the number is 12 to 19 digits that pass the Luhn check
     */
    public static boolean isValid(String cardNumber) {
        String digits = cardNumber == null ? "" : cardNumber.replaceAll("[ -]", "");
        if (!digits.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
