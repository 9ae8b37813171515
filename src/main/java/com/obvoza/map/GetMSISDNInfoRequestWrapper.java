package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for getMSISDNInfoRequestWrapper complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="getMSISDNInfoRequestWrapper">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="footer" type="footer"/>
 *         <element name="header" type="header2"/>
 *         <element name="request" type="getMSISDNInfoRequest"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getMSISDNInfoRequestWrapper", propOrder = {
        "footer",
        "header",
        "request"
})
public class GetMSISDNInfoRequestWrapper {

    // Unlike the InitMobilePayment wrappers, this type puts footer before header, and propOrder
    // mirrors that. Reordering either the fields or the propOrder list changes the element order
    // the service receives.
    @XmlElement(required = true)
    protected Footer footer;
    // Header2 adds TraceID and ChainID. These follow all Head and Header elements, because
    // base-class properties are written first.
    @XmlElement(required = true)
    protected Header2 header;
    // The required flag only affects the generated schema. With no schema set, a missing request
    // element unmarshals to null.
    @XmlElement(required = true)
    protected GetMSISDNInfoRequest request;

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

    /**
     * Gets the value of the header property.
     *
     * @return
     *     possible object is
     *     {@link Header2 }
     *
     */
    public Header2 getHeader() {
        return header;
    }

    /**
     * Sets the value of the header property.
     *
     * @param value
     *     allowed object is
     *     {@link Header2 }
     *
     */
    public void setHeader(Header2 value) {
        this.header = value;
    }

    /**
     * Gets the value of the request property.
     *
     * @return
     *     possible object is
     *     {@link GetMSISDNInfoRequest }
     *
     */
    public GetMSISDNInfoRequest getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     *
     * @param value
     *     allowed object is
     *     {@link GetMSISDNInfoRequest }
     *
     */
    public void setRequest(GetMSISDNInfoRequest value) {
        this.request = value;
    }

}
