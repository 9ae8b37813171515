package biz.brarorex.pcng.ext.paymentgateway.cardsmith.ipsx;

/**
 * Represents the ways in which a card number may be acquired, before sent to CardSmith for processing.
 */
public enum CardNumberEntryMode
{
  /** The user enters their card number. */
  UserEntered("USER_ENTERED"),

  /** The card number is taken from the database and hidden. */
  DatabaseHidden("DATABASE_HIDDEN"),

  /** The card number is taken from the database and shown. */
  DatabaseShown("DATABASE_SHOWN"),

  /** The card number is taken from the database and can be edited. */
  DatabaseEditable("DATABASE_EDITABLE");

  private String _code;

  CardNumberEntryMode(String code) { _code = code; }

  /**
   * Gets the enumeration represented by the given unique String code.
   * @param code the unique String code
   * @return the object represented by the code
   * @throws IllegalArgumentException if the code isn't valid
   */
  public static CardNumberEntryMode valueOfCode(String code) throws IllegalArgumentException
  {
    for (CardNumberEntryMode e : CardNumberEntryMode.values()) { if (e.getCode().equals(code)) { return e; } }
    throw new IllegalArgumentException("Invalid code");
  }

  private String getCode() { return _code; }
}
