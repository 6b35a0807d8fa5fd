/*
 * Runs one inventory operation chosen by the first argument against a running member through
 * RILHazelCastInventoryUtil. "store" unmarshals an Inventory XML file with JAXB and prints the
 * response's status, error code and message. "get" prints one item's product and status, then the
 * node and on-hand quantity of each channel. "delete" removes the item for a product code. A
 * RILHazelCastException is printed instead of propagating, and the finally block shuts down the
 * factory's shared client whichever branch ran.
 */
import com.vallelia.common.inventory.generated.models.Inventory;
import com.vallelia.common.rilhazelcastresponse.generated.models.RILHazelCastServiceResponse;
import com.vallelia.marketplace.commonplatform.hazelcast.RILHazelCastException;
import com.vallelia.marketplace.commonplatform.hazelcast.RILHazelCastServiceFactory;
import com.vallelia.marketplace.commonplatform.hazelcast.util.RILHazelCastInventoryUtil;

import java.io.File;

import javax.xml.bind.JAXBContext;

/**
 * Stores, reads and deletes inventory through the library, against a running member:
 * store FILE | get PRODUCT | delete PRODUCT
 */
public class InventoryExample {

    public static void main(String[] args) throws Exception {
        try {
            // With no arguments this throws ArrayIndexOutOfBoundsException, which the catch below
            // does not handle, though the finally block still runs.
            switch (args[0]) {
                case "store":
                    Inventory inventory = (Inventory) JAXBContext.newInstance(Inventory.class)
                            .createUnmarshaller().unmarshal(new File(args[1]));
                    RILHazelCastServiceResponse response = RILHazelCastInventoryUtil.storeToInventory(inventory);
                    System.out.println(response.getStatus() + " " + response.getErrorCode() + " " + response.getErrorMessage());
                    break;
                case "get":
                    // For a product that is not stored, the library throws RILHazelCastException,
                    // and the catch prints its message.
                    Inventory.Item item = RILHazelCastInventoryUtil.getInventoryByProductId(args[1]);
                    System.out.println(item.getProduct() + " " + item.getStatus());
                    for (Inventory.Item.Channel channel : item.getChannel()) {
                        System.out.println("  " + channel.getNode() + " " + channel.getOnhandqty());
                    }
                    break;
                case "delete":
                    Inventory.Item removed = RILHazelCastInventoryUtil.deleteInventoryByCode(args[1]);
                    // deleteInventoryByCode answers null when nothing was stored under the code,
                    // so the null check avoids calling getProduct on it.
                    System.out.println("removed " + (removed == null ? "nothing" : removed.getProduct()));
                    break;
                default:
                    System.out.println("usage: store FILE | get PRODUCT | delete PRODUCT");
            }
        } catch (RILHazelCastException e) {
            System.out.println(e.getMessage());
        } finally {
            RILHazelCastServiceFactory.getClient().shutdown();
        }
    }
}
