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
@XmlType(name = "AuthorizeAccountRequest", propOrder = {
    "session",
    "invoiceNumber",
    "ancillaryData",
    "application",
    "logData"
})
public class AuthorizeAccountRequest {

    // Session is not nillable, so a null session is left out of the XML rather than sent as nil.
    @XmlElement(required = true)
    protected String session;
    // These three fields are required and nillable, so a null is sent as an explicit nil element
    // and never dropped. The same names in AdjustBalanceRequest are optional JAXBElement wrappers
    // and behave differently.
    @XmlElement(required = true, nillable = true)
    protected String invoiceNumber;
    @XmlElement(required = true, nillable = true)
    protected String ancillaryData;
    @XmlElement(required = true, nillable = true)
    protected String application;
    // Each entry becomes a repeated logData element with no wrapper. An empty list sends none.
    protected List<ApplicationSpecificLogData> logData;

    /**
     * Gets the value of the session property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSession() {
        return session;
    }

    /**
     * Sets the value of the session property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSession(String value) {
        this.session = value;
    }

    /**
     * Gets the value of the invoiceNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    /**
     * Sets the value of the invoiceNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInvoiceNumber(String value) {
        this.invoiceNumber = value;
    }

    /**
     * Gets the value of the ancillaryData property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAncillaryData() {
        return ancillaryData;
    }

    /**
     * Sets the value of the ancillaryData property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAncillaryData(String value) {
        this.ancillaryData = value;
    }

    /**
     * Gets the value of the application property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApplication() {
        return application;
    }

    /**
     * Sets the value of the application property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApplication(String value) {
        this.application = value;
    }

    /**
     * Gets the value of the logData property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the logData property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLogData().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ApplicationSpecificLogData }
     * 
     * 
     */
    public List<ApplicationSpecificLogData> getLogData() {
        // The list is created on first access, so this never returns null. Add entries to the
        // returned list, since there is no setter.
        if (logData == null) {
            logData = new ArrayList<ApplicationSpecificLogData>();
        }
        return this.logData;
    }

}
