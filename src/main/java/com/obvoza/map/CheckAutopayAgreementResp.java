package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CheckAutopayAgreementResp complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="CheckAutopayAgreementResp">
 *   &lt;complexContent>
 *     &lt;extension base="Response">
 *       &lt;sequence>
 *         &lt;element name="AccumulatedAmount" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="AmountLimit" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="AutopayAgreementType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="AutopayID" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ChangedDate" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="CreatedDate" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="CurrencyISOString" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="CustomParameters" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ExpiryDate" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="LastTransactionTime" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="MaxAmount" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="MinAmount" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="MSISDN" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="Status" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="TransactionCount" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckAutopayAgreementResp", propOrder = {
        "accumulatedAmount",
        "amountLimit",
        "autopayAgreementType",
        "autopayID",
        "changedDate",
        "createdDate",
        "currencyISOString",
        "customParameters",
        "expiryDate",
        "lastTransactionTime",
        "maxAmount",
        "minAmount",
        "msisdn",
        "status",
        "transactionCount"
})
public class CheckAutopayAgreementResp
        extends Response {

    // With field access JAXB reads and writes these fields directly, so these annotations decide
    // the XML names, not the accessors. Each field name must also appear in propOrder, or building
    // the JAXB context fails. On marshal, the elements inherited from Response come before these.
    @XmlElement(name = "AccumulatedAmount")
    protected int accumulatedAmount;
    @XmlElement(name = "AmountLimit")
    protected int amountLimit;
    // required=true shapes the generated schema only. Unless a schema is set on the unmarshaller,
    // a response missing this element still unmarshals, with the field left null.
    @XmlElement(name = "AutopayAgreementType", required = true)
    protected String autopayAgreementType;
    @XmlElement(name = "AutopayID", required = true)
    protected String autopayID;
    // ChangedDate, CreatedDate and ExpiryDate are kept as plain strings. No date parsing or format
    // check happens here, so callers get the text exactly as it arrived.
    @XmlElement(name = "ChangedDate", required = true)
    protected String changedDate;
    @XmlElement(name = "CreatedDate", required = true)
    protected String createdDate;
    @XmlElement(name = "CurrencyISOString", required = true)
    protected String currencyISOString;
    // This element is optional (minOccurs=0). A null value is left out on marshal, and an absent
    // element leaves null on unmarshal.
    @XmlElement(name = "CustomParameters")
    protected String customParameters;
    @XmlElement(name = "ExpiryDate", required = true)
    protected String expiryDate;
    // LastTransactionTime is also optional and a plain string, so it may be null even when the
    // other dates are present.
    @XmlElement(name = "LastTransactionTime")
    protected String lastTransactionTime;
    // Nothing here checks that MinAmount is at most MaxAmount, or that AccumulatedAmount stays
    // within AmountLimit. The values are carried exactly as received.
    @XmlElement(name = "MaxAmount")
    protected int maxAmount;
    @XmlElement(name = "MinAmount")
    protected int minAmount;
    // The element name is upper-case "MSISDN" and the accessors follow it as getMSISDN/setMSISDN.
    // Name matching is case-sensitive, so an element spelled "Msisdn" would not bind here.
    @XmlElement(name = "MSISDN", required = true)
    protected String msisdn;
    @XmlElement(name = "Status", required = true)
    protected String status;
    @XmlElement(name = "TransactionCount")
    protected int transactionCount;

    /**
     * Gets the value of the accumulatedAmount property.
     */
    public int getAccumulatedAmount() {
        // This returns 0 both when the peer sent 0 and when the element was absent.
        return accumulatedAmount;
    }

    /**
     * Sets the value of the accumulatedAmount property.
     */
    public void setAccumulatedAmount(int value) {
        this.accumulatedAmount = value;
    }

    /**
     * Gets the value of the amountLimit property.
     */
    public int getAmountLimit() {
        return amountLimit;
    }

    /**
     * Sets the value of the amountLimit property.
     */
    public void setAmountLimit(int value) {
        this.amountLimit = value;
    }

    /**
     * Gets the value of the autopayAgreementType property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAutopayAgreementType() {
        return autopayAgreementType;
    }

    /**
     * Sets the value of the autopayAgreementType property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAutopayAgreementType(String value) {
        this.autopayAgreementType = value;
    }

    /**
     * Gets the value of the autopayID property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getAutopayID() {
        return autopayID;
    }

    /**
     * Sets the value of the autopayID property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAutopayID(String value) {
        this.autopayID = value;
    }

    /**
     * Gets the value of the changedDate property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getChangedDate() {
        return changedDate;
    }

    /**
     * Sets the value of the changedDate property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setChangedDate(String value) {
        this.changedDate = value;
    }

    /**
     * Gets the value of the createdDate property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCreatedDate() {
        return createdDate;
    }

    /**
     * Sets the value of the createdDate property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCreatedDate(String value) {
        this.createdDate = value;
    }

    /**
     * Gets the value of the currencyISOString property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getCurrencyISOString() {
        return currencyISOString;
    }

    /**
     * Sets the value of the currencyISOString property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCurrencyISOString(String value) {
        this.currencyISOString = value;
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

    /**
     * Gets the value of the expiryDate property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getExpiryDate() {
        return expiryDate;
    }

    /**
     * Sets the value of the expiryDate property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setExpiryDate(String value) {
        this.expiryDate = value;
    }

    /**
     * Gets the value of the lastTransactionTime property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLastTransactionTime() {
        return lastTransactionTime;
    }

    /**
     * Sets the value of the lastTransactionTime property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLastTransactionTime(String value) {
        this.lastTransactionTime = value;
    }

    /**
     * Gets the value of the maxAmount property.
     */
    public int getMaxAmount() {
        return maxAmount;
    }

    /**
     * Sets the value of the maxAmount property.
     */
    public void setMaxAmount(int value) {
        this.maxAmount = value;
    }

    /**
     * Gets the value of the minAmount property.
     */
    public int getMinAmount() {
        return minAmount;
    }

    /**
     * Sets the value of the minAmount property.
     */
    public void setMinAmount(int value) {
        this.minAmount = value;
    }

    /**
     * Gets the value of the msisdn property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMSISDN() {
        return msisdn;
    }

    /**
     * Sets the value of the msisdn property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMSISDN(String value) {
        this.msisdn = value;
    }

    /**
     * Gets the value of the status property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setStatus(String value) {
        this.status = value;
    }

    /**
     * Gets the value of the transactionCount property.
     */
    public int getTransactionCount() {
        return transactionCount;
    }

    /**
     * Sets the value of the transactionCount property.
     */
    public void setTransactionCount(int value) {
        this.transactionCount = value;
    }

}
