/*
 * Holds a result with a return code, a return message and a list of paper records whose values are
 * all Strings, read and written through plain accessors with no validation. The list getter
 * creates an empty list on demand, so a bean whose list was never set still gives an empty list
 * that can be iterated. The nested record type is separate from AnswerErrorListBean.PaperListBean,
 * even though both share the simple name and the record_id, subject_name and handtime fields, so
 * code must import the one it means.
 */
package com.bean;

import java.util.ArrayList;
import java.util.List;

public class AnswerHistoryListBean {

    private String returnmsg;

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    private String returncode;
    private List<PaperListBean> paperList;

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public List<PaperListBean> getPaperList() {
        // The list is built once and kept, so later reads return the same instance and adding to
        // it changes this bean; a list passed to the setter is stored by reference, not copied.
        if (null == paperList) paperList = new ArrayList<>();
        return paperList;
    }

    public void setPaperList(List<PaperListBean> paperList) {
        this.paperList = paperList;
    }

    /**
     * Each value in a record is a String, and no setter parses or checks its input, so any caller
     * that counts, compares or sums these values must convert them itself and handle null.
     */
    public static class PaperListBean {

        private String suc_num;
        private String subject_name;
        private String hasctj;
        private String handtime;
        private String record_id;
        private String score;
        private String exam_num;
        private String class_name;
        private String radio_num;
        private String judge_num;
        private String radio_yes_num;
        private String judge_yes_num;
        private String mselect_num;
        private String short_num;
        private String ispass;

        public String getShort_num() {
            return short_num;
        }

        public void setShort_num(String short_num) {
            this.short_num = short_num;
        }

        public String getMselect_num() {
            return mselect_num;
        }

        public void setMselect_num(String mselect_num) {
            this.mselect_num = mselect_num;
        }

        /**
         * short_yes_num and mselect_yes_num are declared further down, after these accessors; Java
         * resolves fields anywhere in the class, so this order has no effect on behaviour.
         */
        public String getShort_yes_num() {
            return short_yes_num;
        }

        public void setShort_yes_num(String short_yes_num) {
            this.short_yes_num = short_yes_num;
        }

        public String getMselect_yes_num() {
            return mselect_yes_num;
        }

        public void setMselect_yes_num(String mselect_yes_num) {
            this.mselect_yes_num = mselect_yes_num;
        }

        private String short_yes_num;
        private String mselect_yes_num;

        public String getJudge_yes_num() {
            return judge_yes_num;
        }

        public void setJudge_yes_num(String judge_yes_num) {
            this.judge_yes_num = judge_yes_num;
        }

        public String getRadio_yes_num() {
            return radio_yes_num;
        }

        public void setRadio_yes_num(String radio_yes_num) {
            this.radio_yes_num = radio_yes_num;
        }

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public String getRadio_num() {
            return radio_num;
        }

        public void setRadio_num(String radio_num) {
            this.radio_num = radio_num;
        }

        public String getExam_num() {
            return exam_num;
        }

        public void setExam_num(String exam_num) {
            this.exam_num = exam_num;
        }

        public String getJudge_num() {
            return judge_num;
        }

        public void setJudge_num(String judge_num) {
            this.judge_num = judge_num;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public String getSuc_num() {
            return suc_num;
        }

        public void setSuc_num(String suc_num) {
            this.suc_num = suc_num;
        }

        public String getHasctj() {
            return hasctj;
        }

        public void setHasctj(String hasctj) {
            this.hasctj = hasctj;
        }

        public String getHandtime() {
            return handtime;
        }

        public void setHandtime(String handtime) {
            this.handtime = handtime;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        /**
         * ispass is returned as the raw String, not a boolean, so callers decide how to read it
         * and how to treat null.
         */
        public String getIspass() {
            return ispass;
        }

        public void setIspass(String ispass) {
            this.ispass = ispass;
        }
    }
}
