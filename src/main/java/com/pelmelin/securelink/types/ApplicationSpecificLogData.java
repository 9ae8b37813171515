package com.pelmelin.securelink.types;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a recursive tree. Children and attributes hold the same type, so this class puts no
 * limit on nesting depth.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ApplicationSpecificLogData", propOrder = {
    "name",
    "value",
    "children",
    "attributes"
})
public class ApplicationSpecificLogData {

    @XmlElement(required = true)
    protected String name;
    // A null value is still written, as an element marked xsi:nil, so the name/value pair always
    // appears with both parts.
    @XmlElement(required = true, nillable = true)
    protected String value;
    // These lists have no wrapper element. Each item becomes a repeated element named after the
    // field, and an empty or null list writes nothing.
    protected List<ApplicationSpecificLogData> children;
    protected List<ApplicationSpecificLogData> attributes;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the children property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the children property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getChildren().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ApplicationSpecificLogData }
     * 
     * 
     */
    public List<ApplicationSpecificLogData> getChildren() {
        // The list is created on first access, so this never returns null. After unmarshalling
        // input with no items, the field stays null until this runs. Callers change the contents
        // through the returned list, since there is no setter.
        if (children == null) {
            children = new ArrayList<ApplicationSpecificLogData>();
        }
        return this.children;
    }

    /**
     * Gets the value of the attributes property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a {@code set} method for the attributes property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAttributes().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ApplicationSpecificLogData }
     * 
     * 
     */
    public List<ApplicationSpecificLogData> getAttributes() {
        // The list is created on first access, like children, and changed in place through the
        // returned reference.
        if (attributes == null) {
            attributes = new ArrayList<ApplicationSpecificLogData>();
        }
        return this.attributes;
    }

}
