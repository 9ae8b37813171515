package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for preAuthResponse3 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="preAuthResponse3">
 *   &lt;complexContent>
 *     &lt;extension base="PreAuthResp">
 *       &lt;sequence>
 *         &lt;element name="AvailableCreditLimits" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="CustomParameters" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "preAuthResponse3", propOrder = {
    "availableCreditLimits",
    "customParameters"
})
@XmlSeeAlso({
    // This registers PreAuthResponse4 with any context built from this class, so that further
    // subtype can appear through xsi:type.
    PreAuthResponse4 .class
})
public class PreAuthResponse3
    extends PreAuthResp
{

    // These elements follow the inherited PreAuthResp elements in the XML. type = Integer.class
    // fixes the item type. Each list entry becomes one repeated AvailableCreditLimits element, and
    // an empty list writes none.
    @XmlElement(name = "AvailableCreditLimits", type = Integer.class)
    protected List<Integer> availableCreditLimits;
    @XmlElement(name = "CustomParameters")
    protected String customParameters;

    /**
     * Gets the value of the availableCreditLimits property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the availableCreditLimits property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAvailableCreditLimits().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Integer }
     * 
     * 
     */
    public List<Integer> getAvailableCreditLimits() {
        // The list is created lazily, so the getter never returns null. Even a read-only call
        // leaves the field set to an empty list, which still marshals to no elements.
        if (availableCreditLimits == null) {
            availableCreditLimits = new ArrayList<Integer>();
        }
        return this.availableCreditLimits;
    }

    /**
     * Gets the value of the customParameters property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomParameters() {
        return customParameters;
    }

    /**
     * Sets the value of the customParameters property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomParameters(String value) {
        this.customParameters = value;
    }

}
