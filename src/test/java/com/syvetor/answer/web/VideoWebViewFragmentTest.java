/*
 * Runs the real VideoWebViewFragment in a FragmentActivity and plays the page's side of the bridge
 * against it. The test checks the effect of each page call on the VideoQuanWebView, its
 * AnswerVideoView and the AdVideoController singleton. openPage runs before each test and keeps
 * the bridge object and its reflective call method in fields. js wraps every argument in {"data":
 * ...} and idles the main looper, so posted work is done before the test looks at views. Call
 * order matters: videoInit shows nothing until onPageFinished is delivered by hand.
 */
package com.syvetor.answer.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.syvetor.answer.R;
import com.syvetor.answer.ShadowHiddenColor;
import com.syvetor.answer.home.VideoWebViewFragment;
import com.syvetor.answer.video.AnswerVideoView;
import com.syvetor.web.view.BaseWebView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Method;

import unnamed.AdVideoController;

/** The quiz page: the page's JS calls go through the bridge to VideoWebInterface and on to VideoQuanWebView. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenColor.class)
public class VideoWebViewFragmentTest {
    /**
     * Two exams with playUrls on a local port, each with one correct and one wrong answer; the
     * first exam's question Q1 and playUrl are checked later.
     */
    static final String EXAMS = "{\"exams\":["
            + "{\"examId\":1,\"playUrl\":\"http://127.0.0.1:9/q1.mp4\",\"question\":\"Q1\",\"answerVos\":[{\"answerName\":\"A\",\"correct\":true},{\"answerName\":\"B\",\"correct\":false}]},"
            + "{\"examId\":2,\"playUrl\":\"http://127.0.0.1:9/q2.mp4\",\"question\":\"Q2\",\"answerVos\":[{\"answerName\":\"C\",\"correct\":false},{\"answerName\":\"D\",\"correct\":true}]}]}";

    /**
     * Set in openPage before each test.
     */
    private VideoQuanWebView page;
    private BaseWebView webView;
    private Object bridge;
    private Method call;

    @Before
    public void openPage() throws Exception {
        // every video plays for a second under the shadow player
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoWebViewFragment fragment = new VideoWebViewFragment();
        // commitNow adds the fragment at once, so its view exists on the next line, and that view
        // is the VideoQuanWebView itself.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        page = (VideoQuanWebView) fragment.getView();
        webView = page.getWebView();
        bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
    }

    /** What the page's script does: window._dsbridge.call(name, JSON.stringify({data: arg})). */
    private JSONObject js(String method, String data) throws Exception {
        String answer = (String) call.invoke(bridge, method, "{\"data\":" + data + "}");
        // Idles after the answer has come back, so work the call posted is done before the caller
        // checks views or the controller.
        shadowOf(Looper.getMainLooper()).idle();
        return new JSONObject(answer);
    }

    @Test
    public void everyPageCallReachesTheQuizContainer() throws Exception {
        assertTrue(page.getJsInterface() instanceof VideoWebInterface);

        // videoInit before the page has loaded waits for it, then the quiz view goes into container_fl
        js("videoInit", "{\"gameType\":0,\"answerExamTotal\":1,\"answerTimeoutSec\":10," + "\"examGroupInfo\":" + EXAMS + "}");
        FrameLayout container = page.findViewById(R.id.container_fl);
        // Nothing is added yet because the page has not finished loading.
        assertEquals(0, container.getChildCount());
        // Delivering onPageFinished by hand releases the waiting videoInit, which then puts the
        // quiz view into container_fl.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://127.0.0.1:9/quiz");
        assertEquals(View.VISIBLE, container.getVisibility());
        AnswerVideoView quiz = (AnswerVideoView) container.getChildAt(0);
        assertNotNull(quiz);
        assertEquals("Q1", quiz.getCurrentExam().question);
        // After videoInit with answerExamTotal 1 the next index is 2. Later, pageSelect with 5
        // gives 6 and setNewChallengeData with 7 gives 8, so the index follows the page's total
        // plus one.
        assertEquals(2, AdVideoController.getInstance().getNextAnswerIndex());

        // getters answer the page with JSON
        assertEquals("[]", js("getSelectionBoxArea", "{}").getString("data"));
        assertTrue(js("getContainerSize", "{}").getString("data").startsWith("{"));

        // videoDisableTouchArea reaches the container without failing
        js("videoDisableTouchArea", "{\"\":\"[{\\\"x\\\":0,\\\"y\\\":0,\\\"w\\\":50,\\\"h\\\":50}]\"}");

        // videoCanAnswer / videoShow / videoGuideAnswer
        js("videoCanAnswer", "{\"\":false}");
        // videoCanAnswer drives isTouchable and videoShow drives isCoverEnabled; each is checked
        // with both values, so a state that never changes would fail.
        assertFalse(quiz.isTouchable());
        js("videoCanAnswer", "{\"\":true}");
        assertTrue(quiz.isTouchable());
        js("videoShow", "{\"\":false}");
        assertFalse(quiz.isCoverEnabled());
        js("videoShow", "{\"\":true}");
        assertTrue(quiz.isCoverEnabled());
        // The player's liIil1lI1() must give the first exam's playUrl.
        assertEquals("http://127.0.0.1:9/q1.mp4", quiz.getVideoPlayer().liIil1lI1());
        js("videoGuideAnswer", "{\"\":true}");
        // Either finger view being visible passes; the assertion does not fix which answer is
        // guided.
        assertTrue(quiz.findViewById(R.id.selection_1_finger_iv).getVisibility() == View.VISIBLE
                || quiz.findViewById(R.id.selection_2_finger_iv).getVisibility() == View.VISIBLE);

        // pageSelect hands the page's counters and next questions to the quiz view
        js("pageSelect", "{\"answerExamTotal\":5,\"correctTotal\":4,\"currChallengeCorrect\":2,\"exams\":[]}");
        assertEquals(6, AdVideoController.getInstance().getNextAnswerIndex());
        // pageSelect also marks the quiz view's web-ready flag.
        assertTrue(quiz.isWebReady().get());

        // setNewChallengeData gives the controller new counters
        js("setNewChallengeData", "{\"gameType\":0,\"answerExamTotal\":7,\"examGroupInfo\":" + EXAMS + "}");
        assertEquals(8, AdVideoController.getInstance().getNextAnswerIndex());
    }
}
