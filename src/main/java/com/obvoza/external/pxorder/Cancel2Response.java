/*
 * Carries the single string result of a Cancel2 request as the JAXB-bound Cancel2Response element,
 * left unparsed.
 */
package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "cancel2Result"
})
@XmlRootElement(name = "Cancel2Response")
public class Cancel2Response {

    // The explicit name matches the capitalized element; with the default name the field would
    // stay null.
    @XmlElement(name = "Cancel2Result")
    protected String cancel2Result;

    public String getCancel2Result() {
        return cancel2Result;
    }

    public void setCancel2Result(String value) {
        this.cancel2Result = value;
    }

}
