package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The element order is header, response, status. The header is a Header2, as in the matching
 * request wrapper.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkMnoBillResponseWrapper", propOrder = {
    "header",
    "response",
    "status"
})
public class CheckMnoBillResponseWrapper {

    @XmlElement(required = true)
    protected Header2 header;
    // This field is not required, so a reply may carry only header and status. getResponse is then
    // null, and reading chargeMnoBill or registered needs a null check first.
    protected CheckMnoBillResp response;
    @XmlElement(required = true)
    protected Status status;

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
     * Gets the value of the response property.
     * 
     * @return
     *     possible object is
     *     {@link CheckMnoBillResp }
     *     
     */
    public CheckMnoBillResp getResponse() {
        return response;
    }

    /**
     * Sets the value of the response property.
     * 
     * @param value
     *     allowed object is
     *     {@link CheckMnoBillResp }
     *     
     */
    public void setResponse(CheckMnoBillResp value) {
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
