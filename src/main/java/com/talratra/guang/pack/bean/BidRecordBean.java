/*
 * Plain data holder for one bid record, with an empty constructor and a full constructor that sets
 * all nine fields in declaration order.
 */
package com.talratra.guang.pack.bean;

/** One won bid of an ad position, kept by BidRecordCache (saved as JSON). */
public class BidRecordBean {
    public String sessionId;
    public String sourceSessionId;
    public String sequenceId;
    public String sourceType;
    public int index;
    public double ecpm;
    public String errorInfo;
    public boolean isShowed;
    public long requestTime;

    /**
     * Lets reflection-based JSON parsing create an empty instance and then fill the public fields.
     */
    public BidRecordBean() {
    }

    /**
     * Argument order matches field order, so swapping two String arguments compiles silently but
     * stores wrong values.
     */
    public BidRecordBean(String sessionId, String sourceSessionId, String sequenceId, String sourceType,
                         int index, double ecpm, String errorInfo, boolean isShowed, long requestTime) {
        this.sessionId = sessionId;
        this.sourceSessionId = sourceSessionId;
        this.sequenceId = sequenceId;
        this.sourceType = sourceType;
        this.index = index;
        this.ecpm = ecpm;
        this.errorInfo = errorInfo;
        this.isShowed = isShowed;
        this.requestTime = requestTime;
    }
}
