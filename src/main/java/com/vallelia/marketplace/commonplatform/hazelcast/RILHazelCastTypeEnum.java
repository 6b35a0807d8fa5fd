/*
 * Service kinds accepted by the factory, where LIST always throws.
 */
package com.vallelia.marketplace.commonplatform.hazelcast;

public enum RILHazelCastTypeEnum {
    MAP, LIST
}
