package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for deleteAutopayAgreementRequest complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="deleteAutopayAgreementRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{http://obvoza.com/map/}request">
 *       &lt;sequence>
 *         &lt;element name="AutopayID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "deleteAutopayAgreementRequest", propOrder = {
    "autopayID"
})
public class DeleteAutopayAgreementRequest
    extends Request
{

    // This class extends Request, so AutopayID is written after the inherited Request elements. No
    // null or empty check is made here, and a null value is omitted on marshalling despite
    // required.
    @XmlElement(name = "AutopayID", required = true)
    protected String autopayID;

    /**
     * Gets the value of the autopayID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAutopayID() {
        // May return null if the element was absent.
        return autopayID;
    }

    /**
     * Sets the value of the autopayID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAutopayID(String value) {
        this.autopayID = value;
    }

}
