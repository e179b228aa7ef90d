/*
 * Robolectric tests of AnswerVideoView, the single-card quiz. A two-question exam group is parsed
 * into a VideoInitBean, clip URLs are set in AnswerSoundConfig, and RxJava's computation scheduler
 * is swapped for a TestScheduler. Timed steps then run only when a test moves the clock. The tests
 * tap answers, check which clip the player holds and what the WebView was given, and feed page
 * callbacks to move on to the next question.
 */
package com.syvetor.answer.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvetor.answer.R;
import com.syvetor.answer.ShadowHiddenColor;
import com.syvetor.answer.bean.AnswerWebCallbackBean;
import com.syvetor.answer.bean.VideoInitBean;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.AnswerSoundConfig;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenColor.class)
public class AnswerVideoViewTest {
    /**
     * Two exams with one right answer each: A for Q1 and D for Q2. The URLs are local, and the
     * shadow player answers them with the media info set in setUp. ChallengeAnswerVideoViewTest
     * reuses this string.
     */
    static final String EXAMS = "{\"exams\":["
            + "{\"examId\":1,\"playUrl\":\"http://127.0.0.1:9/q1.mp4\",\"question\":\"Q1\",\"answerVos\":[{\"answerName\":\"A\",\"correct\":true},{\"answerName\":\"B\",\"correct\":false}]},"
            + "{\"examId\":2,\"playUrl\":\"http://127.0.0.1:9/q2.mp4\",\"question\":\"Q2\",\"answerVos\":[{\"answerName\":\"C\",\"correct\":false},{\"answerName\":\"D\",\"correct\":true}]}]}";

    /**
     * Every computation-scheduler timer runs on this clock, so time moves only through
     * advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    private WebView page;
    private AnswerVideoView quiz;

    @Before
    public void setUp() {
        // Installed before the view exists, so any timer the view schedules, even during
        // construction, uses the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // every video plays for a second under the shadow player
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // IO and main-thread work run inline on the calling thread, so their results can be
        // checked right after each call.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Map<String, String> clips = new HashMap<>();
        clips.put(AnswerSoundConfig.KEY_INTERVAL, "http://127.0.0.1:9/interval.mp4");
        clips.put(AnswerSoundConfig.KEY_CORRECT, "http://127.0.0.1:9/correct.mp4");
        clips.put(AnswerSoundConfig.KEY_WRONG, "http://127.0.0.1:9/wrong.mp4");
        clips.put(AnswerSoundConfig.KEY_TIMEOUT, "http://127.0.0.1:9/timeout.mp4");
        // setCommonUrls comes before applyConfig, and both run before the view is built. The
        // assertions compare the player's source against these strings.
        AnswerSoundConfig.getInstance().setCommonUrls(clips);
        AnswerSoundConfig.getInstance().applyConfig();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new WebView(activity);
        VideoInitBean bean = JSON.parseObject("{\"gameType\":0,\"answerExamTotal\":1,\"examGroupInfo\":" + EXAMS + "}", VideoInitBean.class);
        // The same bean is registered with AdVideoController and handed to the view.
        unnamed.AdVideoController.getInstance().setVideoInitBean(bean);
        quiz = new AnswerVideoView(activity, page, bean);
        activity.setContentView(quiz);
        quiz.setCoverEnabled(true);
    }

    @After
    public void tearDown() {
        // Resets the RxJava hooks so the test clock and trampoline do not carry over into other
        // test classes in the same JVM.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Returns button 1 if it shows the text and button 2 otherwise, so a text that matches neither
     * button still taps button 2.
     */
    private View answer(String text) {
        TextView first = quiz.findViewById(R.id.selection_1_stv);
        return text.equals(first.getText().toString()) ? first : quiz.findViewById(R.id.selection_2_stv);
    }

    private String question() {
        return ((TextView) quiz.findViewById(R.id.question_content_stv)).getText().toString();
    }

    @Test
    public void rightAnswerPlaysTheCorrectClipTellsThePageAndTheNextQuestionFollows() {
        assertEquals("Q1", question());
        // The tests compare liIil1lI1() with the clip URLs to tell which clip the player holds.
        assertEquals("http://127.0.0.1:9/q1.mp4", quiz.getVideoPlayer().liIil1lI1());
        answer("A").performClick();
        assertEquals("http://127.0.0.1:9/correct.mp4", quiz.getVideoPlayer().liIil1lI1());
        // the page gets the exam details (they end with the time spent on the exam)
        assertTrue(shadowOf(page).getLastLoadedUrl().matches("\\{\"\":-?\\d+\\}\\)"));
        // a second tap on the same question is ignored
        answer("B").performClick();
        // Still the correct clip, so the tap on B did not start the wrong clip.
        assertEquals("http://127.0.0.1:9/correct.mp4", quiz.getVideoPlayer().liIil1lI1());

        // The exams list is empty, yet Q2 follows, so the next question comes from the exam group
        // loaded in setUp.
        AnswerWebCallbackBean next = JSON.parseObject("{\"answerExamTotal\":2,\"correctTotal\":1,\"exams\":[]}", AnswerWebCallbackBean.class);
        quiz.handleAnswerCallback(next);
        assertEquals("Q2", question());
        // The current exam has moved on to examId 2 as well.
        assertEquals(2, quiz.getCurrentExam().examId);
    }

    @Test
    public void wrongAnswerPlaysTheWrongClipAndSilenceBringsTheGuideAfter30Seconds() {
        // B is the wrong answer to Q1.
        answer("B").performClick();
        assertEquals("http://127.0.0.1:9/wrong.mp4", quiz.getVideoPlayer().liIil1lI1());

        // This callback has no correctTotal, and the view still advances to Q2.
        quiz.handleAnswerCallback(JSON.parseObject("{\"answerExamTotal\":2,\"exams\":[]}", AnswerWebCallbackBean.class));
        assertEquals("Q2", question());
        // After the switch, the player holds Q2's own video.
        assertEquals("http://127.0.0.1:9/q2.mp4", quiz.getVideoPlayer().liIil1lI1());
        View finger1 = quiz.findViewById(R.id.selection_1_finger_iv);
        View finger2 = quiz.findViewById(R.id.selection_2_finger_iv);
        // After 29 s with no tap, the guide must not be showing yet.
        clock.advanceTimeBy(29, TimeUnit.SECONDS);
        // D is Q2's right answer, and its finger is found by whichever button shows D, so the
        // check does not depend on D's position.
        assertNotEquals(View.VISIBLE, answer("D") == quiz.findViewById(R.id.selection_1_stv) ? finger1.getVisibility() : finger2.getVisibility());
        // One more second reaches 30 s, and the guide finger beside D is now visible.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, answer("D") == quiz.findViewById(R.id.selection_1_stv) ? finger1.getVisibility() : finger2.getVisibility());
    }
}
