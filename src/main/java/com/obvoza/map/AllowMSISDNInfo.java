package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AllowMSISDNInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AllowMSISDNInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AllowMSISDNInfo" type="{}allowMSISDNInfoRequestWrapper"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AllowMSISDNInfo", propOrder = {
    "allowMSISDNInfo"
})
public class AllowMSISDNInfo {

    // The child element shares the type's name, AllowMSISDNInfo. The class has no @XmlRootElement,
    // so it is marshalled only inside another element or through a JAXBElement. The wrapper is
    // required and must be set by the caller.
    @XmlElement(name = "AllowMSISDNInfo", required = true)
    protected AllowMSISDNInfoRequestWrapper allowMSISDNInfo;

    /**
     * Gets the value of the allowMSISDNInfo property.
     * 
     * @return
     *     possible object is
     *     {@link AllowMSISDNInfoRequestWrapper }
     *     
     */
    public AllowMSISDNInfoRequestWrapper getAllowMSISDNInfo() {
        return allowMSISDNInfo;
    }

    /**
     * Sets the value of the allowMSISDNInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link AllowMSISDNInfoRequestWrapper }
     *     
     */
    public void setAllowMSISDNInfo(AllowMSISDNInfoRequestWrapper value) {
        this.allowMSISDNInfo = value;
    }

}
