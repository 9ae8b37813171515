/*
 * Carries an invoice ledger authorization request as a JAXB-bound bean for the
 * AuthorizeInvoiceLedger XML element. Its first seventeen elements match AuthorizeInvoice in name
 * and order. After them, dueDate takes the place of dueDateExceeded and creditcheckRef is shared,
 * then invoiceNumber and invoiceDate stand where AuthorizeInvoice has invoiceLayout, all before
 * hash. JAXB works on the fields directly, so the accessors are plain pass-throughs with no
 * validation.
 */
package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * The same propOrder rules apply: every bound field must be listed once, with its exact field
 * name, or the JAXBContext cannot be built. This class shares no code with AuthorizeInvoice, so a
 * change to an element common to both has to be made in each class separately.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "accountNumber",
    "orderRef",
    "userType",
    "userRef",
    "invoiceText",
    "mediaDistribution",
    "customerId",
    "customerName",
    "customerPostNumber",
    "customerCity",
    "customerCountry",
    "customerSosialSecurityNumber",
    "customerPhoneNumber",
    "customerEmailAddress",
    "customerCOAddress",
    "customerStreetAddress",
    "productCode",
    "dueDate",
    "creditcheckRef",
    "invoiceNumber",
    "invoiceDate",
    "hash"
})
@XmlRootElement(name = "AuthorizeInvoiceLedger")
public class AuthorizeInvoiceLedger {

    // accountNumber, userType, mediaDistribution and invoiceNumber are primitives and are always
    // marshalled. A bean built with only the String fields filled in still sends all four, each
    // with value 0.
    protected long accountNumber;
    protected String orderRef;
    protected int userType;
    protected String userRef;
    protected String invoiceText;
    protected int mediaDistribution;
    protected String customerId;
    protected String customerName;
    protected String customerPostNumber;
    protected String customerCity;
    protected String customerCountry;
    protected String customerSosialSecurityNumber;
    protected String customerPhoneNumber;
    protected String customerEmailAddress;
    protected String customerCOAddress;
    protected String customerStreetAddress;
    protected String productCode;
    // dueDate and invoiceDate are kept as plain strings; nothing here parses them or checks their
    // format.
    protected String dueDate;
    protected String creditcheckRef;
    // As an int this field cannot hold a number above 2147483647. Left unset, it is sent as 0,
    // which the receiving side cannot tell apart from a real invoice number 0.
    protected int invoiceNumber;
    protected String invoiceDate;
    protected String hash;

    public long getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(long value) {
        this.accountNumber = value;
    }

    public String getOrderRef() {
        return orderRef;
    }

    public void setOrderRef(String value) {
        this.orderRef = value;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int value) {
        this.userType = value;
    }

    public String getUserRef() {
        return userRef;
    }

    public void setUserRef(String value) {
        this.userRef = value;
    }

    public String getInvoiceText() {
        return invoiceText;
    }

    public void setInvoiceText(String value) {
        this.invoiceText = value;
    }

    public int getMediaDistribution() {
        return mediaDistribution;
    }

    public void setMediaDistribution(int value) {
        this.mediaDistribution = value;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String value) {
        this.customerId = value;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String value) {
        this.customerName = value;
    }

    public String getCustomerPostNumber() {
        return customerPostNumber;
    }

    public void setCustomerPostNumber(String value) {
        this.customerPostNumber = value;
    }

    public String getCustomerCity() {
        return customerCity;
    }

    public void setCustomerCity(String value) {
        this.customerCity = value;
    }

    public String getCustomerCountry() {
        return customerCountry;
    }

    public void setCustomerCountry(String value) {
        this.customerCountry = value;
    }

    public String getCustomerSosialSecurityNumber() {
        return customerSosialSecurityNumber;
    }

    public void setCustomerSosialSecurityNumber(String value) {
        this.customerSosialSecurityNumber = value;
    }

    public String getCustomerPhoneNumber() {
        return customerPhoneNumber;
    }

    public void setCustomerPhoneNumber(String value) {
        this.customerPhoneNumber = value;
    }

    public String getCustomerEmailAddress() {
        return customerEmailAddress;
    }

    public void setCustomerEmailAddress(String value) {
        this.customerEmailAddress = value;
    }

    public String getCustomerCOAddress() {
        return customerCOAddress;
    }

    public void setCustomerCOAddress(String value) {
        this.customerCOAddress = value;
    }

    public String getCustomerStreetAddress() {
        return customerStreetAddress;
    }

    public void setCustomerStreetAddress(String value) {
        this.customerStreetAddress = value;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String value) {
        this.productCode = value;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String value) {
        this.dueDate = value;
    }

    public String getCreditcheckRef() {
        return creditcheckRef;
    }

    public void setCreditcheckRef(String value) {
        this.creditcheckRef = value;
    }

    public int getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(int value) {
        this.invoiceNumber = value;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String value) {
        this.invoiceDate = value;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String value) {
        this.hash = value;
    }

}
