package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for GetInvoiceURLResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="GetInvoiceURLResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://responder.map.obvoza.com}getInvoiceURLResponseWrapper"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetInvoiceURLResponse", propOrder = {
	"_return"
})
public class GetInvoiceURLResponse {

    // The field is named _return because return is a reserved word, and the annotation restores
    // the element name "return". It is not marked required, so callers should expect null when the
    // element is missing.
    @XmlElement(name = "return")
    protected GetInvoiceURLResponseWrapper _return;

    /**
     * Gets the value of the return property.
     * 
     * @return
     *     possible object is
     *     {@link GetInvoiceURLResponseWrapper }
     *     
     */
    public GetInvoiceURLResponseWrapper getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetInvoiceURLResponseWrapper }
     *     
     */
    public void setReturn(GetInvoiceURLResponseWrapper value) {
        this._return = value;
    }

}
