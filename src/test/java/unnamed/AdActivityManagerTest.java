/*
 * Tests the AdActivityManager singleton, registered as the application's lifecycle callbacks: a
 * rule listing an activity's name matches that activity when it is created, after which the decor
 * view's single child is a ProxyAdFrameLayout that records presses, and events are checked for
 * duplicates per key. RewardAdActivity is a bare activity with a FrameLayout as content, named in
 * the rule below.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talratra.guang.adcore.ad.loader.manager.ProxyAdFrameLayout;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AdActivityManagerTest {

    public static class RewardAdActivity extends Activity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(new FrameLayout(this));
        }
    }

    /**
     * Sends only ACTION_DOWN through the decor view, with no matching UP, then recycles the event.
     */
    private static void tap(ViewGroup decor, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        decor.dispatchTouchEvent(down);
        down.recycle();
    }

    /** A rule matches an ad activity once it is created; its content gets the touch layer; two taps on one spot read as stationary. */
    @Test
    public void watchesMatchingAdActivity() {
        AdActivityManager manager = AdActivityManager.getInstance();
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(manager);
        // The list holds the activity's simple class name; the matches asserted below depend on
        // it.
        manager.setActivityRules("reward", new ArrayList<>(Collections.singletonList("RewardAdActivity")));

        assertFalse(manager.releaseRule("reward")); // no matching activity yet
        ActivityController<RewardAdActivity> controller = Robolectric.buildActivity(RewardAdActivity.class).setup();
        ViewGroup decor = (ViewGroup) controller.get().getWindow().getDecorView();
        assertEquals(1, decor.getChildCount());
        assertTrue(decor.getChildAt(0) instanceof ProxyAdFrameLayout);

        tap(decor, 120f, 300f);
        // One press gives nothing to compare with, so stationary is false; a second press on the
        // same point (120, 300) reads true.
        assertFalse(manager.getPressStationary());
        tap(decor, 120f, 300f);
        assertTrue(manager.getPressStationary());

        // releaseRule answers true once for a matched activity; the second call finds nothing left
        // to release.
        assertTrue(manager.releaseRule("reward"));
        assertFalse(manager.releaseRule("reward"));

        controller.pause().stop().destroy();
        // Destroying the activity clears the stationary flag.
        assertFalse(manager.getPressStationary());
    }

    /** The same value under one key counts once; empty values are never duplicates. */
    @Test
    public void duplicateEventsPerKey() {
        AdActivityManager manager = AdActivityManager.getInstance();
        // Trace: ("click", "ad-1") is new then a duplicate; the same value under "show" is new; an
        // empty value answers false each time.
        assertFalse(manager.isDuplicateEvent("click", "ad-1"));
        assertTrue(manager.isDuplicateEvent("click", "ad-1"));
        assertFalse(manager.isDuplicateEvent("show", "ad-1"));
        assertFalse(manager.isDuplicateEvent("click", ""));
        assertFalse(manager.isDuplicateEvent("click", ""));
    }
}
