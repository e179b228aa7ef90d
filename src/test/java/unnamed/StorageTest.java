/*
 * Checks three storage helpers against the Robolectric Application. MMKV stores opened by name
 * through MmkvProvider, MmkvManager and MmkvStore2 share data for the same name and keep different
 * names apart. PreferenceHelper2 holds writes back until commit2 and keeps its user and cache
 * stores separate. PreferenceHelper writes at once, so a second instance on the same name sees the
 * values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.setApplication(app);
        // MmkvManager.init runs before any store is opened in the cases below.
        MmkvManager.getInstance().init();
    }

    @Test
    public void mmkvStoresKeepValuesPerNameAcrossOpens() {
        MMKV first = MmkvProvider.getMmkv("config");
        first.encode("count", 3);
        first.encode("token", "abc");

        // The store is opened again by the same name through a different entry point, so the
        // values written through MmkvProvider must be visible here.
        MMKV again = MmkvManager.getInstance().getMmkv("config");
        assertEquals(3, again.decodeInt("count"));
        assertEquals("abc", again.decodeString("token"));
        // A store with another name must not see "token", so decodeString returns null there.
        assertNull(MmkvStore2.openStore("other").decodeString("token"));
    }

    @Test
    public void preferenceHelper2WritesOnlyWhenCommittedAndKeepsUserAndCacheApart() {
        PreferenceHelper2 user = PreferenceHelper2.getUserPrefs(app);
        user.putString("name", "ann");
        user.putInt("level", 2);
        // Reading through a fresh getUserPrefs before commit2 shows that the puts are held back
        // and not yet written.
        assertFalse(PreferenceHelper2.getUserPrefs(app).contains("name"));

        assertTrue(user.commit2());

        PreferenceHelper2 read = PreferenceHelper2.getUserPrefs(app);
        assertEquals("ann", read.getString("name", ""));
        assertEquals(2, read.getInt("level", 0));
        // The cache store must not hold a key committed to the user store.
        assertFalse(PreferenceHelper2.getCachePrefs(app).contains("name"));
    }

    @Test
    public void preferenceHelperStoresAtOnce() {
        PreferenceHelper helper = new PreferenceHelper(app, "plain");
        helper.putString("k", "v");
        helper.putLong("t", 7L);

        // A second helper on the same name "plain" reads what the first one wrote, with no commit
        // call in between.
        PreferenceHelper other = new PreferenceHelper(app, "plain");
        assertEquals("v", other.getString("k"));
        assertEquals(7L, other.getLong("t"));
        assertTrue(other.remove("k"));
        assertFalse(other.contains("k"));
    }
}
