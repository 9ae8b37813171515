package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for checkMnoBillResp complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="checkMnoBillResp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="chargeMnoBill" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="registered" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkMnoBillResp", propOrder = {
        "chargeMnoBill",
        "registered"
})
public class CheckMnoBillResp {

    // Both fields are unannotated primitives, bound to elements named chargeMnoBill and
    // registered. An absent element leaves 0, which cannot be told apart from a returned 0.
    protected int chargeMnoBill;
    protected int registered;

    /**
     * Gets the value of the chargeMnoBill property.
     */
    public int getChargeMnoBill() {
        return chargeMnoBill;
    }

    /**
     * Sets the value of the chargeMnoBill property.
     */
    public void setChargeMnoBill(int value) {
        this.chargeMnoBill = value;
    }

    /**
     * Gets the value of the registered property.
     */
    public int getRegistered() {
        return registered;
    }

    /**
     * Sets the value of the registered property.
     */
    public void setRegistered(int value) {
        this.registered = value;
    }

}
