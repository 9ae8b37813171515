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
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}accountNumber"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}orderRef"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}billingFirstName"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}billingLastName"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}billingAddress1"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}billingAddress2"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}billingAddress3"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}billingPostNumber"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}billingCity"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}billingState"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}billingCountry"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}billingCountryCode"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}billingEmail"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}billingPhone"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}billingGsm"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}deliveryFirstName"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}deliveryLastName"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}deliveryAddress1"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}deliveryAddress2"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}deliveryAddress3"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}deliveryPostNumber"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}deliveryCity"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}deliveryState"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}deliveryCountry"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}deliveryCountryCode"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}deliveryEmail"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}deliveryPhone"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}deliveryGsm"/>
 *         &lt;element ref="{http://external.obvoza.com/PxOrder/}hash"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "accountNumber",
    "orderRef",
    "billingFirstName",
    "billingLastName",
    "billingAddress1",
    "billingAddress2",
    "billingAddress3",
    "billingPostNumber",
    "billingCity",
    "billingState",
    "billingCountry",
    "billingCountryCode",
    "billingEmail",
    "billingPhone",
    "billingGsm",
    "deliveryFirstName",
    "deliveryLastName",
    "deliveryAddress1",
    "deliveryAddress2",
    "deliveryAddress3",
    "deliveryPostNumber",
    "deliveryCity",
    "deliveryState",
    "deliveryCountry",
    "deliveryCountryCode",
    "deliveryEmail",
    "deliveryPhone",
    "deliveryGsm",
    "hash"
})
@XmlRootElement(name = "AddOrderAddress2")
public class AddOrderAddress2 {

    // With field access JAXB reads and writes these fields directly and names each element after
    // its field, so a field name is also its element name. Every field must appear in propOrder,
    // so renaming, adding or removing one needs the same edit there, or creating the JAXBContext
    // fails. Being a primitive, accountNumber is always written, and it holds 0 when it was never
    // set or the element was absent on read.
    protected long accountNumber;
    // The schema lists every element here as required, since none has minOccurs. A String field
    // left null is simply left out on marshal, so the message no longer matches that sequence.
    protected String orderRef;
    // The billing fields run from here to billingGsm in the schema's sequence order. propOrder,
    // not declaration order, fixes the order on the wire, and the receiver expects that order.
    protected String billingFirstName;
    protected String billingLastName;
    // The three address lines are separate elements. All three are required, even when the address
    // needs only one line.
    protected String billingAddress1;
    protected String billingAddress2;
    protected String billingAddress3;
    // The post number is a String, so a value such as "0150" keeps its leading zero, which a
    // numeric type would turn into 150.
    protected String billingPostNumber;
    protected String billingCity;
    protected String billingState;
    // Country and country code are separate elements, and nothing here keeps them consistent with
    // each other. Each is sent exactly as set.
    protected String billingCountry;
    protected String billingCountryCode;
    protected String billingEmail;
    // Phone and GSM are separate required elements. Neither is checked for format, and each is
    // sent as stored.
    protected String billingPhone;
    protected String billingGsm;
    // The delivery block mirrors the billing block name for name and in the same order. The same
    // null and ordering rules apply to each field.
    protected String deliveryFirstName;
    protected String deliveryLastName;
    // Like the billing lines, the three delivery address lines are independent elements. Each one
    // must be present.
    protected String deliveryAddress1;
    protected String deliveryAddress2;
    protected String deliveryAddress3;
    // A String here keeps leading zeros exactly as given.
    protected String deliveryPostNumber;
    protected String deliveryCity;
    protected String deliveryState;
    protected String deliveryCountry;
    protected String deliveryCountryCode;
    protected String deliveryEmail;
    protected String deliveryPhone;
    protected String deliveryGsm;
    // hash closes the sequence and is written last. The class keeps no tie between hash and the
    // other fields, so changing any field afterwards leaves hash as it was.
    protected String hash;

    /**
     * Gets the value of the accountNumber property.
     * 
     */
    public long getAccountNumber() {
        // Returns 0, not null, when the value was never set or the element was absent.
        return accountNumber;
    }

    /**
     * Sets the value of the accountNumber property.
     * 
     */
    public void setAccountNumber(long value) {
        // Any long is stored, including 0 and negative values. There is no range check.
        this.accountNumber = value;
    }

    /**
     * Gets the value of the orderRef property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOrderRef() {
        // Returns null after unmarshalling if the element was absent.
        return orderRef;
    }

    /**
     * Sets the value of the orderRef property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOrderRef(String value) {
        // The value is stored as given, with no trimming or validation. A null here drops the
        // element from the output.
        this.orderRef = value;
    }

    /**
     * Gets the value of the billingFirstName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBillingFirstName() {
        return billingFirstName;
    }

    /**
     * Sets the value of the billingFirstName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBillingFirstName(String value) {
        this.billingFirstName = value;
    }

    /**
     * Gets the value of the billingLastName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBillingLastName() {
        return billingLastName;
    }

    /**
     * Sets the value of the billingLastName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBillingLastName(String value) {
        this.billingLastName = value;
    }

    /**
     * Gets the value of the billingAddress1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBillingAddress1() {
        return billingAddress1;
    }

    /**
     * Sets the value of the billingAddress1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBillingAddress1(String value) {
        // Only a null leaves this required element out on marshal.
        this.billingAddress1 = value;
    }

    /**
     * Gets the value of the billingAddress2 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBillingAddress2() {
        return billingAddress2;
    }

    /**
     * Sets the value of the billingAddress2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBillingAddress2(String value) {
        this.billingAddress2 = value;
    }

    /**
     * Gets the value of the billingAddress3 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBillingAddress3() {
        return billingAddress3;
    }

    /**
     * Sets the value of the billingAddress3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBillingAddress3(String value) {
        this.billingAddress3 = value;
    }

    /**
     * Gets the value of the billingPostNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBillingPostNumber() {
        return billingPostNumber;
    }

    /**
     * Sets the value of the billingPostNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBillingPostNumber(String value) {
        // A postal value set as digits keeps its exact text, for example "0150".
        this.billingPostNumber = value;
    }

    /**
     * Gets the value of the billingCity property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBillingCity() {
        return billingCity;
    }

    /**
     * Sets the value of the billingCity property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBillingCity(String value) {
        this.billingCity = value;
    }

    /**
     * Gets the value of the billingState property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBillingState() {
        return billingState;
    }

    /**
     * Sets the value of the billingState property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBillingState(String value) {
        this.billingState = value;
    }

    /**
     * Gets the value of the billingCountry property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBillingCountry() {
        return billingCountry;
    }

    /**
     * Sets the value of the billingCountry property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBillingCountry(String value) {
        this.billingCountry = value;
    }

    /**
     * Gets the value of the billingCountryCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBillingCountryCode() {
        return billingCountryCode;
    }

    /**
     * Sets the value of the billingCountryCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBillingCountryCode(String value) {
        this.billingCountryCode = value;
    }

    /**
     * Gets the value of the billingEmail property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBillingEmail() {
        return billingEmail;
    }

    /**
     * Sets the value of the billingEmail property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBillingEmail(String value) {
        this.billingEmail = value;
    }

    /**
     * Gets the value of the billingPhone property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBillingPhone() {
        return billingPhone;
    }

    /**
     * Sets the value of the billingPhone property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBillingPhone(String value) {
        this.billingPhone = value;
    }

    /**
     * Gets the value of the billingGsm property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBillingGsm() {
        return billingGsm;
    }

    /**
     * Sets the value of the billingGsm property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBillingGsm(String value) {
        this.billingGsm = value;
    }

    /**
     * Gets the value of the deliveryFirstName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeliveryFirstName() {
        return deliveryFirstName;
    }

    /**
     * Sets the value of the deliveryFirstName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeliveryFirstName(String value) {
        // The delivery setters do not copy from or fall back to the billing values. Each delivery
        // field is sent only as set here.
        this.deliveryFirstName = value;
    }

    /**
     * Gets the value of the deliveryLastName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeliveryLastName() {
        return deliveryLastName;
    }

    /**
     * Sets the value of the deliveryLastName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeliveryLastName(String value) {
        this.deliveryLastName = value;
    }

    /**
     * Gets the value of the deliveryAddress1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeliveryAddress1() {
        return deliveryAddress1;
    }

    /**
     * Sets the value of the deliveryAddress1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeliveryAddress1(String value) {
        this.deliveryAddress1 = value;
    }

    /**
     * Gets the value of the deliveryAddress2 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeliveryAddress2() {
        return deliveryAddress2;
    }

    /**
     * Sets the value of the deliveryAddress2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeliveryAddress2(String value) {
        this.deliveryAddress2 = value;
    }

    /**
     * Gets the value of the deliveryAddress3 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeliveryAddress3() {
        return deliveryAddress3;
    }

    /**
     * Sets the value of the deliveryAddress3 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeliveryAddress3(String value) {
        this.deliveryAddress3 = value;
    }

    /**
     * Gets the value of the deliveryPostNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeliveryPostNumber() {
        return deliveryPostNumber;
    }

    /**
     * Sets the value of the deliveryPostNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeliveryPostNumber(String value) {
        this.deliveryPostNumber = value;
    }

    /**
     * Gets the value of the deliveryCity property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeliveryCity() {
        return deliveryCity;
    }

    /**
     * Sets the value of the deliveryCity property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeliveryCity(String value) {
        this.deliveryCity = value;
    }

    /**
     * Gets the value of the deliveryState property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeliveryState() {
        return deliveryState;
    }

    /**
     * Sets the value of the deliveryState property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeliveryState(String value) {
        this.deliveryState = value;
    }

    /**
     * Gets the value of the deliveryCountry property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeliveryCountry() {
        return deliveryCountry;
    }

    /**
     * Sets the value of the deliveryCountry property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeliveryCountry(String value) {
        this.deliveryCountry = value;
    }

    /**
     * Gets the value of the deliveryCountryCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeliveryCountryCode() {
        return deliveryCountryCode;
    }

    /**
     * Sets the value of the deliveryCountryCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeliveryCountryCode(String value) {
        this.deliveryCountryCode = value;
    }

    /**
     * Gets the value of the deliveryEmail property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeliveryEmail() {
        return deliveryEmail;
    }

    /**
     * Sets the value of the deliveryEmail property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeliveryEmail(String value) {
        this.deliveryEmail = value;
    }

    /**
     * Gets the value of the deliveryPhone property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeliveryPhone() {
        return deliveryPhone;
    }

    /**
     * Sets the value of the deliveryPhone property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeliveryPhone(String value) {
        this.deliveryPhone = value;
    }

    /**
     * Gets the value of the deliveryGsm property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeliveryGsm() {
        return deliveryGsm;
    }

    /**
     * Sets the value of the deliveryGsm property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeliveryGsm(String value) {
        this.deliveryGsm = value;
    }

    /**
     * Gets the value of the hash property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHash() {
        // Returns exactly what was last set or read. The value is not recomputed from the other
        // fields.
        return hash;
    }

    /**
     * Sets the value of the hash property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHash(String value) {
        // Setting another field after this one does not update the hash.
        this.hash = value;
    }

}
