package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for head complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="head">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="AcquirerID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="AgreementID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="TransmissionTime" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="ClientIP" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "head", propOrder = {
        "acquirerID",
        "agreementID",
        "transmissionTime",
        "clientIP"
})
@XmlSeeAlso({
        // Registers the subclass so a context bound from Head also knows Header, and through
        // Header's own @XmlSeeAlso, Header2. Without it, an xsi:type naming those types could not
        // be resolved.
        Header.class
})
public class Head {

    // These four elements are written in propOrder sequence. They always come before any Header or
    // Header2 elements, since base-class properties are written first.
    @XmlElement(name = "AcquirerID", required = true)
    protected String acquirerID;
    @XmlElement(name = "AgreementID", required = true)
    protected String agreementID;
    // This value is kept as a plain string, with no date parsing or format check in this class.
    @XmlElement(name = "TransmissionTime", required = true)
    protected String transmissionTime;
    // This is the only optional element of the base type, and null omits ClientIP from the output.
    @XmlElement(name = "ClientIP")
    protected String clientIP;

    /**
     * Gets the value of the acquirerID property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAcquirerID() {
        return acquirerID;
    }

    /**
     * Sets the value of the acquirerID property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAcquirerID(String value) {
        this.acquirerID = value;
    }

    /**
     * Gets the value of the agreementID property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAgreementID() {
        return agreementID;
    }

    /**
     * Sets the value of the agreementID property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAgreementID(String value) {
        this.agreementID = value;
    }

    /**
     * Gets the value of the transmissionTime property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTransmissionTime() {
        return transmissionTime;
    }

    /**
     * Sets the value of the transmissionTime property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTransmissionTime(String value) {
        this.transmissionTime = value;
    }

    /**
     * Gets the value of the clientIP property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getClientIP() {
        return clientIP;
    }

    /**
     * Sets the value of the clientIP property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setClientIP(String value) {
        this.clientIP = value;
    }

}
