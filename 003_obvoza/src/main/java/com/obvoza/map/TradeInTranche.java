package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * </p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="tradeInTranche" type="{http://map.obvoza.com/}tradeInTrancheRequestWrapper"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TradeInTranche", propOrder = {
        "tradeInTranche"
})
public class TradeInTranche {

    // The element is named after the field, tradeInTranche. Renaming the field changes the wire
    // name and requires the same change in propOrder.
    @XmlElement(required = true)
    protected TradeInTrancheRequestWrapper tradeInTranche;

    /**
     * Gets the value of the tradeInTranche property.
     *
     * @return possible object is {@link TradeInTrancheRequestWrapper }
     */
    public TradeInTrancheRequestWrapper getTradeInTranche() {
        return tradeInTranche;
    }

    /**
     * Sets the value of the tradeInTranche property.
     *
     * @param value allowed object is {@link TradeInTrancheRequestWrapper }
     */
    public void setTradeInTranche(TradeInTrancheRequestWrapper value) {
        this.tradeInTranche = value;
    }

}
