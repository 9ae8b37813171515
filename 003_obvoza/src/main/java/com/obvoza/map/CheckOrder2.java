/*
 * Holds the same wrapper type as CheckOrder, under element arg0, so only the XML type name
 * CheckOrder2 differs.
 */
package com.obvoza.map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.Setter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CheckOrder2", propOrder = { "arg0" })
@Getter
@Setter
public class CheckOrder2 {

	@XmlElement(required = true)
	protected CheckOrderRequestWrapper arg0;
}
