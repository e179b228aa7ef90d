/*
 * Describes a group of exams and a map of shared URLs, bound from JSON through explicit fastjson
 * names. Each exam holds its question, cover and play URLs and a list of answer options, and each
 * option records whether it is correct. The toString methods join decoded labels with field
 * values, and the list and map fields print their elements through the nested types' own toString.
 */
package com.syvetor.answer.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.util.Map;

import unnamed.StringDecoder;

@Keep()
public class ExamGroupDto {

    @JSONField(name = "exams")
    public List<Exam> exams;

    @JSONField(name = "commonUrls")
    public Map<String, String> commonUrls;

    @Override
    public String toString() {
        // The map and list print through Exam.toString and ExamAnswer.toString, so the whole tree
        // comes out in one string; a null field prints as the text null.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + commonUrls
                + StringDecoder.decode(new byte[]{},
                new byte[]{}) + exams + "}";
    }

    public static class Exam {
        @JSONField(name = "answerVos")
        public List<ExamAnswer> answerVos;

        @JSONField(name = "coverUrl")
        public String coverUrl;

        @JSONField(name = "examId")
        public int examId;

        @JSONField(name = "playUrl")
        public String playUrl;

        @JSONField(name = "question")
        public String question;

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{},
                    new byte[]{}) + answerVos + StringDecoder.decode(new byte[]{}, new byte[]{}) + coverUrl + "'"
                    + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + examId + StringDecoder.decode(new byte[]{}, new byte[]{}) + playUrl
                    + "'" + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + question + "'}";
        }
    }


    /**
     * One answer option; correct marks the right choice among an exam's answerVos.
     */
    public static class ExamAnswer {
        @JSONField(name = "answerName")
        public String answerName;

        @JSONField(name = "correct")
        public boolean correct;

        @Override
        public String toString() {
            return StringDecoder.decode(new byte[]{}, new byte[]{})
                    + answerName + "'" + StringDecoder.decode(new byte[]{},
                    new byte[]{}) + correct + "}";
        }
    }
}
