package com.obvoza.map;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for getMSISDNInfoResp complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="getMSISDNInfoResp">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="accounts" type="{http://responder.map.obvoza.com}accountInfo" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getMSISDNInfoResp", propOrder = {
	"accounts"
})
public class GetMSISDNInfoResp {

    // Stays null until first read, or when an unmarshalled document has no accounts elements,
    // which minOccurs 0 allows.
    protected List<AccountInfo2> accounts;

    /**
     * Gets the value of the accounts property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a <CODE>set</CODE>
     * method for the accounts property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAccounts().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link AccountInfo2 }
     * 
     * 
     */
    public List<AccountInfo2> getAccounts() {
        // Created lazily so callers never get null. Callers then change this same list, and the
        // marshaller writes whatever it holds.
        if (accounts == null) {
            accounts = new ArrayList<AccountInfo2>();
        }
        return this.accounts;
    }

}
