package com.obvoza.map;

import jakarta.xml.bind.annotation.XmlEnum;
import jakarta.xml.bind.annotation.XmlEnumValue;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for MapClientIdEnum.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>{@code
 * <simpleType name="MapClientIdEnum">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="ApplicationId"/>
 *     <enumeration value="AccountNumber"/>
 *     <enumeration value="Email"/>
 *     <enumeration value="MSISDN"/>
 *     <enumeration value="OTT"/>
 *     <enumeration value="CLIENTREF"/>
 *     <enumeration value="SSN"/>
 *     <enumeration value="AUTOPAY"/>
 *     <enumeration value="PDI"/>
 *     <enumeration value="COMPANYID"/>
 *   </restriction>
 * </simpleType>
 * }</pre>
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
     * The match on the wire value is exact and case-sensitive: "Email" gives EMAIL, but "EMAIL"
     * matches nothing. Unknown or null input throws IllegalArgumentException.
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
