package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Java class for purchaseRequest4 complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="purchaseRequest4">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SalesReq" type="salesRequest3"/>
 *         &lt;element name="UserAuth" type="UserAuthentication" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "purchaseRequest4", propOrder = {
    "salesReq",
    "userAuth"
})
public class PurchaseRequest4 {

    // SalesReq is required and always precedes the UserAuth elements.
    @XmlElement(name = "SalesReq", required = true)
    protected SalesRequest3 salesReq;
    // There are zero or more UserAuth elements, one per list entry, in list order. A null list and
    // an empty list both write none.
    @XmlElement(name = "UserAuth")
    protected List<UserAuthentication> userAuth;

    /**
     * Gets the value of the salesReq property.
     * 
     * @return
     *     possible object is
     *     {@link SalesRequest3 }
     *     
     */
    public SalesRequest3 getSalesReq() {
        return salesReq;
    }

    /**
     * Sets the value of the salesReq property.
     * 
     * @param value
     *     allowed object is
     *     {@link SalesRequest3 }
     *     
     */
    public void setSalesReq(SalesRequest3 value) {
        this.salesReq = value;
    }

    /**
     * Gets the value of the userAuth property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the userAuth property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUserAuth().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UserAuthentication }
     * 
     * 
     */
    public List<UserAuthentication> getUserAuth() {
        // The list is created lazily, so the getter never returns null and callers add entries
        // through the returned list.
        if (userAuth == null) {
            userAuth = new ArrayList<UserAuthentication>();
        }
        return this.userAuth;
    }

}
