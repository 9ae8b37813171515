package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for head complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="head">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://responder.map.obvoza.com}AcquirerID"/>
 *         &lt;element ref="{http://responder.map.obvoza.com}AgreementID"/>
 *         &lt;element ref="{http://responder.map.obvoza.com}TransmissionTime"/>
 *         &lt;element ref="{http://responder.map.obvoza.com}ClientIP" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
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
	// XmlSeeAlso makes JAXB register Header even when only Head is bound, so subclass instances
	// marshal with their own elements. Header in turn lists Header2.
	Header.class
})
public class Head {

    // Base fields are written before any subclass fields, so a Header2 comes out as AcquirerID,
    // AgreementID, TransmissionTime, ClientIP, PostbackURL, PostbackTimeout, TraceID, ChainID.
    // Reordering this propOrder changes every header type.
    @XmlElement(name = "AcquirerID", required = true)
    protected String acquirerID;
    @XmlElement(name = "AgreementID", required = true)
    protected String agreementID;
    // TransmissionTime is held as a String, and this class does no date parsing or format check on
    // it.
    @XmlElement(name = "TransmissionTime", required = true)
    protected String transmissionTime;
    // The element is optional, matching minOccurs="0", and a null value leaves it out of the
    // output.
    @XmlElement(name = "ClientIP")
    protected String clientIP;

    /**
     * Gets the value of the acquirerID property.
     * 
     */
    public String getAcquirerID() {
        return acquirerID;
    }

    /**
     * Sets the value of the acquirerID property.
     * 
     */
    public void setAcquirerID(String value) {
        this.acquirerID = value;
    }

    /**
     * Gets the value of the agreementID property.
     * 
     */
    public String getAgreementID() {
        return agreementID;
    }

    /**
     * Sets the value of the agreementID property.
     * 
     */
    public void setAgreementID(String value) {
        this.agreementID = value;
    }

    /**
     * Gets the value of the transmissionTime property.
     * 
     */
    public String getTransmissionTime() {
        return transmissionTime;
    }

    /**
     * Sets the value of the transmissionTime property.
     * 
     */
    public void setTransmissionTime(String value) {
        this.transmissionTime = value;
    }

    /**
     * Gets the value of the clientIP property.
     * 
     */
    public String getClientIP() {
        return clientIP;
    }

    /**
     * Sets the value of the clientIP property.
     * 
     */
    public void setClientIP(String value) {
        this.clientIP = value;
    }

}
