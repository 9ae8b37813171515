package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getMSISDNInfoRequest complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getMSISDNInfoRequest">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="customParameters" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="MSISDN" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getMSISDNInfoRequest", propOrder = {
        "customParameters",
        "msisdn"
})
public class GetMSISDNInfoRequest {

    // There is no @XmlElement, so the element name is the field name customParameters in lower
    // case. InitMobilePaymentRequest uses CustomParameters instead. This element is optional, and
    // null leaves it out.
    protected String customParameters;
    // The wire name is upper-case MSISDN, while propOrder lists the Java field name msisdn. Both
    // must stay in step for the order and the element name to be right. The value is kept as plain
    // text with no format check here.
    @XmlElement(name = "MSISDN", required = true)
    protected String msisdn;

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

    /**
     * Gets the value of the msisdn property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMSISDN() {
        return msisdn;
    }

    /**
     * Sets the value of the msisdn property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMSISDN(String value) {
        this.msisdn = value;
    }

}
