/*
 * Lazily creates and caches two static singletons, the RILHazelCastBackup resource bundle and a
 * Hazelcast client built from a default ClientConfig, and returns the cached object on every later
 * call.
 */
package com.vallelia.marketplace.commonplatform.hazelcast.util;

import com.hazelcast.client.HazelcastClient;
import com.hazelcast.client.config.ClientConfig;
import com.hazelcast.core.HazelcastInstance;

import java.util.ResourceBundle;
import java.util.logging.Logger;

public class HCConfigUtil {
	
	private static Logger LOG = Logger.getLogger(HCConfigUtil.class.getName());

	private static HazelcastInstance client;
	private static ResourceBundle bundle;
	
	/**
	 * this method loads properties file
	 * @return the RILHazelCastBackup resource bundle
	 */
	public static ResourceBundle loadProperties(){		
		if(bundle == null){
			LOG.fine("Reading input file-RILHazelCastBackup.properties");
			bundle = ResourceBundle.getBundle("RILHazelCastBackup");
		}		
		return bundle;	
	}
	
	public static synchronized HazelcastInstance getHazelcastClient1() {
		// The method is synchronized, so concurrent first callers share one client instead of each
		// creating its own.
		if (client == null) {
			ClientConfig config = new ClientConfig();
			client = HazelcastClient.newHazelcastClient(config);
		}
		return client;
	}

	

}
