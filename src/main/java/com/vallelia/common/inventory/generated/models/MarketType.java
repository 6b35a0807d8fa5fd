/*
 * Defines the single market type, which JAXB binds to schema type marketType by exact constant
 * name.
 */
package com.vallelia.common.inventory.generated.models;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "marketType")
@XmlEnum
public enum MarketType {


    /**
     * Digital
     * 
     */
    DIGITAL;

    public String value() {
        return name();
    }

    /**
     * Unmatched text throws IllegalArgumentException.
     */
    public static MarketType fromValue(String v) {
        return valueOf(v);
    }

}
