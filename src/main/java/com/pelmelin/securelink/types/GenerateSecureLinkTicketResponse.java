package com.pelmelin.securelink.types;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * propOrder fixes the element order on the wire. Fields are accessed directly, not through the
 * accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GenerateSecureLinkTicketResponse", propOrder = {
    "ticket",
    "ticketExpire"
})
public class GenerateSecureLinkTicketResponse {

    @XmlElement(required = true)
    protected String ticket;
    // This is mapped as an xsd:dateTime. The calendar keeps the offset exactly as sent, and the
    // timezone is undefined if the text has none, so normalise it before comparing with local
    // time.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar ticketExpire;

    /**
     * Gets the value of the ticket property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTicket() {
        return ticket;
    }

    /**
     * Sets the value of the ticket property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTicket(String value) {
        this.ticket = value;
    }

    /**
     * Gets the value of the ticketExpire property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getTicketExpire() {
        return ticketExpire;
    }

    /**
     * Sets the value of the ticketExpire property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setTicketExpire(XMLGregorianCalendar value) {
        this.ticketExpire = value;
    }

}
