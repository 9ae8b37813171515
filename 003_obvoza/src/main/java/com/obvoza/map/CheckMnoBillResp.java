package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The fields have no annotations, so the elements are named chargeMnoBill and registered. Both are
 * ints that read as 0 when absent, so 0 and missing look the same.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkMnoBillResp", propOrder = {
    "chargeMnoBill",
    "registered"
})
public class CheckMnoBillResp {

    protected int chargeMnoBill;
    protected int registered;

    /**
     * Gets the value of the chargeMnoBill property.
     * 
     */
    public int getChargeMnoBill() {
        return chargeMnoBill;
    }

    /**
     * Sets the value of the chargeMnoBill property.
     * 
     */
    public void setChargeMnoBill(int value) {
        this.chargeMnoBill = value;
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

}
