/*
 * Request body for AddMultipleOrderLines, holding an account, an order reference, an item count, a
 * grid of order-detail strings and a hash. JAXB writes these in the propOrder sequence, naming
 * each element after its field. The details are an ArrayOfArrayOfString whose rows the caller adds
 * through that object's live list.
 */
package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"accountNumber", "orderRef", "numberOfItems", "orderDetails", "hash"})
@XmlRootElement(name = "AddMultipleOrderLines")
public class AddMultipleOrderLines {
    protected long accountNumber;
    protected String orderRef;
    // Nothing here ties this count to the rows in orderDetails, so the caller sets both; for
    // example, after adding three rows it sets 3.
    protected int numberOfItems;
    // When left null, no orderDetails element is written at all.
    protected ArrayOfArrayOfString orderDetails;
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

    /**
     * Sets the value of the orderRef property.
     * @param value allowed object is {@link String }
     */
    public void setOrderRef(String value) {
        this.orderRef = value;
    }

    public int getNumberOfItems() {
        return numberOfItems;
    }

    public void setNumberOfItems(int value) {
        this.numberOfItems = value;
    }

    public ArrayOfArrayOfString getOrderDetails() {
        return orderDetails;
    }

    public void setOrderDetails(ArrayOfArrayOfString value) {
        this.orderDetails = value;
    }

    public String getHash() {
        return hash;
    }

    /**
     * Sets the value of the hash property.
     * @param value allowed object is {@link String }
     */
    public void setHash(String value) {
        this.hash = value;
    }
}
