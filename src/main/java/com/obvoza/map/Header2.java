package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for header2 complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="header2">
 *   <complexContent>
 *     <extension base="header">
 *       <sequence>
 *         <element name="TraceID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="ChainID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "header2", propOrder = {
        "traceID",
        "chainID"
})
public class Header2
        extends Header {

    // Both fields are optional strings and follow every Head and Header element in the output;
    // null omits them. The GetMSISDNInfo wrappers declare this type, while the InitMobilePayment
    // wrappers declare Header.
    @XmlElement(name = "TraceID")
    protected String traceID;
    @XmlElement(name = "ChainID")
    protected String chainID;

    /**
     * Gets the value of the traceID property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getTraceID() {
        return traceID;
    }

    /**
     * Sets the value of the traceID property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setTraceID(String value) {
        this.traceID = value;
    }

    /**
     * Gets the value of the chainID property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getChainID() {
        return chainID;
    }

    /**
     * Sets the value of the chainID property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setChainID(String value) {
        this.chainID = value;
    }

}
