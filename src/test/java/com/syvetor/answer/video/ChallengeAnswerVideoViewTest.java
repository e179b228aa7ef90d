/*
 * Robolectric tests of ChallengeAnswerVideoView, the timed two-card quiz, with a 5 s answer
 * timeout on a test clock. They check the countdown text, the correct, wrong and timeout clips,
 * and when the exam details reach the WebView. They also check the warning sound near the end and
 * that a later init bean changes the countdown length. The setup mirrors AnswerVideoViewTest and
 * reuses its EXAMS.
 */
package com.syvetor.answer.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.SoundPool;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvetor.answer.R;
import com.syvetor.answer.ShadowHiddenColor;
import com.syvetor.answer.bean.AnswerWebCallbackBean;
import com.syvetor.answer.bean.VideoInitBean;
import com.syvetor.answer.manager.SoundPoolManager;
import com.syvetor.answer.view.SelectionStrokeTextView2;

import io.reactivex.android.plugins.RxAndroidPlugins;
import kotlin.Lazy;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.AdVideoController;
import unnamed.AnswerSoundConfig;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowHiddenColor.class)
public class ChallengeAnswerVideoViewTest {
    private final TestScheduler clock = new TestScheduler();
    private WebView page;
    private ChallengeAnswerVideoView quiz;

    @Before
    public void setUp() {
        // Countdown timers run on this clock, so each advanceTimeBy step sets the seconds left
        // exactly.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // every video plays for a second under the shadow player
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        Map<String, String> clips = new HashMap<>();
        // No interval clip is configured here, unlike AnswerVideoViewTest.
        clips.put(AnswerSoundConfig.KEY_CORRECT, "http://127.0.0.1:9/correct.mp4");
        clips.put(AnswerSoundConfig.KEY_WRONG, "http://127.0.0.1:9/wrong.mp4");
        clips.put(AnswerSoundConfig.KEY_TIMEOUT, "http://127.0.0.1:9/timeout.mp4");
        AnswerSoundConfig.getInstance().setCommonUrls(clips);
        AnswerSoundConfig.getInstance().applyConfig();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = new WebView(activity);
        // answerTimeoutSec 5 is the countdown length the tests step through: 2 s leaves 3, and 5 s
        // ends it.
        VideoInitBean bean = JSON.parseObject("{\"gameType\":3,\"answerTimeoutSec\":5,\"examGroupInfo\":"
                + AnswerVideoViewTest.EXAMS + "}", VideoInitBean.class);
        AdVideoController.getInstance().setVideoInitBean(bean);
        quiz = new ChallengeAnswerVideoView(activity, page, bean);
        activity.setContentView(quiz);
        // Called after setContentView, as in AnswerVideoViewTest; each test starts from this
        // state.
        quiz.setCoverEnabled(true);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Looks up the card first and then the view inside it, because both cards hold views with the
     * same ids.
     */
    private String text(int card, int id) {
        return ((TextView) quiz.findViewById(card).findViewById(id)).getText().toString();
    }

    /** The page got sendExamDetails (its payload ends with the time spent on the exam); sendExamState ends with a flag. */
    private boolean detailsSent() {
        // The whole URL must match, so a payload that ends with a flag, as sendExamState's does,
        // is not counted.
        return shadowOf(page).getLastLoadedUrl().matches("\\{\"\":-?\\d+\\}\\)");
    }

    private static boolean warningPlayed() throws Exception {
        // Reads the field behind SoundPoolManager's lazy soundPool property by reflection.
        Field field = SoundPoolManager.class.getDeclaredField("soundPool$delegate");
        field.setAccessible(true);
        // getValue creates the pool if it was not made yet, so the check never gets null.
        SoundPool pool = (SoundPool) ((Lazy<?>) field.get(SoundPoolManager.getInstance())).getValue();
        // Asks the shadow pool whether the time_out_warn sound was played.
        return shadowOf(pool).wasResourcePlayed(R.raw.time_out_warn);
    }

    private void tap(String answer) {
        View card = quiz.findViewById(R.id.question_container);
        SelectionStrokeTextView2 first = card.findViewById(R.id.selection_1_stv);
        // Matches on getAnswerContent rather than the displayed text, and falls back to button 2
        // when button 1 does not match.
        SelectionStrokeTextView2 button = answer.equals(first.getAnswerContent()) ? first : card.findViewById(R.id.selection_2_stv);
        // The click goes to the button's inner answer_root_view, not to the button itself.
        button.findViewById(R.id.answer_root_view).performClick();
    }

    @Test
    public void rightAnswerPlaysTheCorrectClipAndTellsThePageSoon() {
        assertEquals("Q1", text(R.id.question_container, R.id.question_content_stv));
        // After 2 of the 5 s, the countdown shows 3.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        assertEquals("3", text(R.id.question_container, R.id.time_out_second_tv));
        tap("A");
        assertEquals("http://127.0.0.1:9/correct.mp4", quiz.getVideoPlayer().liIil1lI1());
        // The details are not sent at the moment of the tap.
        assertFalse(detailsSent());
        // They arrive within 800 ms of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(detailsSent());
        // the countdown stopped with the answer
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        // Ten more seconds on the clock leave the text at 3.
        assertEquals("3", text(R.id.question_container, R.id.time_out_second_tv));

        // the page's next data brings the next question in on the other card
        quiz.handleAnswerCallback(JSON.parseObject("{\"currChallengeCorrect\":1,\"exams\":[]}", AnswerWebCallbackBean.class));
        // Q2 arrives on the second card, which is now visible.
        assertEquals("Q2", text(R.id.question_container_2, R.id.question_content_stv));
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.question_container_2).getVisibility());
    }

    @Test
    public void wrongAnswerTellsThePageAfterTheWrongClip() {
        tap("B");
        // The wrong clip plays for the 1 s media length set in setUp.
        assertEquals("http://127.0.0.1:9/wrong.mp4", quiz.getVideoPlayer().liIil1lI1());
        // 1000 ms of looper time is not yet enough for the details.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse("not yet: the wrong clip plays first", detailsSent());
        // By 2500 ms in total, the details have been sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(detailsSent());
    }

    @Test
    public void countdownEndPlaysTheTimeoutClipAndItsEndTellsThePage() throws Exception {
        // At 2 s, 3 s are left, which is inside the warning window.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        // 200 ms of looper time lets the warning sound be played.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue("warning sound in the last 3 s", warningPlayed());
        // At 4 s the countdown has not ended, so nothing has been sent.
        clock.advanceTimeBy(2, TimeUnit.SECONDS);
        assertFalse(detailsSent());
        // The fifth second ends the countdown and puts the timeout clip in the player.
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        assertEquals("http://127.0.0.1:9/timeout.mp4", quiz.getVideoPlayer().liIil1lI1());
        // The details wait while the timeout clip plays.
        assertFalse(detailsSent());
        // Passing play state 5 to the view is what sends the details here.
        quiz.onPlayStateChanged(5);
        assertTrue(detailsSent());
    }

    @Test
    public void laterInitBeanSetsTheLengthOfTheNextCountdown() {
        // A new bean with 8 s replaces the 5 s timeout; setCoverEnabled is called again after it,
        // as in setUp.
        quiz.onInitBean(JSON.parseObject("{\"gameType\":3,\"answerTimeoutSec\":8,\"examGroupInfo\":"
                + AnswerVideoViewTest.EXAMS + "}", VideoInitBean.class));
        quiz.setCoverEnabled(true);
        clock.advanceTimeBy(7, TimeUnit.SECONDS);
        // 7 s into an 8 s countdown, 1 s is left; under the old 5 s value the timeout clip would
        // already be playing.
        assertEquals("1", text(R.id.question_container, R.id.time_out_second_tv));
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // At 8 s the timeout clip is set, which confirms the new length was used.
        assertEquals("http://127.0.0.1:9/timeout.mp4", quiz.getVideoPlayer().liIil1lI1());
    }
}
