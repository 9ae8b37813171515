/*
 * Holds strings for JAXB as repeated, possibly nil elements, read and written through the field.
 */
package com.obvoza.external.pxorder;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfString", propOrder = {"string"})
public class ArrayOfString {
    @XmlElement(nillable = true)
    protected List<String> string;

    public List<String> getString() {
        // The list is created on first access, so callers get a non-null live list to add to.
        if (string == null) {
            string = new ArrayList<String>();
        }
        return this.string;
    }
}
