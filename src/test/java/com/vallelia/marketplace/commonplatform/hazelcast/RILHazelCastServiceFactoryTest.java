/*
 * Exercises the MAP service that RILHazelCastServiceFactory hands out, against one embedded member
 * started for the whole class. It covers putting with an explicit key, with the object's own key
 * and as a collection, and reading one key or a set of keys. It also covers removal, the LIST type
 * failing at creation, and a service that keeps working after the shared client is shut down. The
 * factory's client and the member's maps are static, so they outlive each test method.
 */
package com.vallelia.marketplace.commonplatform.hazelcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.hazelcast.core.Hazelcast;
import com.hazelcast.core.HazelcastInstance;
import com.vallelia.marketplace.commonplatform.hazelcast.datamodel.RILHazelCastBO;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class RILHazelCastServiceFactoryTest {

    private static final RILHazelCastMapEnum PRODUCTS = RILHazelCastMapEnum.PRODUCTMAP;
    private static HazelcastInstance member;

    /** A business object as a caller of the library defines it. */
    @SuppressWarnings("serial")
    static class Product implements RILHazelCastBO {
        final String code;
        final String name;

        Product(String code, String name) {
            this.code = code;
            this.name = name;
        }

        /**
         * The code field acts as the map key whenever putDataToMap is called without an explicit
         * key, as "B" is below.
         */
        @Override
        public Object getKey() {
            return code;
        }
    }

    @BeforeClass
    public static void startMember() {
        member = Hazelcast.newHazelcastInstance();
    }

    @AfterClass
    public static void stopMember() {
        // The client is closed before shutdownAll stops the member it is connected to.
        RILHazelCastServiceFactory.getClient().shutdown();
        Hazelcast.shutdownAll();
    }

    @Test
    public void mapServicePutsGetsAndRemovesBusinessObjects() {
        RILHazelCastService service = RILHazelCastServiceFactory.getInstance(RILHazelCastTypeEnum.MAP);
        service.putDataToMap(PRODUCTS, "A", new Product("A", "apple"));
        service.putDataToMap(PRODUCTS, new Product("B", "pear"));
        service.putDataToMap(PRODUCTS, Arrays.asList(new Product("C", "plum"), new Product("D", "fig")));

        Product apple = service.getDataFromMap(PRODUCTS, "A");
        assertEquals("apple", apple.name);
        // A set of keys comes back as a map from each key to its object, so "B" and "D" are looked
        // up by key rather than by position.
        Map<String, Product> found = service.getDataFromMap(PRODUCTS, new HashSet<>(Arrays.asList("B", "C", "D")));
        assertEquals("pear", found.get("B").name);
        assertEquals("fig", found.get("D").name);

        Product removed = service.removeFromMap(PRODUCTS, "B");
        assertEquals("pear", removed.name);
        service.removeFromMap(PRODUCTS, Arrays.asList("C", "D"));
        // The member's own map is read directly, so this checks what was really removed rather
        // than what the service reports: of A, B, C and D only A is left.
        assertEquals(Collections.singleton("A"), member.getMap(PRODUCTS.getMapName()).keySet());
        // A key that is absent from the map reads as null here rather than raising an error.
        assertNull(service.getDataFromMap(PRODUCTS, "C"));
    }

    @Test
    public void listIsNotImplemented() {
        // The LIST type is rejected when the service is requested, before any operation is
        // attempted.
        assertThrows(RuntimeException.class, () -> RILHazelCastServiceFactory.getInstance(RILHazelCastTypeEnum.LIST));
    }

    @Test
    public void serviceReconnectsAfterTheSharedClientShutsDown() {
        RILHazelCastService service = RILHazelCastServiceFactory.getInstance(RILHazelCastTypeEnum.MAP);
        // The service was obtained before this shutdown, so the put below succeeds only if it
        // reaches the member through a new connection, which the read of the member's map then
        // confirms.
        RILHazelCastServiceFactory.getClient().shutdown();

        service.putDataToMap(PRODUCTS, new Product("E", "lime"));

        assertEquals("lime", ((Product) member.getMap(PRODUCTS.getMapName()).get("E")).name);
    }
}
