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
 *         &lt;element name="CreateClient3Result" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "createClient3Result"
})
@XmlRootElement(name = "CreateClient3Response")
public class CreateClient3Response {

    // This must match the schema element CreateClient3Result exactly, including case. An unmatched
    // element is ignored on unmarshalling, so a mismatch leaves this field null rather than
    // raising an error.
    @XmlElement(name = "CreateClient3Result")
    protected String createClient3Result;

    /**
     * Gets the value of the createClient3Result property.
     */
    public String getCreateClient3Result() {
        return createClient3Result;
    }

    /**
     * Sets the value of the createClient3Result property.
     */
    public void setCreateClient3Result(String value) {
        this.createClient3Result = value;
    }

}
