package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for preAuthRequest3 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="preAuthRequest3">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Email" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="MSISDN" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="PaymentType" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="ReturnURL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="SalesRequest" type="{http://map.obvoza.com/}salesRequest3"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "preAuthRequest3", propOrder = {
    "email",
    "msisdn",
    "paymentType",
    "returnURL",
    "salesRequest"
})
public class PreAuthRequest3 {

    // Each optional string element here reads back as null when absent. Element names are
    // capitalised while propOrder uses the field names.
    @XmlElement(name = "Email")
    protected String email;
    // The field is msisdn but the accessors are getMSISDN and setMSISDN, so a rename must keep
    // both in step with propOrder.
    @XmlElement(name = "MSISDN")
    protected String msisdn;
    // Integer rather than int, so an absent PaymentType is null, not 0. Unboxing getPaymentType()
    // into an int throws NullPointerException in that case.
    @XmlElement(name = "PaymentType")
    protected Integer paymentType;
    // Optional; null leaves ReturnURL out of the message.
    @XmlElement(name = "ReturnURL")
    protected String returnURL;
    // Required in the schema and typed SalesRequest3, yet nothing here stops a null.
    @XmlElement(name = "SalesRequest", required = true)
    protected SalesRequest3 salesRequest;

    /**
     * Gets the value of the email property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEmail() {
        // Null when Email was absent.
        return email;
    }

    /**
     * Sets the value of the email property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEmail(String value) {
        this.email = value;
    }

    /**
     * Gets the value of the msisdn property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMSISDN() {
        // Null when MSISDN was absent.
        return msisdn;
    }

    /**
     * Sets the value of the msisdn property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMSISDN(String value) {
        this.msisdn = value;
    }

    /**
     * Gets the value of the paymentType property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPaymentType() {
        // May return null; check before unboxing.
        return paymentType;
    }

    /**
     * Sets the value of the paymentType property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPaymentType(Integer value) {
        // Null removes the element on marshalling.
        this.paymentType = value;
    }

    /**
     * Gets the value of the returnURL property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReturnURL() {
        // Null when ReturnURL was absent.
        return returnURL;
    }

    /**
     * Sets the value of the returnURL property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReturnURL(String value) {
        this.returnURL = value;
    }

    /**
     * Gets the value of the salesRequest property.
     * 
     * @return
     *     possible object is
     *     {@link SalesRequest3 }
     *     
     */
    public SalesRequest3 getSalesRequest() {
        // Null until set or unmarshalled.
        return salesRequest;
    }

    /**
     * Sets the value of the salesRequest property.
     * 
     * @param value
     *     allowed object is
     *     {@link SalesRequest3 }
     *     
     */
    public void setSalesRequest(SalesRequest3 value) {
        // No check on value.
        this.salesRequest = value;
    }

}
