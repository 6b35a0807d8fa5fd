/*
 * Writes, reads and removes product inventory items in the Hazelcast INVENTARYMAP.
 * storeToInventory first validates the whole Inventory against Inventory.xsd. It then stores each
 * item while holding a lock on its product key, and reports the outcome as a status, error code
 * and message rather than throwing. storeItem merges an incoming item into the cached one channel
 * by channel and recomputes its availability status. It relies on getInventoryByProductId throwing
 * RILHazelCastException when the product is absent. deleteInventoryByCode removes an entry by
 * product key.
 */
package com.vallelia.marketplace.commonplatform.hazelcast.util;

import com.hazelcast.core.IMap;
import com.vallelia.common.inventory.generated.models.Inventory;
import com.vallelia.common.inventory.generated.models.Inventory.Item;
import com.vallelia.common.rilhazelcastresponse.generated.models.RILHazelCastServiceResponse;
import com.vallelia.common.rilhazelcastresponse.generated.models.StatusEnum;
import com.vallelia.marketplace.commonplatform.hazelcast.RILHazelCastException;
import com.vallelia.marketplace.commonplatform.hazelcast.RILHazelCastMapEnum;
import com.vallelia.marketplace.commonplatform.hazelcast.RILHazelCastService;
import com.vallelia.marketplace.commonplatform.hazelcast.RILHazelCastServiceFactory;
import com.vallelia.marketplace.commonplatform.hazelcast.RILHazelCastTypeEnum;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.util.JAXBSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.apache.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * Utility methods for storing, reading and removing inventory data in the Hazelcast cache.
 * 
 * 
 */
public class RILHazelCastInventoryUtil {

	/** The Constant LOG. */
	private static Logger LOG = Logger.getLogger(RILHazelCastInventoryUtil.class);

	/**
	 * Method to store the inventory data in the cache.
	 * 
	 * @param inventory
	 *            the {@link Inventory}
	 * @return {@link RILHazelCastServiceResponse} .
	 */
	public static RILHazelCastServiceResponse storeToInventory(Inventory inventory) {
		// The response is filled in only after the loop ends or fails, so a failure partway leaves
		// earlier items already stored but still reports ERROR.
		RILHazelCastServiceResponse resp = new RILHazelCastServiceResponse();
		try {
			// Validation runs before any lock or write, so a document that fails the schema stores
			// nothing.
			validateInput(inventory);
			RILHazelCastService service = RILHazelCastServiceFactory.getInstance(RILHazelCastTypeEnum.MAP);
			IMap<String, Item> map = service.getMap(RILHazelCastMapEnum.INVENTARYMAP.getMapName());
			for (Item item : inventory.getItem()) {
				LOG.info("Lock product for 5 seconds : " + item.getProduct());
				// The lock carries a 5-second lease after which Hazelcast releases it on its own.
				// It serializes storeItem's read-merge-put for the same product across callers.
				map.lock(item.getProduct(), 5, TimeUnit.SECONDS);
				try {
					storeItem(item);
				} finally {
					// Unlocking in finally releases the product even when storeItem throws.
					map.unlock(item.getProduct());
					LOG.info("Lock released for productCode : " + item.getProduct());
				}
			}
			resp.setStatus(StatusEnum.SUCCESS);
			resp.setErrorCode(0);
			resp.setErrorMessage("Successfully Stored");
		} catch (IllegalStateException exp) {
			LOG.error("SEVERE ERROR :" + exp.getMessage(), exp);
			resp.setStatus(StatusEnum.ERROR);
			resp.setErrorCode(1);
			resp.setErrorMessage("Unable to connect to HazelCast Server");
		} catch (SAXException exp) {
			LOG.error("SEVERE ERROR :" + exp.getMessage(), exp);
			resp.setStatus(StatusEnum.ERROR);
			resp.setErrorCode(2);
			resp.setErrorMessage("Invalid Input XML Data" + exp.getMessage());
		} catch (Exception exp) {
			LOG.error("SEVERE ERROR :" + exp.getMessage(), exp);
			resp.setStatus(StatusEnum.ERROR);
			resp.setErrorCode(2);
			resp.setErrorMessage("Invalid Input XML Data");
		}
		return resp;
	}

	/**
	 * Stores inventory item in the cache
	 * 
	 * @param item
	 *            the {@link Item} to be cached
	 */
	public static void storeItem(Item item) {
		LOG.info("Storing  Item : " + item.getProduct());
		RILHazelCastService service = RILHazelCastServiceFactory.getInstance(RILHazelCastTypeEnum.MAP);
		boolean isAvailable = false;
		Item existingItem = null;
		try {
			// This collapses incoming channels to one per node before merging, so the merge below
			// never adds two channels for the same node.
			removeDuplicateChannels(item);
			// A missing product throws here and lands in the catch, where the incoming item itself
			// becomes the value to store.
			existingItem = getInventoryByProductId(item.getProduct());
			/*
			 * No exception is thrown which means item already exist update
			 * channels
			 */
			LOG.info("Item already exist for productCode : " + item.getProduct());
			for (Iterator<Item.Channel> newChannels = item.getChannel().iterator(); newChannels.hasNext();) {
				Item.Channel newChannel = newChannels.next();
				for (Iterator<Item.Channel> existingChannels = existingItem.getChannel().iterator(); existingChannels.hasNext();) {
					Item.Channel existingChannel = existingChannels.next();
					// Existing channels are dropped when a new channel has the same node ignoring
					// case. Channels with a null node never match and are kept. For example,
					// existing nodes A and b with new node B leave A, after which B is appended.
					if (newChannel.getNode() != null && (existingChannel.getNode() != null) && (newChannel.getNode().equalsIgnoreCase(existingChannel.getNode()))) {
						existingChannels.remove();
					}
				}
			}
			existingItem.getChannel().addAll(item.getChannel());
			// These fields are overwritten from the incoming item even when its values are null;
			// status is recomputed below rather than copied.
			existingItem.setAvailabilitydate(item.getAvailabilitydate());
			existingItem.setLastupdated(item.getLastupdated());
			existingItem.setCachecheck(item.getCachecheck());
			existingItem.setUnitofmeasure(item.getUnitofmeasure());
		} catch (RILHazelCastException e) {
			existingItem = item;
		}
		for (Iterator<Item.Channel> channels = existingItem.getChannel().iterator(); channels.hasNext();) {
			Item.Channel channel = channels.next();
			// One channel with positive stock is enough. For example, quantities 0 and 3 give
			// AVAILABLE, while an empty channel list or all zeros give NOTAVAILABLE.
			if (channel.getOnhandqty() > 0) {
				isAvailable = true;
				break;
			}
		}
		LOG.info("Onhandqty for productCode :" + existingItem.getProduct() + ", isAvailable : " + isAvailable);
		if (isAvailable) {
			existingItem.setStatus(com.vallelia.common.inventory.generated.models.StatusEnum.AVAILABLE);
		} else {
			existingItem.setStatus(com.vallelia.common.inventory.generated.models.StatusEnum.NOTAVAILABLE);
		}
		// The whole merged item replaces the cache entry for its product key.
		service.put(RILHazelCastMapEnum.INVENTARYMAP, existingItem.getProduct(), existingItem);
		LOG.info("Storing  Item completed for product : " + item.getProduct());
	}
	
	
	/**
	 * Channels are keyed by exact node string, with null allowed as a key, and the last duplicate
	 * wins. Every channel is removed and the survivors are re-added in HashMap order, so input
	 * order is not kept. For example, nodes X, Y, X become two channels holding the second X.
	 */
	private static Item removeDuplicateChannels(Item item){
		Map<String, Item.Channel> mergeMap = new HashMap<String, Item.Channel>();
		for (Iterator<Item.Channel> newChannels = item.getChannel().iterator(); newChannels.hasNext();) {
			Item.Channel channel = newChannels.next();
			Item.Channel duplicate = mergeMap.put(channel.getNode(), channel);
			if (duplicate != null) {
				LOG.error("Duplicate channels found in the request, proceeding by overwriting the previous channel, Product : "+item.getProduct());
			}
			newChannels.remove();
		}
		item.getChannel().addAll(mergeMap.values());
		return item;
		
	}

	/**
	 * Method to validate input xml.
	 * 
	 * @param inventory
	 *            to be validated
	 * @throws JAXBException
	 *             if any error occurred while parsing
	 * @throws SAXException
	 *             if any error occurred while validating xml
	 * @throws IOException
	 *             if file is not found
	 * @throws URISyntaxException
	 *             if any error occurred while parsing URI
	 */
	private static void validateInput(Inventory inventory) throws JAXBException, SAXException, IOException, URISyntaxException {
		LOG.info("Validating Inventory Data");
		// A new context and schema are built on every call. JAXBSource lets the validator read the
		// object tree as XML without writing it out.
		JAXBContext jc = JAXBContext.newInstance(Inventory.class);
		JAXBSource source = new JAXBSource(jc, inventory);
		SchemaFactory sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
		// The schema is looked up on the classpath as Inventory.xsd.
		URL url = RILHazelCastInventoryUtil.class.getClassLoader().getResource("Inventory.xsd");
		Schema schema = sf.newSchema(url);
		Validator validator = schema.newValidator();
		validator.validate(source);
	}

	/**
	 * Reads the cached inventory item of a product.
	 * 
	 * @param key
	 *            product code to be searched
	 * @return {@code Inventory.Item} class.
	 */
	public static Item getInventoryByProductId(String key) throws RILHazelCastException {
		RILHazelCastService service = RILHazelCastServiceFactory.getInstance(RILHazelCastTypeEnum.MAP);
		Inventory.Item item = service.get(RILHazelCastMapEnum.INVENTARYMAP, key);
		// A cache miss is reported by exception rather than by returning null, and storeItem
		// depends on this.
		if (item == null) {
			LOG.error("No Inventory details found in cache for product : " + key);
			throw new RILHazelCastException("No Inventory details found in cache, please call inventary service directly : " + key);
		} else {
			LOG.info("Inventory details found in cache for product : " + key);
		}
		return item;
	}

	/**
	 * Removes the cached inventory item of a product.
	 * 
	 * @param key
	 *            (String) to be passed to.
	 * @return {@code Inventory.Item} class.
	 */
	public static Item deleteInventoryByCode(String key) throws RILHazelCastException {
		LOG.info("deleteInventoryBy productCode :" + key);
		RILHazelCastService service = RILHazelCastServiceFactory.getInstance(RILHazelCastTypeEnum.MAP);
		// The result of the service's remove is returned as is, with no check for an absent
		// product.
		Inventory.Item item = service.remove(RILHazelCastMapEnum.INVENTARYMAP, key);
		return item;
	}

}
