/*
 * Tests that RILHazelCastRestoreFromFile loads the files in target/restore into the member's
 * "inventarymap". RILHazelCastStoreToFile writes a real backup of five items, whose files are
 * copied into the restore folder. The map is then cleared and given one conflicting entry, which
 * shows that the restore adds missing keys and leaves an existing one untouched. A missing folder
 * and an empty folder each make the restore report false.
 */
package com.vallelia.marketplace.commonplatform.hazelcast.restore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hazelcast.core.Hazelcast;
import com.hazelcast.core.HazelcastInstance;
import com.hazelcast.core.IMap;
import com.vallelia.common.inventory.generated.models.Inventory;
import com.vallelia.marketplace.commonplatform.hazelcast.RILHazelCastServiceFactory;
import com.vallelia.marketplace.commonplatform.hazelcast.store.RILHazelCastStoreToFile;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class RILHazelCastRestoreFromFileTest {

    private static final File BACKUP = new File("target/backup");
    private static final File RESTORE = new File("target/restore");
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
        delete(BACKUP);
        delete(RESTORE);
        // Both programs shut the shared client down when they end.
        RILHazelCastServiceFactory.getNewClient();
    }

    private static void delete(File folder) throws Exception {
        if (folder.exists()) {
            try (Stream<Path> paths = Files.walk(folder.toPath())) {
                // Reverse order puts children before their parent directories, because File.delete
                // does not remove a directory that still has entries.
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
    }

    private static Inventory.Item item(String product, String unitofmeasure) {
        Inventory.Item item = new Inventory.Item();
        item.setProduct(product);
        item.setUnitofmeasure(unitofmeasure);
        return item;
    }

    @Test
    public void loadsTheBackupFilesKeepingEntriesAlreadyInTheMap() throws Exception {
        IMap<String, Inventory.Item> map = member.getMap("inventarymap");
        for (int i = 0; i < 5; i++) {
            map.put("P" + i, item("P" + i, "EA"));
        }
        new RILHazelCastStoreToFile().storeMapToFile();
        RESTORE.mkdirs();
        // The clean step removed target/backup, so the backup just made is its only subfolder, and
        // index 0 is that folder.
        for (File file : BACKUP.listFiles()[0].listFiles()) {
            Files.copy(file.toPath(), new File(RESTORE, file.getName()).toPath());
        }
        map.clear();
        // P0 now has KG while its backup copy has EA, so the final assertion can tell a kept entry
        // from an overwritten one.
        map.put("P0", item("P0", "KG"));

        // storeMapToFile closed the shared client when it ended, so a new one is needed before the
        // restore can connect.
        RILHazelCastServiceFactory.getNewClient();
        assertTrue(new RILHazelCastRestoreFromFile().storeInventoryMapFromFile());

        // Five entries means P1 to P4 came back from the files and P0 was neither duplicated nor
        // dropped.
        assertEquals(5, map.size());
        for (int i = 1; i < 5; i++) {
            assertEquals("EA", map.get("P" + i).getUnitofmeasure());
        }
        assertEquals("KG", map.get("P0").getUnitofmeasure());
    }

    @Test
    public void missingOrEmptyFolderLoadsNothing() {
        // target/restore does not exist at this point, because the clean step deleted it.
        assertFalse(new RILHazelCastRestoreFromFile().storeInventoryMapFromFile());
        RESTORE.mkdirs();
        // The previous restore call closed the shared client, so the empty-folder case needs a
        // fresh one.
        RILHazelCastServiceFactory.getNewClient();
        assertFalse(new RILHazelCastRestoreFromFile().storeInventoryMapFromFile());
    }
}
