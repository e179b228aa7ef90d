/*
 * Tests ShowCountManager's per-type show counters, for today and in total, and their persistence
 * in MMKV. setUp clears the store, and freshManager builds new instances through the private
 * constructor to stand for an app restart that reloads the saved counts.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = android.app.Application.class)
public class ShowCountManagerTest {
    /**
     * The same value serves as the MMKV store name and as the key under which the second test
     * writes saved counts.
     */
    private static final String STORE = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Before
    public void setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Clearing the store keeps counts saved by one test from appearing in the next.
        MmkvManager.getInstance().getMMKV(STORE).clearAll();
    }

    /**
     * Each call builds a separate instance that loads whatever is then in the store.
     */
    private static ShowCountManager freshManager() throws Exception {
        Constructor<ShowCountManager> c = ShowCountManager.class.getDeclaredConstructor();
        c.setAccessible(true);
        return c.newInstance();
    }

    /** Shows are counted per type, today and in total, and the counts survive a restart (MMKV). */
    @Test
    public void recordShowCountsTodayAndTotalAndPersists() throws Exception {
        ShowCountManager manager = freshManager();
        manager.recordShow("reward");
        manager.recordShow("reward");
        manager.recordShow("splash");

        assertEquals(2, manager.getTodayShowCount("reward"));
        assertEquals(2, manager.getTotalShowCount("reward"));
        assertEquals(1, manager.getTodayShowCount("splash"));
        // A type that was never recorded counts as 0.
        assertEquals(0, manager.getTodayShowCount("feed"));

        Thread.sleep(300); // the save runs on the manager's own executor
        ShowCountManager restarted = freshManager();
        assertEquals(2, restarted.getTodayShowCount("reward"));
        assertEquals(2, restarted.getTotalShowCount("reward"));
    }

    /** A new day clears today's counts and keeps the totals. */
    @Test
    public void newDayResetsTodayCountsOnly() throws Exception {
        ShowCountManager.ShowCountData stale = new ShowCountManager.ShowCountData();
        // A creation time two days back makes the loaded data belong to an earlier day.
        stale.creationTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2);
        stale.todayShowCounts = new ConcurrentHashMap<>();
        stale.todayShowCounts.put("reward", 5);
        stale.totalShowCounts = new ConcurrentHashMap<>();
        stale.totalShowCounts.put("reward", 9);
        // Written as fastjson JSON, so the next manager loads it as its saved state.
        MmkvManager.getInstance().getMMKV(STORE).encode(STORE, JSON.toJSONString(stale));

        ShowCountManager manager = freshManager();
        // Today's 5 reads as 0 while the total of 9 is kept; one more show then makes 1 and 10.
        assertEquals(0, manager.getTodayShowCount("reward"));
        assertEquals(9, manager.getTotalShowCount("reward"));
        manager.recordShow("reward");
        assertEquals(1, manager.getTodayShowCount("reward"));
        assertEquals(10, manager.getTotalShowCount("reward"));
    }
}
