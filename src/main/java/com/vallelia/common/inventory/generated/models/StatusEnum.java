/*
 * Lists the four item availability states, which JAXB binds to schema type statusEnum by exact
 * constant name.
 */
package com.vallelia.common.inventory.generated.models;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "statusEnum")
@XmlEnum
public enum StatusEnum {


    AVAILABLE,
    NOTAVAILABLE,
    BACKORDER,
    PREORDER;

    public String value() {
        return name();
    }

    /**
     * Unmatched text throws IllegalArgumentException.
     */
    public static StatusEnum fromValue(String v) {
        return valueOf(v);
    }

}
