/*
 * Carries a callback payload from the answer web page, bound from JSON by explicit fastjson names:
 * paging and ad flags, answer counts, and a list of exams.
 */
package com.syvetor.answer.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

@Keep()
public class AnswerWebCallbackBean {

    @JSONField(name = "nextPage")
    public boolean nextPage;

    @JSONField(name = "hasAd")
    public boolean hasAd;

    // 是否是最后一题
    @JSONField(name = "isTheLastExam")
    public boolean isTheLastExam;

    @JSONField(name = "currChallengeCorrect")
    public int currChallengeCorrect;

    @JSONField(name = "correctTotal")
    public int correctTotal;

    @JSONField(name = "answerExamTotal")
    public int answerExamTotal;

    /**
     * Reuses ExamGroupDto.Exam, so this payload and the exam group parse the same exam shape.
     */
    @JSONField(name = "exams")
    public List<ExamGroupDto.Exam> exams;
}
