/*
 * Holds a result with a return code, a return message and one ExamInfoBean whose values are all
 * Strings. No getter supplies a default, so an unset examInfo or any unset field reads as null,
 * and callers must check before use.
 */
package com.bean;

public class ExamDetailsBean {

    private ExamInfoBean examInfo;
    private String returncode;
    private String returnmsg;

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    /**
     * Unlike the list getters in the sibling beans, this getter does no lazy creation, so
     * getExamInfo returns null until setExamInfo is called.
     */
    public ExamInfoBean getExamInfo() {
        return examInfo;
    }

    public void setExamInfo(ExamInfoBean examInfo) {
        this.examInfo = examInfo;
    }

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    /**
     * ExamInfoBean carries most of the fields of ExamListBean.SubjectListBean, plus paper_sm and
     * subject_type, but lacks state and is_new; the two are distinct types, so moving data between
     * them means copying field by field.
     */
    public static class ExamInfoBean {

        private String class_name;
        private String end_time;
        private String paper_sm;
        private String start_time;
        private String subject_name;
        private String ks_times;

        private String subject_id;
        private String sy_times;
        private String pass_score;

        private String subject_type;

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

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getPaper_sm() {
            return paper_sm;
        }

        public void setPaper_sm(String paper_sm) {
            this.paper_sm = paper_sm;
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

        /**
         * pass_score stays a String like every other field here, so comparing a score against it
         * requires the caller to parse it and handle null or unparsable text.
         */
        public String getPass_score() {
            return pass_score;
        }

        public void setPass_score(String pass_score) {
            this.pass_score = pass_score;
        }

        public String getSubject_type() {
            return subject_type;
        }

        public void setSubject_type(String subject_type) {
            this.subject_type = subject_type;
        }
    }
}
