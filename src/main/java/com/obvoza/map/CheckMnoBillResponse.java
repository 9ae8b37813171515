package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for CheckMnoBillResponse complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="CheckMnoBillResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="checkMnoBillResponseWrapper" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckMnoBillResponse", propOrder = {
        "_return"
})
public class CheckMnoBillResponse {

    // Java forbids a field named return, so the field is _return and this annotation restores the
    // element name "return". propOrder must list the Java name _return. The element is optional,
    // so this is null when absent.
    @XmlElement(name = "return")
    protected CheckMnoBillResponseWrapper _return;

    /**
     * Gets the value of the return property.
     *
     * @return possible object is
     * {@link CheckMnoBillResponseWrapper }
     */
    public CheckMnoBillResponseWrapper getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     *
     * @param value allowed object is
     *              {@link CheckMnoBillResponseWrapper }
     */
    public void setReturn(CheckMnoBillResponseWrapper value) {
        this._return = value;
    }

}
