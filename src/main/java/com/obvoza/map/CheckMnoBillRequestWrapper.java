package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for checkMnoBillRequestWrapper complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="checkMnoBillRequestWrapper">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="footer" type="Footer"/>
 *         &lt;element name="header" type="Header2"/>
 *         &lt;element name="request" type="checkMnoBillRequest"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkMnoBillRequestWrapper", propOrder = {
        "footer",
        "header",
        "request"
})
public class CheckMnoBillRequestWrapper {

    // propOrder here is footer, header, request, unlike the MSISDN and order wrappers, which put
    // the header first. Marshalled output follows propOrder, so changing it changes the element
    // sequence the peer receives.
    @XmlElement(required = true)
    protected Footer footer;
    // This wrapper uses Header2, as do the MSISDN types, while CheckOrderRequestWrapper uses
    // Header. The two types cannot be swapped.
    @XmlElement(required = true)
    protected Header2 header;
    // All three parts are marked required, but without schema validation a missing one just
    // unmarshals as null.
    @XmlElement(required = true)
    protected CheckMnoBillRequest request;

    /**
     * Gets the value of the footer property.
     *
     * @return possible object is
     * {@link Footer }
     */
    public Footer getFooter() {
        return footer;
    }

    /**
     * Sets the value of the footer property.
     *
     * @param value allowed object is
     *              {@link Footer }
     */
    public void setFooter(Footer value) {
        this.footer = value;
    }

    /**
     * Gets the value of the header property.
     *
     * @return possible object is
     * {@link Header2 }
     */
    public Header2 getHeader() {
        return header;
    }

    /**
     * Sets the value of the header property.
     *
     * @param value allowed object is
     *              {@link Header2 }
     */
    public void setHeader(Header2 value) {
        this.header = value;
    }

    /**
     * Gets the value of the request property.
     *
     * @return possible object is
     * {@link CheckMnoBillRequest }
     */
    public CheckMnoBillRequest getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     *
     * @param value allowed object is
     *              {@link CheckMnoBillRequest }
     */
    public void setRequest(CheckMnoBillRequest value) {
        this.request = value;
    }

}
