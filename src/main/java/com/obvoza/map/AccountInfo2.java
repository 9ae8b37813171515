package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for accountInfo2 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="accountInfo2">
 *   &lt;complexContent>
 *     &lt;extension base="{}accountInfo">
 *       &lt;sequence>
 *         &lt;element name="Prio" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "accountInfo2", propOrder = {
    "prio"
})
public class AccountInfo2
    extends AccountInfo
{

    // propOrder names only prio because the inherited AccountInfo elements are written first, so
    // Prio always follows AccountType. As a primitive int it is always written, and is 0 when
    // unset.
    @XmlElement(name = "Prio")
    protected int prio;

    /**
     * Gets the value of the prio property.
     * 
     */
    public int getPrio() {
        return prio;
    }

    /**
     * Sets the value of the prio property.
     * 
     */
    public void setPrio(int value) {
        this.prio = value;
    }

}
