package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for creditResponseWrapper complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="creditResponseWrapper">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://responder.map.obvoza.com}header"/>
 *         &lt;element ref="{http://responder.map.obvoza.com}response"/>
 *         &lt;element ref="{http://responder.map.obvoza.com}status"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "creditResponseWrapper", propOrder = {
	"header",
	"response",
	"status"
})
public class CreditResponseWrapper {

    // propOrder fixes the marshalled order as header, response, status. Reordering the field
    // declarations in the class does not change it.
    @XmlElement(required = true)
    protected Header header;
    // With no annotation, the element name defaults to the field name "response" and the element
    // is not required. The field stays null when the element is absent, so callers must check
    // before reading TransactionID or BatchID.
    protected CreditResp response;
    // Required only marks the element mandatory in a generated schema. A null status is still left
    // out when marshalling rather than rejected.
    @XmlElement(required = true)
    protected Status status;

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
     * Gets the value of the response property.
     * 
     * @return
     *     possible object is
     *     {@link CreditResp }
     *     
     */
    public CreditResp getResponse() {
        return response;
    }

    /**
     * Sets the value of the response property.
     * 
     * @param value
     *     allowed object is
     *     {@link CreditResp }
     *     
     */
    public void setResponse(CreditResp value) {
        this.response = value;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link Status }
     *     
     */
    public Status getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link Status }
     *     
     */
    public void setStatus(Status value) {
        this.status = value;
    }

}
