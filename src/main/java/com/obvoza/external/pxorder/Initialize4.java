package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="accountNumber" type="{http://www.w3.org/2001/XMLSchema}long"/>
 *         &lt;element name="purchaseOperation" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="price" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="priceArgList" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="currency" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="vat" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="orderID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="productNumber" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="clientIPAddress" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="externalID" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="returnUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="view" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="viewType" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="agreementRef" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="cancelUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="hash" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "accountNumber",
    "purchaseOperation",
    "price",
    "priceArgList",
    "currency",
    "vat",
    "orderID",
    "productNumber",
    "description",
    "clientIPAddress",
    "externalID",
    "returnUrl",
    "view",
    "viewType",
    "agreementRef",
    "cancelUrl",
    "hash"
})
@XmlRootElement(name = "Initialize4")
public class Initialize4 {

    // Compared with Initialize3, this type has no orderType or period and adds currency,
    // agreementRef and cancelUrl. Each root element name differs, so the request classes are not
    // interchangeable. Fields are bound directly, and propOrder fixes their order on the wire.
    protected long accountNumber;
    protected String purchaseOperation;
    // price is a primitive int, so an unset price is sent as 0 and cannot exceed 2147483647.
    protected int price;
    protected String priceArgList;
    // currency sits between priceArgList and vat in the schema sequence, and propOrder must keep
    // that place. Null leaves the element out.
    protected String currency;
    // vat is a required int, so it is written as 0 when never set.
    protected int vat;
    // The element is orderID with a capital ID, unlike orderId in Credit5. The field name is the
    // element name.
    protected String orderID;
    protected String productNumber;
    protected String description;
    protected String clientIPAddress;
    protected String externalID;
    protected String returnUrl;
    protected String view;
    // viewType is required and always sent, while the optional view is dropped when null.
    protected int viewType;
    // agreementRef and cancelUrl come after viewType and before hash in the sequence. Any new
    // field must go into propOrder at its schema position.
    protected String agreementRef;
    protected String cancelUrl;
    // hash is last in the sequence. Nothing here derives or updates it when other fields change,
    // so it is sent exactly as set.
    protected String hash;

    /**
     * Gets the value of the accountNumber property.
     *
     */
    public long getAccountNumber() {
        return accountNumber;
    }

    /**
     * Sets the value of the accountNumber property.
     *
     */
    public void setAccountNumber(long value) {
        this.accountNumber = value;
    }

    /**
     * Gets the value of the purchaseOperation property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPurchaseOperation() {
        // This and the other String getters return null when the value was never set, or when the
        // element was absent on unmarshalling.
        return purchaseOperation;
    }

    /**
     * Sets the value of the purchaseOperation property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPurchaseOperation(String value) {
        this.purchaseOperation = value;
    }

    /**
     * Gets the value of the price property.
     *
     */
    public int getPrice() {
        return price;
    }

    /**
     * Sets the value of the price property.
     *
     */
    public void setPrice(int value) {
        this.price = value;
    }

    /**
     * Gets the value of the priceArgList property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getPriceArgList() {
        return priceArgList;
    }

    /**
     * Sets the value of the priceArgList property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setPriceArgList(String value) {
        this.priceArgList = value;
    }

    /**
     * Gets the value of the currency property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Sets the value of the currency property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCurrency(String value) {
        this.currency = value;
    }

    /**
     * Gets the value of the vat property.
     *
     */
    public int getVat() {
        return vat;
    }

    /**
     * Sets the value of the vat property.
     *
     */
    public void setVat(int value) {
        this.vat = value;
    }

    /**
     * Gets the value of the orderID property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getOrderID() {
        return orderID;
    }

    /**
     * Sets the value of the orderID property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setOrderID(String value) {
        this.orderID = value;
    }

    /**
     * Gets the value of the productNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getProductNumber() {
        return productNumber;
    }

    /**
     * Sets the value of the productNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setProductNumber(String value) {
        this.productNumber = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the clientIPAddress property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getClientIPAddress() {
        return clientIPAddress;
    }

    /**
     * Sets the value of the clientIPAddress property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setClientIPAddress(String value) {
        this.clientIPAddress = value;
    }

    /**
     * Gets the value of the externalID property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getExternalID() {
        return externalID;
    }

    /**
     * Sets the value of the externalID property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setExternalID(String value) {
        this.externalID = value;
    }

    /**
     * Gets the value of the returnUrl property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getReturnUrl() {
        return returnUrl;
    }

    /**
     * Sets the value of the returnUrl property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setReturnUrl(String value) {
        this.returnUrl = value;
    }

    /**
     * Gets the value of the view property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getView() {
        return view;
    }

    /**
     * Sets the value of the view property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setView(String value) {
        this.view = value;
    }

    /**
     * Gets the value of the viewType property.
     *
     */
    public int getViewType() {
        return viewType;
    }

    /**
     * Sets the value of the viewType property.
     *
     */
    public void setViewType(int value) {
        this.viewType = value;
    }

    /**
     * Gets the value of the agreementRef property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAgreementRef() {
        return agreementRef;
    }

    /**
     * Sets the value of the agreementRef property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAgreementRef(String value) {
        this.agreementRef = value;
    }

    /**
     * Gets the value of the cancelUrl property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getCancelUrl() {
        return cancelUrl;
    }

    /**
     * Sets the value of the cancelUrl property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setCancelUrl(String value) {
        this.cancelUrl = value;
    }

    /**
     * Gets the value of the hash property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getHash() {
        return hash;
    }

    /**
     * Sets the value of the hash property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setHash(String value) {
        this.hash = value;
    }

}
