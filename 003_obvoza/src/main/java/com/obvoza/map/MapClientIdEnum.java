package com.obvoza.map;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für MapClientIdEnum.
 * 
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <pre>
 * &lt;simpleType name="MapClientIdEnum">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NMTOKEN">
 *     &lt;enumeration value="ApplicationId"/>
 *     &lt;enumeration value="AccountNumber"/>
 *     &lt;enumeration value="Email"/>
 *     &lt;enumeration value="MSISDN"/>
 *     &lt;enumeration value="OTT"/>
 *     &lt;enumeration value="CLIENTREF"/>
 *     &lt;enumeration value="SSN"/>
 *     &lt;enumeration value="AUTOPAY"/>
 *     &lt;enumeration value="PDI"/>
 *     &lt;enumeration value="COMPANYID"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "MapClientIdEnum")
@XmlEnum
public enum MapClientIdEnum {

    @XmlEnumValue("ApplicationId")
    APPLICATION_ID("ApplicationId"),
    @XmlEnumValue("AccountNumber")
    ACCOUNT_NUMBER("AccountNumber"),
    @XmlEnumValue("Email")
    EMAIL("Email"),
    MSISDN("MSISDN"),
    OTT("OTT"),
    CLIENTREF("CLIENTREF"),
    SSN("SSN"),
    AUTOPAY("AUTOPAY"),
    PDI("PDI"),
    COMPANYID("COMPANYID");
    private final String value;

    MapClientIdEnum(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match on the XML literal. fromValue("Email") gives EMAIL, while
     * "email", an unknown value or null throw IllegalArgumentException.
     */
    public static MapClientIdEnum fromValue(String v) {
        for (MapClientIdEnum c: MapClientIdEnum.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
