package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for initMobilePaymentRequest complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="initMobilePaymentRequest">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="SalesReq" type="salesRequest"/>
 *         <element name="BackUrl" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         <element name="CustomParameters" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "initMobilePaymentRequest", propOrder = {
        "salesReq",
        "backUrl",
        "customParameters"
})
@XmlSeeAlso({
        // Registers the subclass so an InitMobilePaymentRequest2 stored in a field typed as this
        // class is known to the context. It is then marshalled with xsi:type, and its
        // GetDeliveryAddress element is kept.
        InitMobilePaymentRequest2.class
})
public class InitMobilePaymentRequest {

    // The elements go out as SalesReq, BackUrl, CustomParameters, in propOrder sequence. Any
    // subclass elements follow after these.
    @XmlElement(name = "SalesReq", required = true)
    protected SalesRequest salesReq;
    // This is required and kept as a plain string; nothing here checks that it is a URL.
    @XmlElement(name = "BackUrl", required = true)
    protected String backUrl;
    // This element is optional, and null omits it. The upper-case name differs from the lower-case
    // customParameters in GetMSISDNInfoRequest.
    @XmlElement(name = "CustomParameters")
    protected String customParameters;

    /**
     * Gets the value of the salesReq property.
     *
     * @return
     *     possible object is
     *     {@link SalesRequest }
     *
     */
    public SalesRequest getSalesReq() {
        return salesReq;
    }

    /**
     * Sets the value of the salesReq property.
     *
     * @param value
     *     allowed object is
     *     {@link SalesRequest }
     *
     */
    public void setSalesReq(SalesRequest value) {
        this.salesReq = value;
    }

    /**
     * Gets the value of the backUrl property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getBackUrl() {
        return backUrl;
    }

    /**
     * Sets the value of the backUrl property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setBackUrl(String value) {
        this.backUrl = value;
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
