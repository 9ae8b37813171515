package com.pelmelin.securelink.types;

import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the element order on the wire. Fields are accessed directly, not through the
 * accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AdjustBalanceRequest", propOrder = {
    "session",
    "amount",
    "ancillaryData",
    "application"
})
public class AdjustBalanceRequest {

    @XmlElement(required = true)
    protected String session;
    // A primitive long is always marshalled and defaults to 0, so an unset amount and an amount of
    // zero look the same.
    protected long amount;
    // The JAXBElement wrapper separates three states. A null field leaves the element out. A
    // wrapper holding null sends an explicit nil element. A wrapper with text sends that text.
    // Build it with ObjectFactory so the element name and scope match.
    @XmlElementRef(name = "ancillaryData", namespace = "http://types.secureLink.pelmelin.com", type = JAXBElement.class, required = false)
    protected JAXBElement<String> ancillaryData;
    // The same three states apply here: a null field omits the element, a wrapper holding null
    // sends nil.
    @XmlElementRef(name = "application", namespace = "http://types.secureLink.pelmelin.com", type = JAXBElement.class, required = false)
    protected JAXBElement<String> application;

    /**
     * Gets the value of the session property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSession() {
        return session;
    }

    /**
     * Sets the value of the session property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSession(String value) {
        this.session = value;
    }

    /**
     * Gets the value of the amount property.
     * 
     */
    public long getAmount() {
        return amount;
    }

    /**
     * Sets the value of the amount property.
     * 
     */
    public void setAmount(long value) {
        this.amount = value;
    }

    /**
     * Gets the value of the ancillaryData property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAncillaryData() {
        return ancillaryData;
    }

    /**
     * Sets the value of the ancillaryData property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAncillaryData(JAXBElement<String> value) {
        this.ancillaryData = value;
    }

    /**
     * Gets the value of the application property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getApplication() {
        return application;
    }

    /**
     * Sets the value of the application property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setApplication(JAXBElement<String> value) {
        this.application = value;
    }

}
