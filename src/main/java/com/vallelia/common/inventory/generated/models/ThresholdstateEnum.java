/*
 * Three threshold levels, bound to schema type thresholdstateEnum; text converts by exact constant
 * name, and unmatched text throws.
 */
package com.vallelia.common.inventory.generated.models;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "thresholdstateEnum")
@XmlEnum
public enum ThresholdstateEnum {


    LOW,
    MEDIUM,
    HIGH;

    public String value() {
        return name();
    }

    public static ThresholdstateEnum fromValue(String v) {
        return valueOf(v);
    }

}
