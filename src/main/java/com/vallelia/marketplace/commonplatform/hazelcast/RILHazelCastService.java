package com.vallelia.marketplace.commonplatform.hazelcast;

import com.hazelcast.core.IMap;
import com.vallelia.marketplace.commonplatform.hazelcast.datamodel.RILHazelCastBO;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * RILHazelcast Service Declares basic services which RILHazelcast cluster
 * should provide to its clients.
 * 
 *
 */
public interface RILHazelCastService {

    <K, V extends RILHazelCastBO, M extends RILHazelCastMapEnum> V getDataFromMap(M mapEnum, K key);
    
    <K, V extends RILHazelCastBO, M extends RILHazelCastMapEnum> Map<K, V> getDataFromMap(M mapEnum, Set<K> keys);

    <K, V extends RILHazelCastBO, M extends RILHazelCastMapEnum> V putDataToMap(M mapEnum, K key, V value);

    <K, V extends RILHazelCastBO, M extends RILHazelCastMapEnum> V putDataToMap(M mapEnum, V value);

    <K, V extends RILHazelCastBO, M extends RILHazelCastMapEnum> void putDataToMap(M mapEnum, List<V> values);

    <K, V extends RILHazelCastBO, M extends RILHazelCastMapEnum> V removeFromMap(M mapEnum, K key);

    <K, V extends RILHazelCastBO, M extends RILHazelCastMapEnum> void removeFromMap(M mapEnum, List<K> keys);
    
    <K, V, M extends RILHazelCastMapEnum> V put(M mapEnum, K key, V value);

    <K, V, M extends RILHazelCastMapEnum> V get(M mapEnum, K key);
    
    <K, V, M extends RILHazelCastMapEnum> Map<K, V> get(M mapEnum, Set<K> keys);

    <K, V, M extends RILHazelCastMapEnum> V remove(M mapEnum, K key);

    <K, V> IMap<K, V> getMap(String mapName);

}
