/*
 * Backs up Hazelcast maps to serialized files on disk. storeMapToFile reads the map list, thread
 * count, chunk size and folder from the backup properties, splits each map's values into chunks
 * and hands each chunk to a StockWorker on a fixed thread pool. Each worker writes its chunk as
 * one .ser file in a timestamped folder shared by all workers. A CountDownLatch makes the method
 * wait until every chunk of a map is done before moving to the next map. The deprecated
 * loadMapToFile and loadMapToFile1 are alternative read paths, the latter writing 500-item batches
 * through writetoFile.
 */
package com.vallelia.marketplace.commonplatform.hazelcast.store;

import com.hazelcast.core.HazelcastInstance;
import com.hazelcast.core.IMap;
import com.hazelcast.query.PagingPredicate;
import com.vallelia.common.inventory.generated.models.Inventory;
import com.vallelia.marketplace.commonplatform.hazelcast.RILHazelCastServiceFactory;
import com.vallelia.marketplace.commonplatform.hazelcast.util.HCConfigUtil;
import com.vallelia.marketplace.commonplatform.hazelcast.util.RILHazelCastConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;

import org.apache.log4j.Logger;

public class RILHazelCastStoreToFile {
	
	private static Logger LOG = Logger.getLogger(RILHazelCastStoreToFile.class);
	/**
	 * Reassigned by each public entry method; it is static, so it is shared across instances.
	 */
	static ResourceBundle properties;
	/**
	 * Timestamped folder used only by writetoFile; it is set on the first call and kept for the
	 * life of the class.
	 */
	private static File folder;
	
	public void storeMapToFile(){
		
		LOG.info("Loading RILHazelCastBackup.properties");
		properties = HCConfigUtil.loadProperties();
		HazelcastInstance client  = RILHazelCastServiceFactory.getClient();
		String mapNames = properties.getString(RILHazelCastConstants.MAP_NAMES);
		String noOfThreads = properties.getString(RILHazelCastConstants.NO_OF_THREADS);
		String folderPath = properties.getString(RILHazelCastConstants.STORE_FOLDER_PATH);
		LOG.info("Backup Folder path : " + folderPath);
		
		String fetchSize = properties.getString(RILHazelCastConstants.FETCH_SIZE);
		// 5000 is the default chunk size; a configured FETCH_SIZE replaces it.
		int intfetchSize = 5000;
		if(fetchSize !=null)
			intfetchSize = Integer.parseInt(fetchSize);
		
		int intNoOfThreads = 10;
		if(noOfThreads !=null)
			intNoOfThreads = Integer.parseInt(noOfThreads);
		
		
		// MAP_NAMES is a comma-separated list; names are used as split, without trimming spaces.
		String[] mapArray = mapNames.split(",");
		
		for(String mapName : mapArray){
			LOG.info("Started Taking backup for Map : " + mapName);
			ExecutorService exe = null;
			try{
				IMap map = client.getMap(mapName);
				LOG.info("Map Size:" + map.size());
				// continue still passes through the finally block, where exe is null; the
				// "Completed" log is skipped for an empty map.
				if(map.size() == 0)
					continue;
				
				// The values are cast to List so they can be cut into chunks with subList.
				List values = (List) map.values(); 
				
				// Ceiling division. For example, 12,000 values with a fetch size of 5000 give 2
				// full chunks plus a remainder of 2000, so 3 iterations.
				int noOfIterations = values.size()/intfetchSize;
				if(values.size() % intfetchSize != 0){
					noOfIterations++;
				}
				
				
				// The latch count must equal the number of workers submitted below, or await would
				// never return.
				CountDownLatch latch = new CountDownLatch(noOfIterations);
				int start = 0;
				// With fewer values than one chunk, the first and only chunk covers the whole
				// list.
				int end = values.size() < intfetchSize ? values.size() : intfetchSize;
				
				long startTime = System.currentTimeMillis();
				
				 exe = Executors.newFixedThreadPool(intNoOfThreads);
				// Tracing 12,000 values with a chunk size of 5000 gives [0,5000), then
				// [5000,10000), then [10000,12000) with end clamped from 15000. After that start
				// is 12000 and the loop stops, which matches the three latch counts.
				while(start < values.size()){
					
					StockWorker worker = new StockWorker(values.subList(start,end), folderPath,mapName,latch);
					start = end;
					end+=intfetchSize;
					if(end >values.size())
						end = values.size();
					
					exe.execute(worker);
				}
				// Blocks until every worker has counted down; workers count down even when their
				// write fails, so a failed chunk does not hang here.
				latch.await();	
				long endTime = System.currentTimeMillis();
				
				LOG.info("Total Time Taken in ms : " + (endTime - startTime));
				
			}
			catch(InterruptedException e){
				LOG.error("FATAL Exception! \n" + e.getMessage(), e);
			}
			catch(Exception e){
				LOG.error("FATAL Exception! \n" + e.getMessage(), e);
				e.printStackTrace();
			}
			finally{
				// The executor is shut down per map, and a new pool is created for the next map.
				if(exe!=null)
						exe.shutdown();
			}	
			LOG.info("Completed Taking backup for Map : " + mapName);
		}
		
		// The client is shut down only after the loop, and not in a finally block.
		client.shutdown();
	}
	
	
	// Writes one chunk of map values to its own serialized file in a timestamped backup folder
	static class StockWorker implements Runnable {
		int startIndex;
		int endIndex;
		List list;
		String folderPath;
		String mapName;
		CountDownLatch latch;
		/**
		 * Static, and assigned once by the first worker to run; every later chunk, every map and
		 * any later call in the same JVM write into that same folder.
		 */
		static File backupFolder;
		public StockWorker(List list,String folderPath,String mapName,CountDownLatch latch) {
			// Copying into an ArrayList gives the worker its own standalone, serializable list
			// instead of a view over the shared values list.
			this.list = new ArrayList(list);
			this.folderPath = folderPath;
			this.mapName = mapName;
			this.latch = latch;
		}

		@Override
		public void run() {
			LOG.info("Started writing to file, Records count :" + list.size());
			ThreadLocalRandom random = ThreadLocalRandom.current();
			ObjectOutputStream out = null;
			try{
				// The lock on the class makes only one worker build the folder when several start
				// at once.
				synchronized(StockWorker.class){
					if(backupFolder==null){
					
						Calendar dateTime = Calendar.getInstance();
						String year = String.valueOf(dateTime.get(Calendar.YEAR));
						String month = String.valueOf(dateTime.get(Calendar.MONTH)+1);
						String day = String.valueOf(dateTime.get(Calendar.DAY_OF_MONTH));
						String hour = String.valueOf(dateTime.get(Calendar.HOUR_OF_DAY));
						String minutes = String.valueOf(dateTime.get(Calendar.MINUTE));
					
						String datestamp = year + "-" + month + "-" + day + "-" + hour + "-" + minutes;
					
					
						// folderPath is joined directly to the stamp, so it needs a trailing
						// separator for the folder to go inside it. For example, "/data/bk/" gives
						// "/data/bk/<year>-<month>-<day>-<hour>-<minute>". Calendar.MONTH is
						// zero-based, hence the +1, and no field is zero-padded.
						backupFolder = new File(folderPath + datestamp);
					
					
					
					}
				}
				
				
				if(!backupFolder.exists()){
					LOG.info("Creating new Directory : " + backupFolder.getPath());
					backupFolder.mkdirs();
				}
				// Chunk files are named mapName-<random>.ser, and the restore takes the text
				// before the first '-' as the map name. A map name containing '-' would therefore
				// be restored under a shortened name.
				File mapFile = new File(backupFolder.getAbsolutePath() + "/" + mapName + "-" + random.nextInt(Integer.MAX_VALUE) + ".ser");
				LOG.info("Writing to new file : " + mapFile.getPath());
				
				// If the random name collides with an existing file, this chunk is only logged and
				// not written, and the latch is still counted down.
				if(!mapFile.exists()){
					out = new ObjectOutputStream(new FileOutputStream(mapFile,true));
					out.writeObject(list);
					out.flush();
				}
				else{
					LOG.error("File already exist : " + mapFile.getPath());
				}
				
			}
			catch(Exception exp){
				LOG.error("FATAL Exception! \n" + exp.getMessage(), exp);
			}
			finally{
				// Counted down before close, so the waiting thread may continue while this stream
				// is still closing.
				latch.countDown();
				if(out!=null){
					try {
						out.close();
					} catch (IOException exp) {
						LOG.error("FATAL Exception! \n" + exp.getMessage(), exp);
					}
				}
			}	
		}
	}
	
	/**
	 * Pages through each map's values in fetch-size pages until an empty page comes back and logs
	 * the elapsed time. The pages are not written anywhere.
	 */
	@SuppressWarnings("unchecked")
	@Deprecated
	public void loadMapToFile(){
		
		properties = HCConfigUtil.loadProperties();
		HazelcastInstance client  = RILHazelCastServiceFactory.getClient();
		String mapNames = properties.getString(RILHazelCastConstants.MAP_NAMES);
		String fetchSize = properties.getString(RILHazelCastConstants.FETCH_SIZE);
		String folderPath = properties.getString(RILHazelCastConstants.STORE_FOLDER_PATH);
		
		
		int intfetchSize = 10000;
		if(fetchSize !=null)
			intfetchSize = Integer.parseInt(fetchSize);
		
		String[] mapArray = mapNames.split(",");
		
		for(String mapName : mapArray){
			
			try{
				IMap<String,Inventory.Item> map = client.getMap(mapName);
				LOG.info("Map Size:" + map.size());
				if(map.size() == 0)
					continue;
				long startTime = System.currentTimeMillis();
				PagingPredicate pagingPredicate = new PagingPredicate(intfetchSize);
				while(true){
					List<Inventory.Item> coll = (List) map.values(pagingPredicate);
					
					if(coll.size() ==0)
						break;
					
					pagingPredicate.nextPage();
				}
				long endTime = System.currentTimeMillis();
				
				LOG.info("Total Time Taken in ms : " + (endTime - startTime));
				
			}
			catch(Exception e){
				e.printStackTrace();
				LOG.error("FATAL Exception! \n" + e.getMessage(), e);
			}
		}
		
		client.shutdown();
	}
	
	
	/**
	 * Writes one list as a .ser file named after the map and the current time in milliseconds; if
	 * that name already exists, nothing is written.
	 */
	private void writetoFile(List<Inventory.Item> values,String folderPath,String mapName){
		ObjectOutputStream out = null;
	
		try{
				Calendar dateTime = Calendar.getInstance();			
			
				if(folder ==null )
				{
					
					String year = String.valueOf(dateTime.get(Calendar.YEAR));
					String month = String.valueOf(dateTime.get(Calendar.MONTH)+1);
					String day = String.valueOf(dateTime.get(Calendar.DAY_OF_MONTH));
					String hour = String.valueOf(dateTime.get(Calendar.HOUR_OF_DAY));
					String minutes = String.valueOf(dateTime.get(Calendar.MINUTE));
					
					String datestamp = year + "-" + month + "-" + day + "-" + hour + "-" + minutes;
	
					folder = new File(folderPath + datestamp);
				}
			
				if(!folder.exists()){
					folder.mkdirs();
				}
				
				File mapFile = new File(folder.getAbsolutePath() + "/" + mapName + "-" + dateTime.getTimeInMillis() + ".ser");
				
				if(!mapFile.exists()){
					out = new ObjectOutputStream(new FileOutputStream(mapFile,true));
					out.writeObject(values);
					out.flush();
				}
		}
		catch(Exception exp){
			LOG.error("FATAL Exception! \n" + exp.getMessage(), exp);
			exp.printStackTrace();
		}
		finally{
			if(out!=null){
				try {
					out.close();
				} catch (IOException exp) {
					LOG.error("FATAL Exception! \n" + exp.getMessage(), exp);
				}
			}
		}
	}
	
	
	/**
	 * Fetches each map entry by key, writes every 500 collected items through writetoFile and then
	 * writes any remainder. For example, 1,200 keys give files of 500, 500 and 200 items.
	 */
	@SuppressWarnings("unchecked")
	@Deprecated
	public void loadMapToFile1(){
		
		properties = HCConfigUtil.loadProperties();
		HazelcastInstance client  = RILHazelCastServiceFactory.getClient();
		String mapNames = properties.getString(RILHazelCastConstants.MAP_NAMES);
		String fetchSize = properties.getString(RILHazelCastConstants.FETCH_SIZE);
		String folderPath = properties.getString(RILHazelCastConstants.STORE_FOLDER_PATH);
		
		int intfetchSize = 10000;
		if(fetchSize !=null)
			intfetchSize = Integer.parseInt(fetchSize);
		
		String[] mapArray = mapNames.split(",");
		
		for(String mapName : mapArray){
			
			try{
				IMap<String,Inventory.Item> map = client.getMap(mapName);
				LOG.info("Map Size:" + map.size());
				if(map.size() == 0)
					continue;
				long startTime = System.currentTimeMillis();
				Set<String> keySet = map.keySet();
				
				List<Inventory.Item> list = new ArrayList<Inventory.Item>();
				int i=0;
				int j=0;
				for(String key : keySet){
					LOG.info("Getting : " + key + "  count :" + j++);
					
					list.add(map.get(key));
					if(list.size() >= 500){
						i++;
						LOG.info("Writing " + i*500);
						writetoFile(list, folderPath, mapName);
						list = new ArrayList<Inventory.Item>();
					}
				}
				
				if(list.size() >0){
					writetoFile(list, folderPath, mapName);
				}
				
				long endTime = System.currentTimeMillis();
				
				LOG.info("Total Time Taken in ms : " + (endTime - startTime));
				
			}
			catch(Exception e){
				e.printStackTrace();
				LOG.error("FATAL Exception! \n" + e.getMessage(), e);
			}
		}
		
		client.shutdown();
	}
	
	
	/**
	 * Runs one backup; the completion line is logged even when maps failed, since storeMapToFile
	 * only logs its exceptions.
	 */
	public static void main(String[] args) {
		

		LOG.info("--------------Starting Hazelcast backup------------------------------------");
		RILHazelCastStoreToFile store = new RILHazelCastStoreToFile();
		store.storeMapToFile();
		LOG.info("--------------Hazelcast backup completed successfully ---------------------");
	}
	  
}
