/*
 * Wraps a list of ArrayOfString rows as a named XML type, one ArrayOfString element per row, in
 * list order. It is the grid that AddMultipleOrderLines sends as its order details.
 */
package com.obvoza.external.pxorder;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfArrayOfString", propOrder = {"arrayOfString"})
public class ArrayOfArrayOfString {
    // Being nillable, a null entry in the list is written as an empty element marked nil, so row
    // positions are kept.
    @XmlElement(name = "ArrayOfString", nillable = true)
    protected List<ArrayOfString> arrayOfString;

    // Creates the list on first call and returns the live list, so callers add rows straight into
    // it; two adds produce two ArrayOfString elements in that order.
    public List<ArrayOfString> getArrayOfString() {
        if (arrayOfString == null) {
            arrayOfString = new ArrayList<ArrayOfString>();
        }
        return this.arrayOfString;
    }
}
