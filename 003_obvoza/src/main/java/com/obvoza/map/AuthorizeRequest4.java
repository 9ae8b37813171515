package com.obvoza.map;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for authorizeRequest4 complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authorizeRequest4", propOrder = {
    "salesReq",
    "userAuth"
})
public class AuthorizeRequest4 {

    // The XML element is the capitalised SalesReq, while propOrder lists field names, which is why
    // it says salesReq. required is schema metadata and does not stop a null.
    @XmlElement(name = "SalesReq", required = true)
    protected SalesRequest3 salesReq;
    // Each list entry is written as its own repeated UserAuth element. An empty or null list
    // writes no UserAuth at all.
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
        // The list is created on first access so callers can always add to the result. JAXB fills
        // the field directly when unmarshalling.
        if (userAuth == null) {
            userAuth = new ArrayList<UserAuthentication>();
        }
        return this.userAuth;
    }

}
