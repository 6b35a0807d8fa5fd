/*
 * Names the cluster maps the service reads and writes; getMapName supplies the string used for
 * each map lookup.
 */
package com.vallelia.marketplace.commonplatform.hazelcast;

public enum RILHazelCastMapEnum {
    PRODUCTMAP ("productmap"),
    INVENTARYMAP ("inventarymap"),
   ;

    String mapName;

    private RILHazelCastMapEnum(String mapName) {
        this.mapName = mapName;
    }

    public String getMapName() {
        return mapName;
    }
}
