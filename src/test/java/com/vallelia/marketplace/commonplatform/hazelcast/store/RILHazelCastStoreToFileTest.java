/*
 * Tests that RILHazelCastStoreToFile.storeMapToFile writes the member's "inventarymap" into one
 * new subfolder of target/backup. Each file is a Java-serialized List of Inventory.Item, named
 * with the map name and a .ser suffix. Every test starts with an empty map, no backup folder and a
 * new shared client. Five items must land in exactly three files, and reading them all back must
 * yield the same set of product codes. An empty map must not create the backup folder at all.
 */
package com.vallelia.marketplace.commonplatform.hazelcast.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.hazelcast.core.Hazelcast;
import com.hazelcast.core.HazelcastInstance;
import com.hazelcast.core.IMap;
import com.vallelia.common.inventory.generated.models.Inventory;
import com.vallelia.marketplace.commonplatform.hazelcast.RILHazelCastServiceFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class RILHazelCastStoreToFileTest {

    private static final File BACKUP = new File("target/backup");
    private static HazelcastInstance member;

    @BeforeClass
    public static void startMember() {
        member = Hazelcast.newHazelcastInstance();
    }

    @AfterClass
    public static void stopMember() {
        Hazelcast.shutdownAll();
    }

    @Before
    public void clean() throws Exception {
        member.getMap("inventarymap").clear();
        if (BACKUP.exists()) {
            try (Stream<Path> paths = Files.walk(BACKUP.toPath())) {
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        // The backup shuts the shared client down when it ends.
        RILHazelCastServiceFactory.getNewClient();
    }

    @Test
    public void writesOneFilePerFetchSizeChunk() throws Exception {
        IMap<String, Inventory.Item> map = member.getMap("inventarymap");
        Set<String> products = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            Inventory.Item item = new Inventory.Item();
            item.setProduct("P" + i);
            map.put(item.getProduct(), item);
            products.add(item.getProduct());
        }

        new RILHazelCastStoreToFile().storeMapToFile();

        File[] folders = BACKUP.listFiles();
        assertEquals(1, folders.length);
        // The filter counts only files that follow the inventarymap-*.ser naming, so any other
        // file in the folder would not satisfy the count of three.
        File[] files = folders[0].listFiles((dir, name) -> name.startsWith("inventarymap-") && name.endsWith(".ser"));
        assertEquals(3, files.length);
        Set<String> backedUp = new HashSet<>();
        for (File file : files) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                // Each file holds a single serialized List, read in one readObject call and cast
                // element by element to Inventory.Item.
                for (Object item : (List<?>) in.readObject()) {
                    backedUp.add(((Inventory.Item) item).getProduct());
                }
            }
        }
        // Comparing sets shows that every product reached some file, but it would not catch one
        // product written to two files.
        assertEquals(products, backedUp);
    }

    @Test
    public void emptyMapWritesNothing() {
        new RILHazelCastStoreToFile().storeMapToFile();
        // With nothing to write, not even the backup folder is created.
        assertFalse(BACKUP.exists());
    }
}
