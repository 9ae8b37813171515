package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="accountNumber" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="paymentMethod" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ssn" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="zipcode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="countryCode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ipAddress" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="hash" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "accountNumber", "paymentMethod", "ssn", "zipcode", "countryCode", "ipAddress", "hash" })
@XmlRootElement(name = "GetAddressByPaymentMethod")
public class GetAddressByPaymentMethod {

	// Field access binds these fields directly, so their names and order must stay in step with
	// propOrder. propOrder fixes the element sequence: accountNumber, paymentMethod, ssn, zipcode,
	// countryCode, ipAddress, hash.
	protected long accountNumber;
	// Every String field here is optional in the schema. A null value omits that element rather
	// than sending an empty one.
	protected String paymentMethod;
	// ssn is held as a String, so leading zeros and separators are kept exactly as given. The
	// setter does no formatting or validation.
	protected String ssn;
	// zipcode, countryCode and ipAddress are likewise free-form Strings with no format check.
	protected String zipcode;
	protected String countryCode;
	protected String ipAddress;
	protected String hash;

	/**
	 * Gets the value of the accountNumber property.
	 * 
	 */
	public long getAccountNumber() {
		// accountNumber is a primitive long, so it is always marshalled and is 0 when the element
		// is absent on unmarshalling.
		return accountNumber;
	}

	/**
	 * Sets the value of the accountNumber property.
	 * 
	 */
	public void setAccountNumber(long value) {
		this.accountNumber = value;
	}

	/**
	 * Gets the value of the paymentMethod property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getPaymentMethod() {
		return paymentMethod;
	}

	/**
	 * Sets the value of the paymentMethod property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setPaymentMethod(String value) {
		this.paymentMethod = value;
	}

	/**
	 * Gets the value of the ssn property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getSsn() {
		return ssn;
	}

	/**
	 * Sets the value of the ssn property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setSsn(String value) {
		this.ssn = value;
	}

	/**
	 * Gets the value of the zipcode property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getZipcode() {
		return zipcode;
	}

	/**
	 * Sets the value of the zipcode property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setZipcode(String value) {
		this.zipcode = value;
	}

	/**
	 * Gets the value of the countryCode property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getCountryCode() {
		return countryCode;
	}

	/**
	 * Sets the value of the countryCode property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setCountryCode(String value) {
		this.countryCode = value;
	}

	/**
	 * Gets the value of the ipAddress property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getIpAddress() {
		return ipAddress;
	}

	/**
	 * Sets the value of the ipAddress property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setIpAddress(String value) {
		this.ipAddress = value;
	}

	/**
	 * Gets the value of the hash property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 * 
	 */
	public String getHash() {
		return hash;
	}

	/**
	 * Sets the value of the hash property.
	 * 
	 * @param value
	 *          allowed object is
	 *          {@link String }
	 * 
	 */
	public void setHash(String value) {
		this.hash = value;
	}

}
