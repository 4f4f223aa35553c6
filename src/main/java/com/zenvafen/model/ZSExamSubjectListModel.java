/*
 * Holds a return code and message, msg, three time-related strings and a list of SubjectListBean
 * rows, each row a set of string identifiers, a name and an int has_done. No field is initialised,
 * so string getters and getSubjectList return null until set. Neither class implements
 * Serializable, so instances cannot go through Java object serialization.
 */
package com.zenvafen.model;

import java.util.List;

public class ZSExamSubjectListModel {

    /**
     * The three time fields are strings; nothing here parses them or checks that they agree with
     * each other.
     */
    private String start_time;
    private String returncode;
    private String sec_time;
    private String sy_time;
    private String msg;
    private String returnmsg;
    private List<SubjectListBean> subjectList;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    public String getSec_time() {
        return sec_time;
    }

    public void setSec_time(String sec_time) {
        this.sec_time = sec_time;
    }

    public String getSy_time() {
        return sy_time;
    }

    public void setSy_time(String sy_time) {
        this.sy_time = sy_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    /**
     * Returns the stored list reference, which is null until setSubjectList is called, so callers
     * that iterate it need a null check.
     */
    public List<SubjectListBean> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<SubjectListBean> subjectList) {
        this.subjectList = subjectList;
    }

    /**
     * Static nested, so it can be instantiated on its own. Its identifier fields are kept as
     * strings, and no relation among them is checked.
     */
    public static class SubjectListBean {

        private String subject_id;
        private String subject_name;
        /**
         * has_done is the only primitive in the file, so it reads as 0 rather than null when it
         * has never been set.
         */
        private int has_done;
        private String cert_exam_id;
        private String paper_id;
        private String exam_id;

        public String getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(String subject_id) {
            this.subject_id = subject_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public int getHas_done() {
            return has_done;
        }

        public void setHas_done(int has_done) {
            this.has_done = has_done;
        }

        public String getCert_exam_id() {
            return cert_exam_id;
        }

        public void setCert_exam_id(String cert_exam_id) {
            this.cert_exam_id = cert_exam_id;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public String getExam_id() {
            return exam_id;
        }

        public void setExam_id(String exam_id) {
            this.exam_id = exam_id;
        }
    }
}
