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
 *         &lt;element name="GenerateTemporaryPasswordResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "generateTemporaryPasswordResult"
})
@XmlRootElement(name = "GenerateTemporaryPasswordResponse")
public class GenerateTemporaryPasswordResponse {

    // The explicit name maps the capitalised schema element onto a lower-case field. If the
    // response lacks the element, which minOccurs="0" permits, the field and getter stay null.
    @XmlElement(name = "GenerateTemporaryPasswordResult")
    protected String generateTemporaryPasswordResult;

    /**
     * Gets the value of the generateTemporaryPasswordResult property.
     */
    public String getGenerateTemporaryPasswordResult() {
        return generateTemporaryPasswordResult;
    }

    /**
     * Sets the value of the generateTemporaryPasswordResult property.
     */
    public void setGenerateTemporaryPasswordResult(String value) {
        this.generateTemporaryPasswordResult = value;
    }

}
