/*
 * Tests RILHazelCastInventoryUtil's store, get and delete against an embedded member, through the
 * factory's shared client. The builders send DIGITAL inventories whose items are marked PREORDER
 * and whose STORE channels are at LOW threshold. This lets the tests see which fields
 * storeToInventory rewrites. The cases cover the status derived from on-hand stock, merging a
 * second request into a stored item by node, duplicate nodes within one request, and a validation
 * failure that blocks the whole request. They also cover delete, and the error response when no
 * member is reachable. Each test uses its own product code, because the stored map lasts for the
 * whole class.
 */
package com.vallelia.marketplace.commonplatform.hazelcast.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.hazelcast.core.Hazelcast;
import com.hazelcast.core.HazelcastInstance;
import com.vallelia.common.inventory.generated.models.Inventory;
import com.vallelia.common.inventory.generated.models.MarketType;
import com.vallelia.common.inventory.generated.models.StatusEnum;
import com.vallelia.common.inventory.generated.models.ThresholdstateEnum;
import com.vallelia.common.inventory.generated.models.TypeEnum;
import com.vallelia.common.rilhazelcastresponse.generated.models.RILHazelCastServiceResponse;
import com.vallelia.marketplace.commonplatform.hazelcast.RILHazelCastException;
import com.vallelia.marketplace.commonplatform.hazelcast.RILHazelCastServiceFactory;

import java.util.HashMap;
import java.util.Map;

import javax.xml.datatype.DatatypeFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class RILHazelCastInventoryUtilTest {

    private static HazelcastInstance member;

    @BeforeClass
    public static void startMember() {
        member = Hazelcast.newHazelcastInstance();
    }

    @AfterClass
    public static void stopMember() {
        RILHazelCastServiceFactory.getClient().shutdown();
        Hazelcast.shutdownAll();
    }

    private static Inventory inventory(Inventory.Item... items) {
        Inventory inventory = new Inventory();
        inventory.setMarketType(MarketType.DIGITAL);
        for (Inventory.Item item : items) {
            inventory.getItem().add(item);
        }
        return inventory;
    }

    private static Inventory.Item item(String product, String unitofmeasure, String date, Inventory.Item.Channel... channels)
            throws Exception {
        Inventory.Item item = new Inventory.Item();
        item.setProduct(product);
        item.setUnitofmeasure(unitofmeasure);
        // The date is given in XML Schema lexical form, and its day field is read back at the
        // merge assertion.
        item.setAvailabilitydate(DatatypeFactory.newInstance().newXMLGregorianCalendar(date));
        item.setStatus(StatusEnum.PREORDER);
        for (Inventory.Item.Channel channel : channels) {
            item.getChannel().add(channel);
        }
        return item;
    }

    private static Inventory.Item.Channel channel(String node, int onhandqty) {
        Inventory.Item.Channel channel = new Inventory.Item.Channel();
        channel.setType(TypeEnum.STORE);
        channel.setOnhandqty(onhandqty);
        channel.setThresholdstate(ThresholdstateEnum.LOW);
        channel.setNode(node);
        return channel;
    }

    /**
     * The map is keyed by node, so it checks which nodes the stored item kept and each node's
     * quantity in one comparison.
     */
    private static Map<String, Integer> quantities(Inventory.Item item) {
        Map<String, Integer> quantities = new HashMap<>();
        for (Inventory.Item.Channel channel : item.getChannel()) {
            quantities.put(channel.getNode(), channel.getOnhandqty());
        }
        return quantities;
    }

    @Test
    public void newProductWithStockIsStoredAvailable() throws Exception {
        // Channel b holds 3 on hand, so the stored status becomes AVAILABLE in place of the
        // PREORDER the builder sent.
        RILHazelCastServiceResponse response = RILHazelCastInventoryUtil.storeToInventory(
                inventory(item("NEW", "EA", "2026-12-01T00:00:00Z", channel("a", 0), channel("b", 3))));

        // The response type has its own StatusEnum, distinct from the imported inventory one,
        // hence the fully qualified name.
        assertEquals(com.vallelia.common.rilhazelcastresponse.generated.models.StatusEnum.SUCCESS, response.getStatus());
        assertEquals(0, response.getErrorCode());
        Inventory.Item stored = RILHazelCastInventoryUtil.getInventoryByProductId("NEW");
        assertEquals(StatusEnum.AVAILABLE, stored.getStatus());
        assertEquals(Map.of("a", 0, "b", 3), quantities(stored));
    }

    @Test
    public void secondRequestReplacesChannelsOfTheSameNode() throws Exception {
        RILHazelCastInventoryUtil.storeToInventory(
                inventory(item("UPD", "EA", "2026-12-01T00:00:00Z", channel("store-1", 4), channel("web", 0))));
        RILHazelCastInventoryUtil.storeToInventory(
                inventory(item("UPD", "KG", "2026-12-24T00:00:00Z", channel("STORE-1", 0))));

        Inventory.Item stored = RILHazelCastInventoryUtil.getInventoryByProductId("UPD");
        // Node names match regardless of case, so "STORE-1" replaces "store-1" and keeps the new
        // spelling. The "web" channel, which the second request leaves out, stays as it was.
        assertEquals(Map.of("STORE-1", 0, "web", 0), quantities(stored));
        assertEquals("KG", stored.getUnitofmeasure());
        assertEquals(24, stored.getAvailabilitydate().getDay());
        // Both merged channels now hold 0, so the item is NOTAVAILABLE. Unit and date above took
        // the second request's values, KG and the 24th.
        assertEquals(StatusEnum.NOTAVAILABLE, stored.getStatus());
    }

    @Test
    public void laterDuplicateChannelOfARequestWins() throws Exception {
        RILHazelCastInventoryUtil.storeToInventory(
                inventory(item("DUP", "EA", "2026-12-01T00:00:00Z", channel("x", 1), channel("x", 5))));

        // The two channels on node "x" collapse into one, and the later quantity 5 replaces the
        // earlier 1.
        assertEquals(Map.of("x", 5), quantities(RILHazelCastInventoryUtil.getInventoryByProductId("DUP")));
    }

    @Test
    public void invalidItemFailsTheWholeRequestBeforeAnyWrite() throws Exception {
        RILHazelCastServiceResponse response = RILHazelCastInventoryUtil.storeToInventory(inventory(
                item("VALID", "EA", "2026-12-01T00:00:00Z", channel("a", 1)),
                item(null, "EA", "2026-12-01T00:00:00Z", channel("a", 1))));

        // The second item has a null product, and the whole request gets error code 2.
        assertEquals(2, response.getErrorCode());
        // "VALID" came first in the request yet was not stored, and reading an absent product
        // throws rather than returning null.
        assertThrows(RILHazelCastException.class, () -> RILHazelCastInventoryUtil.getInventoryByProductId("VALID"));
    }

    @Test
    public void deleteReturnsTheItemAndRemovesIt() throws Exception {
        RILHazelCastInventoryUtil.storeToInventory(inventory(item("DEL", "EA", "2026-12-01T00:00:00Z", channel("a", 1))));

        // Deleting returns the removed item, and the member's map is read directly to confirm that
        // the key is gone.
        assertEquals("DEL", RILHazelCastInventoryUtil.deleteInventoryByCode("DEL").getProduct());
        assertNull(member.getMap("inventarymap").get("DEL"));
    }

    @Test
    public void unreachableMemberAnswersConnectionError() throws Exception {
        // With both the client and the member down, storeToInventory must answer with an error
        // rather than throw.
        RILHazelCastServiceFactory.getClient().shutdown();
        member.shutdown();
        try {
            RILHazelCastServiceResponse response = RILHazelCastInventoryUtil.storeToInventory(
                    inventory(item("DOWN", "EA", "2026-12-01T00:00:00Z", channel("a", 1))));

            // Error code 1 with this message marks a failed connection, as opposed to code 2 for
            // an invalid item.
            assertEquals(1, response.getErrorCode());
            assertEquals("Unable to connect to HazelCast Server", response.getErrorMessage());
        } finally {
            // The member field is static, so it is restarted here to give later tests and the
            // class teardown a running member.
            member = Hazelcast.newHazelcastInstance();
        }
    }
}
