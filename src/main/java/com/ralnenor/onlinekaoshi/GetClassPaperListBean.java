/*
 * Holds one exam result as seven Strings with no initializers, so any field never filled stays
 * null.
 */
package com.ralnenor.onlinekaoshi;

/**
 * One exam record: the paper, the score it earned, the seconds used, when it was handed in, the attempt count and the advice.
 */
public class GetClassPaperListBean {

    private String exam_id;
    private String exam_name;
    /**
     * score, use_time and times are text, so a reader that does arithmetic on them must parse them
     * and handle null first.
     */
    private String score;
    private String use_time;
    /**
     * handtime is kept exactly as received; no formatting or time-zone handling happens here.
     */
    private String handtime;
    private String times;
    private String advice;

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    public String getHandtime() {
        return handtime;
    }

    public void setHandtime(String handtime) {
        this.handtime = handtime;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }
}
