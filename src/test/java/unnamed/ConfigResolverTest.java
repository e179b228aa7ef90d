package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Strategy match (ConfigResolver.findMatch over the strategy catalog PositionConfigCache keeps): the source's own group
 * when its price range holds the value; the default group (tag "", a hidden string here) only for a source no group names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfigResolverTest {
    private Catalog.Group csj;
    private Catalog.Group fallback;
    private Catalog previous;

    private static Catalog.Group group(String tag, int low, int high) {
        Catalog.Group group = new Catalog.Group();
        group.setTags(List.of(tag));
        group.setIndex(low);
        group.setRevision(high);
        return group;
    }

    @Before
    public void setUp() {
        com.tencent.mmkv.MMKV.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        csj = group("csj", 10, 50);
        fallback = group(StringCipher.decrypt(new byte[]{}, new byte[]{}), 10, 90);
        Catalog.Section section = new Catalog.Section();
        section.setTitle("pos-x");
        section.setNumber(1);
        section.setGroups(new ArrayList<>(List.of(csj, fallback)));
        Catalog catalog = new Catalog();
        catalog.setPendingSections(new ArrayList<>(List.of(section)));
        previous = PositionConfigCache.getAdConfigCache();
        PositionConfigCache.restoreAdConfig(catalog);
    }

    @After
    public void tearDown() throws Exception {
        if (previous != null) {
            PositionConfigCache.restoreAdConfig(previous);
        } else { // MessageStore keeps the catalog in a static memory cache: leave it as found
            java.lang.reflect.Field field = MessageStore.class.getDeclaredField("memoryCache");
            field.setAccessible(true);
            ((java.util.Map<?, ?>) field.get(null)).remove(MessageStore.mainKey);
        }
    }

    @Test
    public void sourceGroupByPriceThenDefaultGroupForUnnamedSources() {
        assertSame(csj, ConfigResolver.findMatch(0, "pos-x", 1, 30, "csj").entry);
        assertNull(ConfigResolver.findMatch(0, "pos-x", 1, 60, "csj")); // named but out of range: no default
        assertSame(fallback, ConfigResolver.findMatch(0, "pos-x", 1, 60, "gdt").entry);
        assertSame(csj, ConfigResolver.findMatch(5, null, 1, 30, "csj").entry); // mode 5 looks the section up by type
    }

    @Test
    public void theDefaultResultWithoutAGroupDescribesItself() {
        ConfigResolver.MatchResult none = ConfigResolver.findMatchOrDefault(0, "pos-x", 1, 60, "csj");
        assertNull(none.entry);
        assertTrue(none.describe().startsWith("60.0"));
    }
}
