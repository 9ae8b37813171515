package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Reply to SaleCPA, with one result string that this class does not parse.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "saleCPAResult"
})
@XmlRootElement(name = "SaleCPAResponse")
public class SaleCPAResponse {

    // Keeps the capitalised reply element bound to this field. Without it, the result would be
    // null.
    @XmlElement(name = "SaleCPAResult")
    protected String saleCPAResult;

    /**
     * Gets the value of the saleCPAResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSaleCPAResult() {
        return saleCPAResult;
    }

    /**
     * Sets the value of the saleCPAResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSaleCPAResult(String value) {
        this.saleCPAResult = value;
    }

}
