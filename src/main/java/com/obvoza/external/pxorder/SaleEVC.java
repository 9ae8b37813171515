package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Request body for the SaleEVC operation. Fields are bound directly, so the getters and setters
 * play no part in marshalling. Elements are written in propOrder sequence, each named exactly as
 * its field.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
  "accountNumber",
  "orderRef",
  "userType",
  "userRef",
  "valueCode",
  "clientIPAddress",
  "hash"
})
@XmlRootElement(name = "SaleEVC")
public class SaleEVC {

  // A primitive, so it is never null: an account number that was never set is written as 0.
  protected long accountNumber;
  protected String orderRef;
  // Also primitive and always written, with 0 when unset.
  protected int userType;
  protected String userRef;
  protected String valueCode;
  protected String clientIPAddress;
  // Listed last in propOrder, so it is always the final element; a null String is left out of the
  // XML.
  protected String hash;

  /** Gets the value of the accountNumber property. */
  public long getAccountNumber() {
    return accountNumber;
  }

  /** Sets the value of the accountNumber property. */
  public void setAccountNumber(long value) {
    this.accountNumber = value;
  }

  /** Gets the value of the orderRef property. */
  public String getOrderRef() {
    return orderRef;
  }

  /** Sets the value of the orderRef property. */
  public void setOrderRef(String value) {
    this.orderRef = value;
  }

  /** Gets the value of the userType property. */
  public int getUserType() {
    return userType;
  }

  /** Sets the value of the userType property. */
  public void setUserType(int value) {
    this.userType = value;
  }

  /** Gets the value of the userRef property. */
  public String getUserRef() {
    return userRef;
  }

  /** Sets the value of the userRef property. */
  public void setUserRef(String value) {
    this.userRef = value;
  }

  /** Gets the value of the valueCode property. */
  public String getValueCode() {
    return valueCode;
  }

  /** Sets the value of the valueCode property. */
  public void setValueCode(String value) {
    this.valueCode = value;
  }

  /** Gets the value of the clientIPAddress property. */
  public String getClientIPAddress() {
    return clientIPAddress;
  }

  /** Sets the value of the clientIPAddress property. */
  public void setClientIPAddress(String value) {
    this.clientIPAddress = value;
  }

  /** Gets the value of the hash property. */
  public String getHash() {
    return hash;
  }

  /** Sets the value of the hash property. */
  public void setHash(String value) {
    this.hash = value;
  }
}
