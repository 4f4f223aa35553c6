/*
 * Holds a result made of a return code, a return message and a list of paper records, each record
 * carrying four String values behind plain get and set methods. Values are stored exactly as set,
 * with no checks or conversion, and the list getter never returns null.
 */
package com.bean;

import java.util.ArrayList;
import java.util.List;

public class AnswerErrorListBean {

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
        // The empty list is created once and stored in the field, so callers can loop or add
        // without a null check and items they add stay in the bean; after setPaperList(null), the
        // next read builds a fresh empty list.
        if (null == paperList) paperList = new ArrayList<>();
        return paperList;
    }

    public void setPaperList(List<PaperListBean> paperList) {
        this.paperList = paperList;
    }

    public static class PaperListBean {

        private String handtime;
        private String record_id;
        private String sl;
        private String subject_name;

        public String getRecord_id() {
            return record_id;
        }

        public void setRecord_id(String record_id) {
            this.record_id = record_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public String getSl() {
            return sl;
        }

        public void setSl(String sl) {
            this.sl = sl;
        }

        public String getHandtime() {
            return handtime;
        }

        public void setHandtime(String handtime) {
            this.handtime = handtime;
        }
    }
}
