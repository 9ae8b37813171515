/**
 * QUALIFIED puts every local element of these types in this namespace, not only the top-level
 * ones.
 */
@jakarta.xml.bind.annotation.XmlSchema(namespace = "http://types.secureLink.pelmelin.com", elementFormDefault = jakarta.xml.bind.annotation.XmlNsForm.QUALIFIED)
package com.pelmelin.securelink.types;
