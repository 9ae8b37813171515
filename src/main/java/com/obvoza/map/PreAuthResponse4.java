package com.obvoza.map;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for preAuthResponse4 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="preAuthResponse4">
 *   &lt;complexContent>
 *     &lt;extension base="preAuthResponse3">
 *       &lt;sequence>
 *         &lt;element name="UserNameList" type="PersonName" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "preAuthResponse4", propOrder = {
    "userNameList"
})
public class PreAuthResponse4
    extends PreAuthResponse3
{

    // Written after every element inherited from preAuthResponse3. Because maxOccurs is unbounded,
    // each repeated UserNameList element becomes one list entry.
    @XmlElement(name = "UserNameList")
    protected List<PersonName> userNameList;

    /**
     * Gets the value of the userNameList property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the userNameList property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUserNameList().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PersonName }
     * 
     * 
     */
    public List<PersonName> getUserNameList() {
        // Created on first access, so callers never see null. A missing element and an empty list
        // both write no UserNameList element.
        if (userNameList == null) {
            userNameList = new ArrayList<PersonName>();
        }
        // This is the live list rather than a copy. There is no setter, so all changes go through
        // it.
        return this.userNameList;
    }

}
