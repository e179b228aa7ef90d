/*
 * Tests that WebViewBridge.INSTANCE sends exam state and exam details to a WebView through
 * loadUrl. Each test reads the sent text back from Robolectric's shadow as the page's last loaded
 * URL. exam builds an Exam with the given id, a local play URL and question text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.syvetor.answer.bean.ExamGroupDto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {

    private static ExamGroupDto.Exam exam(int id) {
        ExamGroupDto.Exam exam = new ExamGroupDto.Exam();
        exam.examId = id;
        exam.playUrl = "http://127.0.0.1:9/q" + id + ".mp4";
        exam.question = "Q" + id;
        return exam;
    }

    @Test
    public void examStateAndDetailsReachThePage() throws Exception {
        WebView page = new WebView(Robolectric.buildActivity(Activity.class).setup().get());
        // A null page or a null exam sends nothing, so the page has still loaded no URL.
        WebViewBridge.INSTANCE.sendExamState(null, exam(1), false);
        WebViewBridge.INSTANCE.sendExamState(page, null, false);
        assertNull(shadowOf(page).getLastLoadedUrl());

        // a new exam is announced as new, the same exam again as the same one
        WebViewBridge.INSTANCE.sendExamState(page, exam(7), true);
        // Sending exam 7 twice flips the flag from false to true, so the bridge keeps track of
        // which exam it last sent.
        assertEquals("{\"\":false})", shadowOf(page).getLastLoadedUrl());
        WebViewBridge.INSTANCE.sendExamState(page, exam(7), true);
        assertEquals("{\"\":true})", shadowOf(page).getLastLoadedUrl());

        // the details carry the time spent on the exam since it was first shown
        Thread.sleep(20);
        WebViewBridge.INSTANCE.sendExamDetails(page, exam(7), 0, 1, true, false, false, false);
        String details = shadowOf(page).getLastLoadedUrl();
        // Takes the digits between the first ':' and the first '}'; for a details text ending
        // ":25}" this gives 25.
        long dwell = Long.parseLong(details.substring(details.indexOf(':') + 1, details.indexOf('}')));
        // At least the 20 ms slept, and under a minute, which rules out a time counted from zero
        // or the wrong unit.
        assertTrue(dwell >= 20 && dwell < 60_000);
    }
}
