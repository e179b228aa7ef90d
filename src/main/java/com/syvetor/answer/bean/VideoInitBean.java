/*
 * Holds the start-up configuration for the answer and video screen, parsed from JSON through
 * explicit fastjson names. It mixes quiz counts, ad and treasure-box placement numbers, timing
 * values, UI hints and a nested ExamGroupDto carrying the questions. gameType chooses which of the
 * four GAME_TYPE constants applies, from 0 to 3. toString joins decoded labels with every field
 * for logging.
 */
package com.syvetor.answer.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import unnamed.StringDecoder;

@Keep()
public class VideoInitBean {

    /**
     * 激励视频
     */
    public static final int GAME_TYPE_EXCITATION = 0;

    /**
     * 开宝箱的宝藏
     */
    public static final int GAME_TYPE_TREASURE_BOX = 1;

    /**
     * 激励视频的宝藏宝箱
     */
    public static final int GAME_TYPE_EXCITATION_TREASURE_BOX = 2;

    /**
     * 挑战赚钱
     */
    public static final int GAME_TYPE_CHALLENGE = 3;

    /**
     * Primitive fields default to false or 0 when the JSON lacks their key, so an absent value
     * cannot be told apart from a real false or zero.
     */
    @JSONField(name = "active")
    public boolean active;

    @JSONField(name = "height")
    public int height;

    // 答对题目的个数
    @JSONField(name = "correctTotal")
    public int correctTotal;

    // 答题总数
    @JSONField(name = "answerExamTotal")
    public int answerExamTotal;

    // 播放的激励视频的开始出现的位置
    @JSONField(name = "adVideoStart")
    public int adVideoStart;

    // 广告公共间隔
    @JSONField(name = "adVideoInterval")
    public int adVideoInterval;

    @JSONField(name = "adIconUrl")
    public String adIconUrl;

    // 开宝箱的宝藏的icon识别图
    @JSONField(name = "adBoxIconUrl")
    public String adBoxIconUrl;

    @JSONField(name = "answerBottom")
    public int answerBottom;

    /**
     * Supplies the exam list and commonUrls; it stays null when the JSON omits it, so readers must
     * check it before use.
     */
    @JSONField(name = "examGroupInfo")
    public ExamGroupDto examGroupInfo;

    @JSONField(name = "answerAdInterval")
    public int answerAdInterval;

    /**
     * Declared long, unlike the int counts and intervals around it.
     */
    @JSONField(name = "answerTimeoutSec")
    public long answerTimeoutSec;

    // 挑战赚钱总共问题数量
    @JSONField(name = "challengeExamTotal")
    public int challengeExamTotal;

    // 游戏类型 0:激励视频 1:开宝箱的宝藏 2:激励视频的宝藏宝箱 3:挑战赚钱
    @JSONField(name = "gameType")
    public int gameType;

    @JSONField(name = "adVideoIntervalTime")
    public int adVideoIntervalTime;

    /**
     * 宝箱游戏开始的时间
     */
    @JSONField(name = "adBoxStart")
    public int adBoxStart;

    /**
     * 宝箱游戏的间隔
     */
    @JSONField(name = "adBoxInterval")
    public int adBoxInterval;
    /**
     * 是否可以跳过奖励项
     */
    @JSONField(name = "canSkipReward")
    public boolean canSkipReward;

    /**
     * 提现引导按钮
     */
    @JSONField(name = "withdrawGuide")
    public int withdrawGuide;

    /**
     * 挑战赚钱结算页提现栏提示
     */
    @JSONField(name = "questionViewTip")
    public String questionViewTip;

    /**
     * Prints all twenty instance fields in declaration-independent order, expanding examGroupInfo
     * through ExamGroupDto.toString; adIconUrl, adBoxIconUrl and questionViewTip are each followed
     * by a closing single quote.
     */
    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + active
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + height + StringDecoder.decode(new byte[]{},
                new byte[]{}) + correctTotal + StringDecoder.decode(new byte[]{}, new byte[]{})
                + answerExamTotal + StringDecoder.decode(new byte[]{}, new byte[]{}) + adVideoStart
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adVideoInterval + StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + adIconUrl + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + adBoxIconUrl
                + "'" + StringDecoder.decode(new byte[]{}, new byte[]{}) + answerBottom + StringDecoder.decode(new byte[]{}, new byte[]{}) + answerAdInterval
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + answerTimeoutSec + StringDecoder.decode(new byte[]{}, new byte[]{})
                + challengeExamTotal + StringDecoder.decode(new byte[]{}, new byte[]{}) + examGroupInfo
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + gameType + StringDecoder.decode(new byte[]{}, new byte[]{}) + adVideoIntervalTime
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + adBoxStart + StringDecoder.decode(new byte[]{}, new byte[]{})
                + adBoxInterval + StringDecoder.decode(new byte[]{}, new byte[]{}) + canSkipReward
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + withdrawGuide + StringDecoder.decode(
                new byte[]{},
                new byte[]{}) + questionViewTip + "'}";
    }
}
