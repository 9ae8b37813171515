/*
 * Pairs a required SalesRequest3 with a repeating list of UserAuthentication elements, bound by
 * JAXB through its fields in the order SalesReq, UserAuth.
 */
package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "authorizeRequest4", propOrder = { "salesReq", "userAuth" })
public class AuthorizeRequest4 {

    @XmlElement(name = "SalesReq", required = true)
    protected SalesRequest3 salesReq;
    @XmlElement(name = "UserAuth")
    protected List<UserAuthentication> userAuth;

    public SalesRequest3 getSalesReq() {
        return salesReq;
    }

    public void setSalesReq(SalesRequest3 value) {
        this.salesReq = value;
    }

    // Creates the list on the first call and returns the live list; there is no setter, so callers
    // add entries to the returned list. It is empty rather than null when no entries exist.
    public List<UserAuthentication> getUserAuth() {
        if (userAuth == null) {
            userAuth = new ArrayList<UserAuthentication>();
        }
        return this.userAuth;
    }

}
