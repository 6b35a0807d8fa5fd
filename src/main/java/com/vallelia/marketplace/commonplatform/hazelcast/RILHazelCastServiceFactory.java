/*
 * Builds cache services that share one lazily created Hazelcast client held in a static field.
 * getInstance wraps the current client in a map service; getNewClient replaces the shared client,
 * which the map service calls when its client is no longer active.
 */
package com.vallelia.marketplace.commonplatform.hazelcast;

import com.hazelcast.client.HazelcastClient;
import com.hazelcast.core.HazelcastInstance;

public class RILHazelCastServiceFactory {
    static HazelcastInstance client;

    public static RILHazelCastService getInstance(RILHazelCastTypeEnum type) {
        RILHazelCastService service;
        switch (type) {
            case MAP:
                service = new RILHazelCastMapServiceImpl(getClient());
                break;

            case LIST:
                // Requesting LIST always fails with an unchecked exception.
                throw new RuntimeException("List is not yet implemented");

            default:
                service = new RILHazelCastMapServiceImpl(getClient());
                break;

        }
        return service;
    }

    public static synchronized HazelcastInstance getClient() {
        if (null == client) {
            client = HazelcastClient.newHazelcastClient(null);
        }
        return client;
    }

    public static synchronized HazelcastInstance getNewClient() {
        client = HazelcastClient.newHazelcastClient(null);
        return client;
    }
}
