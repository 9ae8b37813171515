package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for GetMSISDNInfo complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="GetMSISDNInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="GetMSISDNInfo" type="{http://responder.map.obvoza.com}getMSISDNInfoRequestWrapper"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetMSISDNInfo", propOrder = {
	"getMSISDNInfo"
})
public class GetMSISDNInfo {

    // The field is called getMSISDNInfo, so the getter becomes getGetMSISDNInfo. The explicit name
    // maps it to the GetMSISDNInfo element, which shares its name with this type. Changing the
    // field name also requires changing propOrder.
    @XmlElement(name = "GetMSISDNInfo", required = true)
    protected GetMSISDNInfoRequestWrapper getMSISDNInfo;

    /**
     * Gets the value of the getMSISDNInfo property.
     * 
     * @return
     *     possible object is
     *     {@link GetMSISDNInfoRequestWrapper }
     *     
     */
    public GetMSISDNInfoRequestWrapper getGetMSISDNInfo() {
        return getMSISDNInfo;
    }

    /**
     * Sets the value of the getMSISDNInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetMSISDNInfoRequestWrapper }
     *     
     */
    public void setGetMSISDNInfo(GetMSISDNInfoRequestWrapper value) {
        this.getMSISDNInfo = value;
    }

}
