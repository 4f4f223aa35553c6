/*
 * Holds a questionnaire list response: a return code and message, plus a list of ListBean entries.
 * Each entry carries one questionnaire's class, id, name, times, status and done flag as strings.
 * Callers fill and read it through plain getters and setters; only getList adds behavior, and it
 * never hands back null.
 */
package com.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 调查问卷列表信息
 */

public class QuestionnairesBean {

    private String returnmsg;
    private String returncode;
    /**
     * Stays null until getList or setList is called; getList then replaces a null value with an
     * empty ArrayList.
     */
    private List<ListBean> list;

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    /**
     * Creates the list lazily, so a caller can iterate or add at once. After setList(null), the
     * next call creates a fresh empty list. The returned list is the stored one, so items added
     * through it persist.
     */
    public List<ListBean> getList() {
        if (list==null){
            list=new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One questionnaire entry. Every field is a String, so times, status and flags stay as raw
     * text, and any parsing or comparison is left to callers.
     */
    public static class ListBean {

        private String class_name;
        private String exam_id;
        private String exam_name;
        private String release_time;
        private String is_new;
//        截止时间
        private String etime;
//        问卷状态
        private String wj_status;
//        开始时间
        private String stime;
//        是否做过
        private String has_done;

        public String getEtime() {
            return etime;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }

        public String getWj_status() {
            return wj_status;
        }

        public void setWj_status(String wj_status) {
            this.wj_status = wj_status;
        }

        public String getStime() {
            return stime;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public String getHas_done() {
            return has_done;
        }

        public void setHas_done(String has_done) {
            this.has_done = has_done;
        }

        public String getExam_name() {
            return exam_name;
        }

        public void setExam_name(String exam_name) {
            this.exam_name = exam_name;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }

        public String getExam_id() {
            return exam_id;
        }

        public void setExam_id(String exam_id) {
            this.exam_id = exam_id;
        }

        public String getRelease_time() {
            return release_time;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }

        public String getIs_new() {
            return is_new;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }
    }
}
