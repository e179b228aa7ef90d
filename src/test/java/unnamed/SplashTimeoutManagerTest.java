/*
 * Tests how SplashTimeoutManager picks the splash timeout from a JSON array of userGroup entries,
 * using the group that CodeUtils.getCheckDigit returns. The manager is a singleton that caches its
 * answer, so setUp and the second case reset the cached field through reflection before giving it
 * a new config.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashTimeoutManagerTest {
    private SplashTimeoutManager manager;
    private int group;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.setApplication(RuntimeEnvironment.getApplication());
        MMKV.initialize(RuntimeEnvironment.getApplication());
        manager = SplashTimeoutManager.getInstance();
        // Entries are built around this value: group is the one that matches, and group + 1 is
        // always a group that does not.
        group = CodeUtils.getCheckDigit();
        forget();
    }

    /** The manager caches the timeout it worked out once; each case starts from a fresh config. */
    private void forget() throws Exception {
        Field cached = SplashTimeoutManager.class.getDeclaredField("cachedTimeout");
        cached.setAccessible(true);
        // Writing -1 into cachedTimeout makes the next query work the timeout out again from the
        // config just set.
        cached.setInt(manager, -1);
    }

    @Test
    public void firstSplashWaitsTheTimeoutOfTheUsersGroup() {
        // The non-matching entry comes first with 9, so an answer of 3 shows the match is made on
        // userGroup and not on position.
        manager.setConfigJson("[{\"userGroup\":" + (group + 1) + ",\"timeout\":9},"
                + "{\"userGroup\":" + group + ",\"timeout\":3}]");

        assertTrue(manager.hasTimeout());
        assertEquals(3, manager.getTimeout());
    }

    @Test
    public void groupWithoutTimeoutWaitsFiveSecondsAndOtherGroupsHaveNone() throws Exception {
        manager.setConfigJson("[{\"userGroup\":" + group + "}]");
        assertEquals(5, manager.getTimeout());

        forget();
        manager.setConfigJson("[{\"userGroup\":" + (group + 1) + ",\"timeout\":3}]");
        assertFalse(manager.hasTimeout());
        // With no entry for this group, hasTimeout is false and getTimeout answers -2. This
        // differs from the 5 given to a matching entry that lacks a timeout.
        assertEquals(-2, manager.getTimeout());
    }
}
