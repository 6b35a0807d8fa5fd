/*
 * Three outcome codes for the cache service response, bound to schema type statusEnum and
 * converted by exact constant name.
 */
package com.vallelia.common.rilhazelcastresponse.generated.models;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "statusEnum")
@XmlEnum
public enum StatusEnum {


    SUCCESS,
    ERROR,
    FATAL;

    public String value() {
        return name();
    }

    public static StatusEnum fromValue(String v) {
        return valueOf(v);
    }

}
