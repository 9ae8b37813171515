package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for checkOrderRequest complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="checkOrderRequest">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="OrderId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ClientIdType" type="mapClientIdEnum" minOccurs="0"/>
 *         &lt;element name="ClientId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="CustomParameters" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkOrderRequest", propOrder = {
        "orderId",
        "clientIdType",
        "clientId",
        "customParameters"
})
public class CheckOrderRequest {

    // OrderId is the only required element. The other three are optional, and null values are left
    // out on marshal.
    @XmlElement(name = "OrderId", required = true)
    protected String orderId;
    // @XmlSchemaType(name = "string") maps the enum to an xs:string element. ClientIdType and
    // ClientId are both optional, and nothing here requires them to be set together.
    @XmlElement(name = "ClientIdType")
    @XmlSchemaType(name = "string")
    protected MapClientIdEnum clientIdType;
    // ClientId is a free string with no link checked against ClientIdType. It may be null on its
    // own.
    @XmlElement(name = "ClientId")
    protected String clientId;
    // CustomParameters is an optional string passed through as-is. Null omits the element on
    // marshal.
    @XmlElement(name = "CustomParameters")
    protected String customParameters;

    /**
     * Gets the value of the orderId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getOrderId() {
        return orderId;
    }

    /**
     * Sets the value of the orderId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setOrderId(String value) {
        this.orderId = value;
    }

    /**
     * Gets the value of the clientIdType property.
     *
     * @return possible object is
     * {@link MapClientIdEnum }
     */
    public MapClientIdEnum getClientIdType() {
        return clientIdType;
    }

    /**
     * Sets the value of the clientIdType property.
     *
     * @param value allowed object is
     *              {@link MapClientIdEnum }
     */
    public void setClientIdType(MapClientIdEnum value) {
        this.clientIdType = value;
    }

    /**
     * Gets the value of the clientId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setClientId(String value) {
        this.clientId = value;
    }

    /**
     * Gets the value of the customParameters property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCustomParameters() {
        return customParameters;
    }

    /**
     * Sets the value of the customParameters property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCustomParameters(String value) {
        this.customParameters = value;
    }

}
