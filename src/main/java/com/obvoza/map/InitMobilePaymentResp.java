package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for initMobilePaymentResp complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="initMobilePaymentResp">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="SalesResp" type="salesResp" minOccurs="0"/>
 *         <element name="LaunchUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "initMobilePaymentResp", propOrder = {
        "salesResp",
        "launchUrl"
})
public class InitMobilePaymentResp {

    // Both elements are optional, so either or both can be null after unmarshalling. Check each
    // one before use.
    @XmlElement(name = "SalesResp")
    protected SalesResp salesResp;
    // This is a plain string; nothing in this class checks that it is a URL.
    @XmlElement(name = "LaunchUrl")
    protected String launchUrl;

    /**
     * Gets the value of the salesResp property.
     *
     * @return
     *     possible object is
     *     {@link SalesResp }
     *
     */
    public SalesResp getSalesResp() {
        return salesResp;
    }

    /**
     * Sets the value of the salesResp property.
     *
     * @param value
     *     allowed object is
     *     {@link SalesResp }
     *
     */
    public void setSalesResp(SalesResp value) {
        this.salesResp = value;
    }

    /**
     * Gets the value of the launchUrl property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getLaunchUrl() {
        return launchUrl;
    }

    /**
     * Sets the value of the launchUrl property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setLaunchUrl(String value) {
        this.launchUrl = value;
    }

}
