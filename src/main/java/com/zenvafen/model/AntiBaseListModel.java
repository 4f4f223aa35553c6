/*
 * Wraps a list of JczsListBean rows, each a flat record of six String fields with getters and
 * setters. The outer object and every row are Serializable, so an instance can be written whole as
 * long as the list put into it is itself serializable.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AntiBaseListModel implements Serializable {
    /**
     * Starts as an empty ArrayList rather than null, so callers can iterate before any setter
     * runs; setJczsList replaces the reference itself, so later changes to the passed list show
     * through here.
     */
    private List<JczsListBean> jczsList = new ArrayList<>();

    public List<JczsListBean> getJczsList() {
        return jczsList;
    }

    public void setJczsList(List<JczsListBean> jczsList) {
        this.jczsList = jczsList;
    }

    /**
     * Static nested row type, so it holds no reference to an outer AntiBaseListModel and can be
     * created on its own.
     */
    public static class JczsListBean implements Serializable {
        private String pic_path = "";
        private String title = "";
        private String createtime = "";
        private String sl = "";
        private String course_status = "";
        private String course_id = "";

        public String getPic_path() {
            return pic_path;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getSl() {
            return sl;
        }

        public void setSl(String sl) {
            this.sl = sl;
        }

        public String getCourse_status() {
            return course_status;
        }

        public void setCourse_status(String course_status) {
            this.course_status = course_status;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

    }

}
