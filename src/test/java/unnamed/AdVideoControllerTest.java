/*
 * Tests the quiz counters in the AdVideoController singleton that decide when a video ad, an ad
 * box and an in-challenge answer ad appear. Each test loads the same page bean through
 * setVideoInitBean and then changes one counter at a time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.answer.bean.VideoInitBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdVideoControllerTest {

    /**
     * Four answers, three of them correct. The video ad starts at 2 and repeats every 2, the ad
     * box starts at 1 and repeats every 3, and the answer ad comes every 3 correct answers. The
     * timeout is 10 seconds and the game is a challenge.
     */
    private static VideoInitBean bean() {
        VideoInitBean bean = new VideoInitBean();
        bean.answerExamTotal = 4;
        bean.correctTotal = 3;
        bean.adVideoStart = 2;
        bean.adVideoInterval = 2;
        bean.adBoxStart = 1;
        bean.adBoxInterval = 3;
        bean.answerTimeoutSec = 10;
        bean.answerAdInterval = 3;
        bean.gameType = VideoInitBean.GAME_TYPE_CHALLENGE;
        return bean;
    }

    @Test
    public void quizCountersComeFromThePageAndDriveTheVideoAd() {
        AdVideoController controller = AdVideoController.getInstance();
        controller.setVideoInitBean(bean());
        // The next question is one past the answers given: 4 gives 5.
        assertEquals(5, controller.getNextAnswerIndex());
        assertEquals(10, controller.getAnswerTimeoutSec());
        assertEquals(Integer.valueOf(VideoInitBean.GAME_TYPE_CHALLENGE), controller.getGameType());
        // 3 correct, first ad after 2, then every 2: the 3rd correct answer brings the video ad
        assertTrue(controller.shouldShowVideoAd());
        controller.setCorrectTotal(4);
        assertFalse(controller.shouldShowVideoAd());
        controller.setCorrectTotal(5);
        // Four correct gives no ad and five does: one interval of two after the third.
        assertTrue(controller.shouldShowVideoAd());
        // answers the page reports move the question number on
        controller.setAnswerExamTotal(9);
        assertEquals(10, controller.getNextAnswerIndex());
    }

    @Test
    public void adBoxShowsOncePerCorrectTotal() {
        AdVideoController controller = AdVideoController.getInstance();
        controller.setVideoInitBean(bean());
        assertTrue(controller.shouldShowAdBox());
        assertFalse("not twice for the same answer", controller.shouldShowAdBox());
        assertTrue(controller.isItemBoxCorrect(3));
    }

    @Test
    public void answerAdComesAtEveryIntervalOfCorrectAnswersInAChallenge() {
        AdVideoController controller = AdVideoController.getInstance();
        controller.setVideoInitBean(bean());
        controller.setCorrectEachChallenge(2);
        assertFalse(controller.shouldShowAnswerAd());
        controller.setCorrectEachChallenge(3);
        // With an interval of 3, the third correct answer in a challenge brings the answer ad,
        // while the second and fourth do not.
        assertTrue(controller.shouldShowAnswerAd());
        controller.setCorrectEachChallenge(4);
        assertFalse(controller.shouldShowAnswerAd());
        // the 6th correct answer is the second interval (the reversed modulo at line 186 missed it)
        controller.setCorrectEachChallenge(6);
        assertTrue(controller.shouldShowAnswerAd());
    }
}
