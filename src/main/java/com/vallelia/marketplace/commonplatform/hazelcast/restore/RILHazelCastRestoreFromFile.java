/*
 * Reloads inventory maps in the Hazelcast cluster from serialized backup files.
 * storeInventoryMapFromFile reads the restore folder from the backup properties and goes through
 * each file in it. For each file it derives the target map name from the file name, deserializes
 * one List of Inventory.Item and inserts each item keyed by its product. It returns true once
 * every file is loaded, and false for an empty or missing folder or on any exception. In every
 * case it shuts the client down afterwards; main runs one restore and logs the result.
 */
package com.vallelia.marketplace.commonplatform.hazelcast.restore;

import com.hazelcast.core.HazelcastInstance;
import com.hazelcast.core.IMap;
import com.vallelia.common.inventory.generated.models.Inventory;
import com.vallelia.marketplace.commonplatform.hazelcast.RILHazelCastServiceFactory;
import com.vallelia.marketplace.commonplatform.hazelcast.util.HCConfigUtil;
import com.vallelia.marketplace.commonplatform.hazelcast.util.RILHazelCastConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class RILHazelCastRestoreFromFile  {
	
	private static Logger LOG = Logger.getLogger(RILHazelCastRestoreFromFile.class);

	
	@SuppressWarnings("unchecked")
	public boolean storeInventoryMapFromFile(){
		
		LOG.info("Loading RILHazelCastBackup.properties");
		ResourceBundle properties = HCConfigUtil.loadProperties();
		HazelcastInstance client  = RILHazelCastServiceFactory.getClient();
		// The restore folder comes from LOAD_FOLDER_PATH, a different key from the store side's
		// STORE_FOLDER_PATH, so backup files have to be placed here before a restore.
		String folderPath = properties.getString(RILHazelCastConstants.LOAD_FOLDER_PATH);
		File file = null;
	    	try{
	    		file = new File(folderPath);
	    		LOG.info("Loading Folder Path : " + file.getAbsolutePath());
	    		if(file.isDirectory()) {
	    			File[] files = file.listFiles();
	    			
	    			// An empty folder returns false before any map is touched.
	    			if(files.length ==0){
	    				LOG.info("No files to process, copy files from backup location");
	    				return false;
	    			}
	    			for(File fileLocal : files){
	    				LOG.info("Started Loading from File : "  + fileLocal.getName());
	    				String mapName = getMapName(fileLocal.getName());
	    				
	    				// Several files can share one map name, since a backup writes one file per
	    				// chunk; each of them adds into the same map.
	    				IMap<String,Inventory.Item> map = client.getMap(mapName);
	    				
	    				try(FileInputStream fin=new FileInputStream(fileLocal);  
	    					ObjectInputStream ois=new ObjectInputStream(fin)){
	    					// Each file must hold exactly one serialized List of Inventory.Item,
	    					// the layout StockWorker writes; any other content fails the cast or
	    					// the read and ends the whole restore with false.
	    					List<Inventory.Item> list = (List<Inventory.Item>)ois.readObject();
	    				
	    					for(Inventory.Item prod : list){
	    						// putIfAbsent keeps any entry already in the map, so an item whose
	    						// product key exists is skipped, and when keys repeat across files
	    						// the first file read wins.
	    						map.putIfAbsent(prod.getProduct(), prod);
	    					}
	    				}
	    				LOG.info("Completed Loading from File : "  + fileLocal.getName());
	    			}
	    			return true;
	    		}
	    		else{
	    			LOG.error("restore directory not fount");
	    			return false;
	    		}
	    	}
	    	catch(Exception ex){
	    		ex.printStackTrace();
	    		LOG.error("FATAL Exception! \n" + ex.getMessage(), ex);
	    		return false;
	    	}
	    	finally{
	    		// Runs on every return path, including the early false results, so one call uses
	    		// the client exactly once.
	    		client.shutdown();
	    	}
		
	}
	
	// Backup file names start with the map name followed by '-'
	private String getMapName(String name){
		
		// For example, "inventory-12345.ser" gives "inventory". A name without '-' makes indexOf
		// return -1 and substring throw, which the caller's catch turns into a false result.
		return name.substring(0,name.indexOf("-"));
	}
	
	public static void main(String[] args) {
		

		LOG.info("-------------------Started reloading Hazelcast inventory data-----------------------------");
    	RILHazelCastRestoreFromFile restore = new RILHazelCastRestoreFromFile();
    	boolean response = restore.storeInventoryMapFromFile();
    	LOG.info("-------------------Completed reloading Hazelcast inventory data----------------------------- : " + response);
    	
	}
}
