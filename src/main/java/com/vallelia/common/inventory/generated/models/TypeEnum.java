/*
 * Two channel kinds, ONLINE and STORE, bound to schema type typeEnum and converted by exact
 * constant name.
 */
package com.vallelia.common.inventory.generated.models;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "typeEnum")
@XmlEnum
public enum TypeEnum {


    ONLINE,
    STORE;

    public String value() {
        return name();
    }

    public static TypeEnum fromValue(String v) {
        return valueOf(v);
    }

}
