package com.pelmelin.securelink.types;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * propOrder fixes the element order on the wire. Fields are accessed directly, not through the
 * accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GenerateSecureLinkTicketRequest", propOrder = {
    "ticketName",
    "nameValuePairs"
})
public class GenerateSecureLinkTicketRequest {

    @XmlElement(required = true)
    protected String ticketName;
    // Each pair becomes a repeated element with no wrapper. If there are no pairs, the request
    // carries only the ticket name.
    protected List<NameValuePair> nameValuePairs;

    /**
     * Gets the value of the ticketName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTicketName() {
        return ticketName;
    }

    /**
     * Sets the value of the ticketName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTicketName(String value) {
        this.ticketName = value;
    }

    /**
     * Gets the value of the nameValuePairs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the nameValuePairs property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNameValuePairs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link NameValuePair }
     * 
     * 
     */
    public List<NameValuePair> getNameValuePairs() {
        // The list is created on first access, so this never returns null. Add pairs to the
        // returned list, since there is no setter.
        if (nameValuePairs == null) {
            nameValuePairs = new ArrayList<NameValuePair>();
        }
        return this.nameValuePairs;
    }

}
