/*
 * Unmarshalling target for the AccomplishPremiumSmsResponse element, whose whole reply is one
 * string result.
 */
package com.obvoza.external.pxorder;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"accomplishPremiumSmsResult"})
@XmlRootElement(name = "AccomplishPremiumSmsResponse")
public class AccomplishPremiumSmsResponse {
    // Maps the capitalised wire element onto the lower-case field; without this name JAXB would
    // look for an element spelled like the field and leave the result null.
    @XmlElement(name = "AccomplishPremiumSmsResult")
    protected String accomplishPremiumSmsResult;

    public String getAccomplishPremiumSmsResult() {
        return accomplishPremiumSmsResult;
    }

    public void setAccomplishPremiumSmsResult(String value) {
        this.accomplishPremiumSmsResult = value;
    }
}
