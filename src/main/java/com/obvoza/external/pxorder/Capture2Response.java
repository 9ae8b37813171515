/*
 * Holds the one string result of a Capture2 request as the JAXB-bound Capture2Response element,
 * without parsing it.
 */
package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "capture2Result"
})
@XmlRootElement(name = "Capture2Response")
public class Capture2Response {

    // Naming the element explicitly maps the capitalized element onto this field; the default name
    // would leave it null.
    @XmlElement(name = "Capture2Result")
    protected String capture2Result;

    public String getCapture2Result() {
        return capture2Result;
    }

    public void setCapture2Result(String value) {
        this.capture2Result = value;
    }

}
