/*
 * Holds a result with a return code, a return message and a list of subject entries, each a set of
 * String values reached through plain accessors. The list getter creates and stores an empty list
 * when none was set, so callers always get a list they can iterate or add to.
 */
package com.bean;

import java.util.ArrayList;
import java.util.List;

public class ExamListBean {

    private String returnmsg;

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    private String returncode;
    private List<SubjectListBean> subjectList;

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public List<SubjectListBean> getSubjectList() {
        // Because the new list is kept in the field, a second call returns the same instance; a
        // list handed to the setter is kept by reference, so later changes made by its owner show
        // through this getter.
        if (null == subjectList) subjectList = new ArrayList<>();
        return subjectList;
    }

    public void setSubjectList(List<SubjectListBean> subjectList) {
        this.subjectList = subjectList;
    }

    /**
     * Entries carry the same subject fields as ExamDetailsBean.ExamInfoBean except paper_sm and
     * subject_type, and add state and is_new; no setter checks its value.
     */
    public static class SubjectListBean {

        private String end_time;
        private String is_new;
        private String start_time;
        private String state;
        private String subject_name;
        private String ks_times;
        private String sy_times;
        private String subject_id;
        private String pass_score;

        private String class_name;

        public String getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(String subject_id) {
            this.subject_id = subject_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        /**
         * state and is_new come back as the raw Strings last set, so the meaning of each value and
         * the handling of null are left to the caller.
         */
        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getIs_new() {
            return is_new;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }

        public String getKs_times() {
            return ks_times;
        }

        public void setKs_times(String ks_times) {
            this.ks_times = ks_times;
        }

        public String getSy_times() {
            return sy_times;
        }

        public void setSy_times(String sy_times) {
            this.sy_times = sy_times;
        }

        public String getPass_score() {
            return pass_score;
        }

        public void setPass_score(String pass_score) {
            this.pass_score = pass_score;
        }
    }
}
