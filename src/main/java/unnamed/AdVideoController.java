/*
 * Keeps per-session quiz counters in a lazily created singleton and decides, from thresholds in a
 * VideoInitBean, when a video ad, an ad box or an answer ad is due. setVideoInitBean must run
 * first: it copies the starting counters and resets the box and per-challenge state. The game-type
 * checks, canSkipReward, shouldShowVideoAd, shouldShowAdBox and isItemBoxCorrect all read initBean
 * without a null check. Callers update the counters through the setters, then ask the should-show
 * methods; shouldShowAdBox records the count it last fired on so isItemBoxCorrect can recognise
 * it. bindGiveUpTip turns a TextView into a clickable give-up link.
 */
package unnamed;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.answer.bean.VideoInitBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AdVideoController {

    private static AdVideoController instance;

    private AdVideoController() {
    }

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static AdVideoController getInstance() {
        if (instance == null) {
            synchronized (AdVideoController.class) {
                if (instance == null) {
                    instance = new AdVideoController();
                }
            }
        }
        return instance;
    }

    private int correctTotal;//答对总数

    /**
     * 答题
     */
    private int answerExamTotal;//曾经答题总数
    private int answerAdInterval;
    private long answerTimeoutSec;

    /**
     * Zero means no box has been recorded yet; isItemBoxCorrect treats zero as unset.
     */
    private int lastAdBoxCorrect;//上次显示广告宝箱的答对数

    /**
     * 答题
     */
    private int challengeExamTotal;
    private int correctEachChallenge;

    private VideoInitBean initBean;

    /**
     * Resets lastAdBoxCorrect to 0 and correctEachChallenge to 1, so each new bean starts a fresh
     * challenge; passing null throws on the next line.
     */
    public void setVideoInitBean(VideoInitBean initBean) {
        this.initBean = initBean;
        answerExamTotal = initBean.answerExamTotal;
        correctTotal = initBean.correctTotal;
        lastAdBoxCorrect = 0;
        correctEachChallenge = 1;
        answerTimeoutSec = initBean.answerTimeoutSec;
        answerAdInterval = initBean.answerAdInterval;
        challengeExamTotal = initBean.challengeExamTotal;
    }

    /**
     * One-based index of the next question: with 12 answered it returns 13.
     */
    public int getNextAnswerIndex() {
        return answerExamTotal + 1;
    }

    public int getCorrectTotal() {
        return correctTotal;
    }

    public boolean isExcitation() {
        return initBean.gameType == VideoInitBean.GAME_TYPE_EXCITATION;
    }

    public boolean isTreasureBox() {
        return initBean.gameType == VideoInitBean.GAME_TYPE_TREASURE_BOX;
    }

    public boolean isExcitationTreasureBox() {
        return initBean.gameType == VideoInitBean.GAME_TYPE_EXCITATION_TREASURE_BOX;
    }

    public int getCorrectEachChallenge() {
        return correctEachChallenge;
    }

    public long getAnswerTimeoutSec() {
        return answerTimeoutSec;
    }

    public Integer getGameType() {
        return initBean.gameType;
    }

    public boolean canSkipReward() {
        return initBean.canSkipReward;
    }

    /**
     * Returns "" instead of throwing when no bean has been set; getAdBoxIconUrl behaves the same
     * way.
     */
    public String getAdIconUrl() {
        if (initBean != null) {
            return initBean.adIconUrl;
        }
        return "";
    }


    public String getAdBoxIconUrl() {
        if (initBean != null) {
            return initBean.adBoxIconUrl;
        }
        return "";
    }

    public void setCorrectTotal(int mCorrectTotal) {
        this.correctTotal = mCorrectTotal;
    }

    public boolean shouldShowVideoAd() {
        // An interval of 0 disables video ads and keeps the modulo below from dividing by zero.
        if (this.initBean.adVideoInterval == 0) {
            ilI1.iIiil1(new byte[]{}, new byte[]{});
            ilI1.iIiil1(new byte[]{}, new byte[]{});
            return false;
        }
        // Fires when correctTotal is past adVideoStart and (correctTotal - start + 1) is a
        // multiple of the interval. With start 3 and interval 5, correctTotal 9 gives 7 % 5, so no
        // ad; 12 gives 10 % 5 == 0, so an ad.
        boolean flag = correctTotal > initBean.adVideoStart && (correctTotal - initBean.adVideoStart + 1) % initBean.adVideoInterval == 0;
        ilI1.iIiil1(new byte[]{}, new byte[]{});
        String message = ilI1.iIiil1(new byte[]{}, new byte[]{}) + initBean.adVideoStart + ilI1.iIiil1(new byte[]{}, new byte[]{}) + initBean.adVideoInterval +
                ilI1.iIiil1(new byte[]{}, new byte[]{}) + correctTotal + ilI1.iIiil1(new byte[]{}, new byte[]{}) + flag;
        return flag;
    }

    /**
     * True only when the given count equals the count recorded at shouldShowAdBox's last trigger;
     * a zero adBoxInterval or a zero count always gives false.
     */
    public boolean isItemBoxCorrect(int correctTotal) {
        if (initBean.adBoxInterval == 0 || correctTotal == 0) {
            return false;
        }
        if (lastAdBoxCorrect != 0 && correctTotal == lastAdBoxCorrect) {
            return true;
        }
        return false;
    }

    public boolean shouldShowAdBox() {
        if (this.initBean.adBoxInterval == 0) {
            ilI1.iIiil1(new byte[]{}, new byte[]{});
            ilI1.iIiil1(new byte[]{}, new byte[]{});
            return false;
        }
        // Same schedule as shouldShowVideoAd but using adBoxStart and adBoxInterval; with start 2
        // and interval 4 it fires at 5, 9 and 13.
        boolean flag = correctTotal > initBean.adBoxStart && (correctTotal - initBean.adBoxStart + 1) % initBean.adBoxInterval == 0;
        if (flag) {
            // A count that has already been handled returns false, so asking again at the same
            // correctTotal does not show the box twice.
            if (lastAdBoxCorrect == correctTotal) {//防止连续触发
                ilI1.iIiil1(new byte[]{}, new byte[]{});
                String message = ilI1.iIiil1(new byte[]{}, new byte[]{}) + correctTotal + ilI1.iIiil1(new byte[]{}, new byte[]{});
                return false;
            }
            long lastShowTime = ComponentHolder.getLastShowTime();//视频广告上次播放的时间
            long currentTime = System.currentTimeMillis();
            // A last show time of 0 or less counts as no earlier video, so the cooldown check is
            // skipped.
            if (lastShowTime > 0) {
                long v = currentTime - lastShowTime;
                // The cooldown is in seconds and is converted to milliseconds. With
                // adVideoIntervalTime 30 and 12 s since the last video, the box is skipped. The
                // count is still recorded, so the same count is not retried.
                if (v < this.initBean.adVideoIntervalTime * 1000L) {
                    ilI1.iIiil1(new byte[]{}, new byte[]{});
                    String message = ilI1.iIiil1(new byte[]{}, new byte[]{}) + v / 1000 + ilI1.iIiil1(new byte[]{}, new byte[]{}) + correctTotal
                            + ilI1.iIiil1(new byte[]{}, new byte[]{});
                    lastAdBoxCorrect = correctTotal;
                    return false;
                }
            }
            // Recorded before returning true, so isItemBoxCorrect can match this count and repeat
            // calls at the same count are blocked.
            lastAdBoxCorrect = correctTotal;
        }
        ilI1.iIiil1(new byte[]{}, new byte[]{});
        String message = ilI1.iIiil1(new byte[]{}, new byte[]{}) + initBean.adBoxStart + ilI1.iIiil1(new byte[]{}, new byte[]{}) + initBean.adBoxInterval +
                ilI1.iIiil1(new byte[]{}, new byte[]{}) + correctTotal + ilI1.iIiil1(new byte[]{}, new byte[]{}) + flag;
        return flag;
    }

    /**
     * 间隔点前总共答对*题出现原生广告,
     * 每间隔*道，答对的题目命中间隔点出现时，弹出原生广告
     */
    public boolean shouldShowAnswerAd() {
        // An interval of 0 disables answer ads and avoids a modulo by zero.
        if (this.answerAdInterval == 0) {
            ilI1.iIiil1(new byte[]{}, new byte[]{});
            ilI1.iIiil1(new byte[]{}, new byte[]{});
            return false;
        }
        // Uses the per-challenge count, which starts at 1 after setVideoInitBean; with interval 3
        // it fires at 3, 6 and 9. The >= test keeps a count of 0, which is a multiple of any
        // interval, from firing.
        boolean flag = correctEachChallenge >= answerAdInterval && correctEachChallenge % answerAdInterval == 0;
        ilI1.iIiil1(new byte[]{}, new byte[]{});
        String message = ilI1.iIiil1(new byte[]{}, new byte[]{}) + correctEachChallenge + ilI1.iIiil1(new byte[]{}, new byte[]{}) + answerAdInterval
                + ilI1.iIiil1(new byte[]{}, new byte[]{}) + flag;
        return flag;
    }

    public void setAnswerExamTotal(int mAnswerExamTotal) {
        this.answerExamTotal = mAnswerExamTotal;
    }

    public void setCorrectEachChallenge(int correctTotalEachChallenge) {
        this.correctEachChallenge = correctTotalEachChallenge;
    }

    public void bindGiveUpTip(final TextView giveUpRewardTipTv, final Runnable giveUpAction) {
        // A null TextView returns before any span is built.
        if (giveUpRewardTipTv == null)
            return;
        String tips = ilI1.iIiil1(new byte[]{}, new byte[]{});
        SpannableString spannableString = new SpannableString(tips);
        // The clickable text must occur inside tips, because indexOf's result becomes the span
        // start and the span runs for that text's length.
        int clickLocStart = tips.indexOf(ilI1.iIiil1(new byte[]{}, new byte[]{}));
        int clickLength = ilI1.iIiil1(new byte[]{}, new byte[]{}).length();
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                // giveUpAction is optional; the click is still reported to
                // SensorsDataAutoTrackHelper when it is null.
                if (giveUpAction != null)
                    giveUpAction.run();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link colour is parsed with Color.parseColor, which throws on an unrecognised
                // colour string; the link is also underlined.
                ds.setColor(Color.parseColor(ilI1.iIiil1(new byte[]{}, new byte[]{})));
                ds.setUnderlineText(true);
            }
        }, clickLocStart, clickLocStart + clickLength, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        giveUpRewardTipTv.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        giveUpRewardTipTv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
