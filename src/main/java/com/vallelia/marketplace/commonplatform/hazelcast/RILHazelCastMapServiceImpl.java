package com.vallelia.marketplace.commonplatform.hazelcast;

import com.hazelcast.client.HazelcastClientNotActiveException;
import com.hazelcast.core.HazelcastInstance;
import com.hazelcast.core.HazelcastInstanceNotActiveException;
import com.hazelcast.core.IMap;
import com.vallelia.marketplace.commonplatform.hazelcast.datamodel.RILHazelCastBO;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Implements {@link RILHazelCastService} on top of the maps in the Hazelcast
 * cluster.
 * 
 *
 */
public class RILHazelCastMapServiceImpl implements RILHazelCastService {
    private static Logger LOG = Logger.getLogger(RILHazelCastMapServiceImpl.class);
    /**
     * Replaced by getMap when the client reports itself inactive; other service instances keep
     * their own reference.
     */
    private HazelcastInstance client;

    public RILHazelCastMapServiceImpl(HazelcastInstance client) {
        this.client = client;
    }

    @Override
    public <K, V extends RILHazelCastBO, M extends RILHazelCastMapEnum> V getDataFromMap(M mapEnum, K key) {
        // Every operation resolves its map through getMap, so only the lookup is retried after a
        // lost client; an error from the map call itself propagates.
        IMap<K, V> dataMap = getMap(mapEnum.getMapName());
        return dataMap.get(key);
    }

    @Override
    public <K, V extends RILHazelCastBO, M extends RILHazelCastMapEnum> Map<K, V> getDataFromMap(M mapEnum, Set<K> keys) {
        IMap<K, V> dataMap = getMap(mapEnum.getMapName());
        return dataMap.getAll(keys);
    }

    @Override
    public <K, V extends RILHazelCastBO, M extends RILHazelCastMapEnum> V putDataToMap(M mapEnum, K key, V value) {
        IMap<K, V> dataMap = getMap(mapEnum.getMapName());
        return dataMap.put(key, value);
    }

    @Override
    public <K, V extends RILHazelCastBO, M extends RILHazelCastMapEnum> V putDataToMap(M mapEnum, V value) {
        IMap<K, V> dataMap = getMap(mapEnum.getMapName());
        // The key comes from value.getKey() through an unchecked cast to K; a mismatched key type
        // is not detected here.
        return dataMap.put((K) value.getKey(), value);
    }

    @Override
    public <K, V extends RILHazelCastBO, M extends RILHazelCastMapEnum> void putDataToMap(M mapEnum, List<V> values) {
        IMap<K, V> dataMap = getMap(mapEnum.getMapName());
        // Built in a Hashtable, so a null key or value throws NullPointerException before anything
        // is written; for duplicate keys the last value wins.
        Map<K, V> map = getMap(values);
        dataMap.putAll(map);
    }

    private <K, V extends RILHazelCastBO> Map<K, V> getMap(List<V> list) {
        Map<K, V> map = new Hashtable<K, V>();
        for (V value : list) {
            map.put((K) value.getKey(), value);
        }
        return map;
    }

    @Override
    public <K, V extends RILHazelCastBO, M extends RILHazelCastMapEnum> V removeFromMap(M mapEnum, K key) {
        IMap<K, V> dataMap = getMap(mapEnum.getMapName());
        return dataMap.remove(key);
    }

    @Override
    public <K, V extends RILHazelCastBO, M extends RILHazelCastMapEnum> void removeFromMap(M mapEnum, List<K> keys) {
        IMap<K, V> dataMap = getMap(mapEnum.getMapName());
        // Each key is a separate remove call, so a failure part way leaves earlier keys already
        // removed.
        for (K key : keys) {
            dataMap.remove(key);
        }
    }

    /**
     * Put data using map name as RILHazelCastMapEnum eg: PRODUCTMAP,
     * INVENTARYMAP in generic way. goal is to put data
     * without any business logic.
     * 
     * @param key
     *            for this value
     * @param value
     *            to be cached
     * @return previous value cached
     */
    @Override
    public <K, V, M extends RILHazelCastMapEnum> V put(M mapEnum, K key, V value) {
        // Unlike putDataToMap, V is unbounded here, so any value type can be stored.
        IMap<K, V> dataMap = getMap(mapEnum.getMapName());
        return dataMap.put(key, value);
    }

    /**
     * Get data using map name as RILHazelCastMapEnum eg: PRODUCTMAP,
     * INVENTARYMAP in generic way. goal is to get data
     * without any business logic.
     * 
     * @param key
     *            for this value
     * 
     * @return value cached
     */
    @Override
    public <K, V, M extends RILHazelCastMapEnum> V get(M mapEnum, K key) {
        IMap<K, V> dataMap = getMap(mapEnum.getMapName());
        return dataMap.get(key);
    }

    @Override
    public <K, V, M extends RILHazelCastMapEnum> Map<K, V> get(M mapEnum, Set<K> keys) {
        IMap<K, V> dataMap = getMap(mapEnum.getMapName());
        return dataMap.getAll(keys);
    }

    /**
     * Remove data using map name as RILHazelCastMapEnum eg: PRODUCTMAP,
     * INVENTARYMAP in generic way. goal is to remove
     * data cached in map without any business logic.
     * 
     * @param key
     *            for this value
     * @return value that was removed
     */
    @Override
    public <K, V, M extends RILHazelCastMapEnum> V remove(M mapEnum, K key) {
        IMap<K, V> dataMap = getMap(mapEnum.getMapName());
        return dataMap.remove(key);
    }

    /**
     * Looks up the named map; if the client is no longer active, a new client
     * is obtained from the factory and the lookup is retried once.
     */
    @Override
    public <K, V> IMap<K, V> getMap(String mapName) {
        // Only one retry: if the new client's lookup also fails, that exception reaches the
        // caller.
        IMap<K, V> dataMap = null;
        try {
            dataMap = client.getMap(mapName);
        } catch(HazelcastInstanceNotActiveException exp) {
            LOG.error("Got HazelcastInstanceNotActiveException, creating new client");
            // Also replaces the factory's shared client, so later getInstance calls get the new
            // one.
            this.client = RILHazelCastServiceFactory.getNewClient();
            dataMap = client.getMap(mapName);
        }
        catch(HazelcastClientNotActiveException exp) {
            LOG.error("Got HazelcastClientNotActiveException, creating new client");
            this.client = RILHazelCastServiceFactory.getNewClient();
            dataMap = client.getMap(mapName);
        }
        
        return dataMap;
    }

}
