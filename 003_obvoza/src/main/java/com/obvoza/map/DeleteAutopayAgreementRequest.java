package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for deleteAutopayAgreementRequest complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="deleteAutopayAgreementRequest">
 *   &lt;complexContent>
 *     &lt;extension base="{http://responder.map.obvoza.com}request">
 *       &lt;sequence>
 *         &lt;element ref="{http://responder.map.obvoza.com}AutopayID"/>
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
public class DeleteAutopayAgreementRequest extends Request {

    // The class extends Request, so JAXB writes the inherited Request elements before AutopayID,
    // and propOrder lists only the fields declared here. The ID is held as a plain String with no
    // format check.
    @XmlElement(name = "AutopayID", required = true)
    protected String autopayID;

    /**
     * Gets the value of the autopayID property.
     * 
     */
    public String getAutopayID() {
        return autopayID;
    }

    /**
     * Sets the value of the autopayID property.
     * 
     */
    public void setAutopayID(String value) {
        this.autopayID = value;
    }

}
