package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GetMSISDNInfo complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>{@code
 * <complexType name="GetMSISDNInfo">
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element name="GetMSISDNInfo" type="getMSISDNInfoRequestWrapper"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetMSISDNInfo", propOrder = {
        "getMSISDNInfo"
})
public class GetMSISDNInfo {

    // The XML element is named GetMSISDNInfo, the same as the outer type, while the Java field is
    // camel-case. propOrder must list the field name, not the element name, so renaming the field
    // means editing propOrder too.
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
