package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for header complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="header">
 *   &lt;complexContent>
 *     &lt;extension base="{http://responder.map.obvoza.com}head">
 *       &lt;sequence>
 *         &lt;element name="PostbackURL" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="PostbackTimeout" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "header", propOrder = {
	"postbackURL",
	"postbackTimeout"
})
@XmlSeeAlso({
	// Listing Header2 lets JAXB know the subclass when a field is typed as Header.
	Header2.class
})
public class Header
    extends Head
{

    // The URL is optional and left out when null.
    @XmlElement(name = "PostbackURL")
    protected String postbackURL;
    // A primitive int is always marshalled, as 0 when never set, and an absent PostbackTimeout
    // reads back as 0. The element cannot be omitted, and a missing value cannot be told apart
    // from zero.
    @XmlElement(name = "PostbackTimeout")
    protected int postbackTimeout;

    /**
     * Gets the value of the postbackURL property.
     * 
     */
    public String getPostbackURL() {
        return postbackURL;
    }

    /**
     * Sets the value of the postbackURL property.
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
