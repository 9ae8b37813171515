package com.obvoza.external.pxclient;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CreateClient4Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "createClient4Result"
})
@XmlRootElement(name = "CreateClient4Response")
public class CreateClient4Response {

    // Bound to CreateClient4Result by explicit name, since the capitalised schema name differs
    // from the field. The schema allows the element to be missing, in which case the getter
    // returns null.
    @XmlElement(name = "CreateClient4Result")
    protected String createClient4Result;

    /**
     * Gets the value of the createClient4Result property.
     */
    public String getCreateClient4Result() {
        return createClient4Result;
    }

    /**
     * Sets the value of the createClient4Result property.
     */
    public void setCreateClient4Result(String value) {
        this.createClient4Result = value;
    }

}
