package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for header2 complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType name="header2">
 *   &lt;complexContent>
 *     &lt;extension base="{http://responder.map.obvoza.com}header">
 *       &lt;sequence>
 *         &lt;element ref="{http://responder.map.obvoza.com}TraceID" minOccurs="0"/>
 *         &lt;element ref="{http://responder.map.obvoza.com}ChainID" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */


@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "header2", propOrder = {
	"traceID",
	"chainID"
})
public class Header2
    extends Header
{

    // Both fields are optional and left out when null. They follow all Head and Header elements in
    // the output.
    @XmlElement(name = "TraceID")
    protected String traceID;
    // Header2 lists no XmlSeeAlso, so it is the deepest header type JAXB learns about through this
    // chain. Renaming either field needs a matching propOrder change.
    @XmlElement(name = "ChainID")
    protected String chainID;

    /**
     * Gets the value of the traceID property.
     * 
     */
    public String getTraceID() {
        return traceID;
    }

    /**
     * Sets the value of the traceID property.
     * 
     */
    public void setTraceID(String value) {
        this.traceID = value;
    }

    /**
     * Gets the value of the chainID property.
     * 
     */
    public String getChainID() {
        return chainID;
    }

    /**
     * Sets the value of the chainID property.
     * 
     */
    public void setChainID(String value) {
        this.chainID = value;
    }

}
