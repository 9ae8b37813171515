package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for checkOrderRequest3 complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="checkOrderRequest3">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="OrderId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="CustomParameters" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "checkOrderRequest3", propOrder = {
        "orderId",
        "customParameters"
})
public class CheckOrderRequest3 {

    // This carries the same OrderId and CustomParameters as CheckOrderRequest, without the
    // ClientIdType and ClientId pair. OrderId is required, but it is only enforced under schema
    // validation.
    @XmlElement(name = "OrderId", required = true)
    protected String orderId;
    // CustomParameters is optional, so null leaves the element out on marshal.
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
