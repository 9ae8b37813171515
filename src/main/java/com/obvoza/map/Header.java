package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSeeAlso;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for header complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="header">
 *   <complexContent>
 *     <extension base="head">
 *       <sequence>
 *         <element name="PostbackURL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         <element name="PostbackTimeout" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       </sequence>
 *     </extension>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "header", propOrder = {
        "postbackURL",
        "postbackTimeout"
})
@XmlSeeAlso({
        // Makes Header2 known wherever Header is bound. A Header2 instance placed in a
        // Header-typed field is then written and read with xsi:type.
        Header2.class
})
public class Header
        extends Head {

    // This element is optional, and null leaves PostbackURL out.
    @XmlElement(name = "PostbackURL")
    protected String postbackURL;
    // This is a primitive int, so an absent PostbackTimeout unmarshals as 0, indistinguishable
    // from an explicit 0. The element is always written, even when never set.
    @XmlElement(name = "PostbackTimeout")
    protected int postbackTimeout;

    /**
     * Gets the value of the postbackURL property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPostbackURL() {
        return postbackURL;
    }

    /**
     * Sets the value of the postbackURL property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPostbackURL(String value) {
        this.postbackURL = value;
    }

    /**
     * Gets the value of the postbackTimeout property.
     *
     */
    public int getPostbackTimeout() {
        return postbackTimeout;
    }

    /**
     * Sets the value of the postbackTimeout property.
     *
     */
    public void setPostbackTimeout(int value) {
        this.postbackTimeout = value;
    }

}
