package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for mapPaymentRequestWrapper complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="mapPaymentRequestWrapper">
 *   <complexContent>
 *     <extension base="baseWebServiceRequestWrapper">
 *       <sequence>
 *         <element name="header" type="header"/>
 *         <element name="footer" type="footer"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mapPaymentRequestWrapper", propOrder = {
        "header",
        "footer"
})
@XmlSeeAlso({
        // Registers the concrete subclasses so they can be bound. This class is abstract and
        // cannot itself be instantiated.
        CheckAutopayAgreementRequestWrapper.class,
        DeleteAutopayAgreementRequestWrapper.class
})
public abstract class MapPaymentRequestWrapper
        extends BaseWebServiceRequestWrapper {

    // header and footer are written after any elements of BaseWebServiceRequestWrapper, since
    // base-class properties come first. The elements of each subclass follow these two.
    @XmlElement(required = true)
    protected Header header;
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
