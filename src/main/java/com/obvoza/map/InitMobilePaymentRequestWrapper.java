package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for initMobilePaymentRequestWrapper complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="initMobilePaymentRequestWrapper">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="header" type="header"/>
 *         <element name="request" type="initMobilePaymentRequest"/>
 *         <element name="footer" type="footer"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 *   </complexType>
 *   }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "initMobilePaymentRequestWrapper", propOrder = {
        "header",
        "request",
        "footer"
})
public class InitMobilePaymentRequestWrapper {

    // The order is header, request, footer, unlike GetMSISDNInfoRequestWrapper, which starts with
    // footer. propOrder fixes this sequence.
    @XmlElement(required = true)
    protected Header header;
    // The field is declared as the base type, so an InitMobilePaymentRequest2 may be set here too.
    // It is then written with xsi:type through the @XmlSeeAlso on InitMobilePaymentRequest.
    @XmlElement(required = true)
    protected InitMobilePaymentRequest request;
    // The required flag only affects the generated schema. A null footer is simply left out when
    // marshalling.
    @XmlElement(required = true)
    protected Footer footer;

    /**
     * Gets the value of the header property.
     *
     * @return
     *     possible object is
     *     {@link Header }
     *
     */
    public Header getHeader() {
        return header;
    }

    /**
     * Sets the value of the header property.
     *
     * @param value
     *     allowed object is
     *     {@link Header }
     *
     */
    public void setHeader(Header value) {
        this.header = value;
    }

    /**
     * Gets the value of the request property.
     *
     * @return
     *     possible object is
     *     {@link InitMobilePaymentRequest }
     *
     */
    public InitMobilePaymentRequest getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     *
     * @param value
     *     allowed object is
     *     {@link InitMobilePaymentRequest }
     *
     */
    public void setRequest(InitMobilePaymentRequest value) {
        this.request = value;
    }

    /**
     * Gets the value of the footer property.
     *
     * @return
     *     possible object is
     *     {@link Footer }
     *
     */
    public Footer getFooter() {
        return footer;
    }

    /**
     * Sets the value of the footer property.
     *
     * @param value
     *     allowed object is
     *     {@link Footer }
     *
     */
    public void setFooter(Footer value) {
        this.footer = value;
    }

}
