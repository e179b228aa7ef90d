/*
 * Exercises MessageStore's static catalog cache, which is backed by an MMKV store named by
 * MessageStore.storeId and by a static in-memory map. setUp initializes MMKV, clears that store
 * and, through reflection, empties the memoryCache map, so the test starts with neither disk nor
 * memory data. The test then checks what putCache keeps, what getCache returns and how updateItem
 * swaps one section's groups.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class MessageStoreTest {

    @Before
    public void setUp() throws Exception {
        // MMKV has to be initialized before MmkvProvider can open the store that is cleared next.
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MmkvProvider.getMmkv(MessageStore.storeId).clearAll();
        // Robolectric keeps statics across test classes: the store's memory cache starts empty, as the disk does
        java.lang.reflect.Field memoryCache = MessageStore.class.getDeclaredField("memoryCache");
        memoryCache.setAccessible(true);
        ((java.util.Map<?, ?>) memoryCache.get(null)).clear();
    }

    /**
     * Builds a section from a title and a group list; the test relies on updateItem finding the
     * cached section whose title matches.
     */
    private static Catalog.Section section(String title, ArrayList<Catalog.Group> groups) {
        Catalog.Section section = new Catalog.Section();
        section.setTitle(title);
        section.setGroups(groups);
        return section;
    }

    /** The ad catalog cache: an empty catalog is not kept, a filled one is handed back, and updateItem replaces a cached section's groups. */
    @Test
    public void keepsTheCatalogAndUpdatesItsSections() {
        Catalog empty = new Catalog();
        empty.setPendingSections(new ArrayList<>());
        // A catalog whose pending section list is empty is not kept, so getCache still gives null.
        MessageStore.putCache(empty);
        assertNull(MessageStore.getCache());

        Catalog catalog = new Catalog();
        catalog.setPendingSections(new ArrayList<>(List.of(section("splash", new ArrayList<>()), section("reward", new ArrayList<>()))));
        MessageStore.putCache(catalog);
        // assertSame shows the very object passed in is handed back.
        assertSame(catalog, MessageStore.getCache());

        ArrayList<Catalog.Group> groups = new ArrayList<>(List.of(new Catalog.Group()));
        // Only the reward section gets the new one-group list; splash keeps its empty list.
        MessageStore.updateItem(section("reward", groups));

        Catalog cached = MessageStore.getCache();
        for (Catalog.Section s : cached.getPendingSections()) {
            if (s.getTitle().equals("reward")) {
                // Same instance: updateItem stores the passed list itself in the cached section.
                assertSame(groups, s.getGroups());
            } else {
                assertEquals(0, s.getGroups().size());
            }
        }
    }
}
