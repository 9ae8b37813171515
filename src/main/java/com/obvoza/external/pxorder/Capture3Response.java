/*
 * Result bean for the Capture3Response element: a single string that JAXB fills and this class
 * leaves unparsed.
 */
package com.obvoza.external.pxorder;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "capture3Result"
})
@XmlRootElement(name = "Capture3Response")
public class Capture3Response {

    // The explicit capitalized name is required for the element to bind to this lower-case field.
    @XmlElement(name = "Capture3Result")
    protected String capture3Result;

    public String getCapture3Result() {
        return capture3Result;
    }

    public void setCapture3Result(String value) {
        this.capture3Result = value;
    }

}
