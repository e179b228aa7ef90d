/*
 * Checks under Robolectric that an AnswerAView already set as the activity's content runs its
 * progress bar up to the bean's progressTimeMillis once it is bound. The main looper is advanced
 * past that time before the bar is read.
 */
package com.syvetor.answer.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ProgressBar;

import com.syvetor.answer.R;
import com.syvetor.answer.bean.ShowSplashInnerABean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AnswerAViewTest {

    @Test
    public void theProgressRunsWhenBoundAfterItIsShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnswerAView view = new AnswerAView(activity);
        activity.setContentView(view);
        ShowSplashInnerABean bean = new ShowSplashInnerABean();
        bean.title = "T";
        bean.desc = "D";
        bean.progressTimeMillis = 1000;
        view.bind(bean);
        // 1500 ms covers the 1000 ms progress time with room to spare, so the bar should rest at
        // its end value of 1000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(1000, ((ProgressBar) view.findViewById(R.id.progress_bar)).getProgress());
    }
}
