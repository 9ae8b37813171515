package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for allowMSISDNInfoResp complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="allowMSISDNInfoResp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="getMSISDNInfoAllowed" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="registered" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="registrationPossibility" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "allowMSISDNInfoResp", propOrder = {
    "getMSISDNInfoAllowed",
    "registered",
    "registrationPossibility"
})
public class AllowMSISDNInfoResp {

    // The field name getMSISDNInfoAllowed is also the element name, which is why the getter
    // becomes getGetMSISDNInfoAllowed. Dropping the "get" from the field would change the XML. All
    // three values are primitive ints, so an element missing from a response reads back as 0, the
    // same as an explicit 0.
    protected int getMSISDNInfoAllowed;
    protected int registered;
    protected int registrationPossibility;

    /**
     * Gets the value of the getMSISDNInfoAllowed property.
     * 
     */
    public int getGetMSISDNInfoAllowed() {
        return getMSISDNInfoAllowed;
    }

    /**
     * Sets the value of the getMSISDNInfoAllowed property.
     * 
     */
    public void setGetMSISDNInfoAllowed(int value) {
        this.getMSISDNInfoAllowed = value;
    }

    /**
     * Gets the value of the registered property.
     * 
     */
    public int getRegistered() {
        return registered;
    }

    /**
     * Sets the value of the registered property.
     * 
     */
    public void setRegistered(int value) {
        this.registered = value;
    }

    /**
     * Gets the value of the registrationPossibility property.
     * 
     */
    public int getRegistrationPossibility() {
        return registrationPossibility;
    }

    /**
     * Sets the value of the registrationPossibility property.
     * 
     */
    public void setRegistrationPossibility(int value) {
        this.registrationPossibility = value;
    }

}
