package com.vallelia.marketplace.commonplatform.hazelcast.util;

/**
 * Provides Constants related to RIL Hazelcast Backup implementation.
 *
 */
public class RILHazelCastConstants {

	
	/** This constant is used to get map names from properties file.*/
	public static final String MAP_NAMES = "map_names";
	
	/** This constant is used to get no of threads from properties file.*/
	public static final String NO_OF_THREADS = "number_of_threads";
	
	/** This constant is used to get folder path from properties file.*/
	public static final String STORE_FOLDER_PATH = "store_folder_path";
	
	/** This constant is used to get folder path from properties file.*/
	public static final String LOAD_FOLDER_PATH = "load_folder_path";
	
	
	/** This constant is used to get fetch size from properties file.*/
	public static final String FETCH_SIZE = "fetch_size";
	
	
	
}
