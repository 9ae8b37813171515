/*
 * Maps the fixed code strings of the card number entry mode setting to enum constants, matching
 * each code exactly and case-sensitively.
 */
package biz.brarorex.pcng.ext.paymentgateway.cardsmith.ipsx;

public enum CardNumberEntryMode {

  UserEntered("USER_ENTERED"),
  DatabaseHidden("DATABASE_HIDDEN"),
  DatabaseShown("DATABASE_SHOWN"),
  DatabaseEditable("DATABASE_EDITABLE");

  private final String _code;

  CardNumberEntryMode(String code) {
    _code = code;
  }

  /**
   * A null or unknown code matches no constant and throws IllegalArgumentException.
   */
  public static CardNumberEntryMode valueOfCode(String code)
      throws IllegalArgumentException {
    for (CardNumberEntryMode e : values()) {
      if (e.getCode().equals(code)) {
        return (e);
      }
    }
    throw new IllegalArgumentException("Invalid code");
  }

  private String getCode() {
    return _code;
  }
}
