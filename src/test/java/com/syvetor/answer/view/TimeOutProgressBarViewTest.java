/*
 * Checks that cancelAnimator stops a running countdown before its end callback fires. It also
 * checks that a following startCountdown on the same bar still reports both its repeat and end
 * callbacks.
 */
package com.syvetor.answer.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class TimeOutProgressBarViewTest {

    @Test
    public void aCancelledCountdownIsSilentAndTheNextOneCallsBack() {
        TimeOutProgressBarView bar = new TimeOutProgressBarView(RuntimeEnvironment.getApplication());
        AtomicInteger repeats = new AtomicInteger();
        AtomicInteger ends = new AtomicInteger();
        bar.startCountdown(1, 0, null, () -> { ends.incrementAndGet(); return null; });
        // Cancelled straight after it starts, so this first countdown's end callback must never
        // add to ends.
        bar.cancelAnimator();
        bar.startCountdown(1, 1, () -> { repeats.incrementAndGet(); return null; },
                () -> { ends.incrementAndGet(); return null; });
        // 2500 ms of looper time lets the second countdown finish. Exactly one end is expected,
        // and it can only come from the second countdown, because the first was cancelled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals(1, repeats.get());
        assertEquals(1, ends.get());
    }
}
