package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for footer complex type.
 *
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="footer">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="MAC" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "footer", propOrder = {"mac"})
public class Footer {

  // The field is mac while the accessors are getMAC and setMAC. With FIELD access, only the field
  // name (in propOrder) and the element name MAC matter. A null MAC is left out on marshalling
  // despite required.
  @XmlElement(name = "MAC", required = true)
  protected String mac;

  /**
   * Gets the value of the mac property.
   * 
   * @return possible object is {@link String }
   * 
   */
  public String getMAC() {
    return mac;
  }

  /**
   * Sets the value of the mac property.
   * 
   * @param value allowed object is {@link String }
   * 
   */
  public void setMAC(String value) {
    this.mac = value;
  }

}
