/*
 * Wraps a single nested Data record of five strings; the outer object only holds that record and
 * can swap it for another.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZSCourseDetailModel implements Serializable {
    /**
     * Starts as an empty Data, so getData().getTitle() works on a fresh object; setData(null)
     * removes that guarantee.
     */
    private Data data = new Data();

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        /**
         * Each Data string starts as "" rather than null, so an unset field reads as empty text.
         */
        private String title = "";
        private String pic_path = "";
        private String course_id = "";
        private String filepath = "";
        private String content_url = "";

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic_path() {
            return pic_path;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getFilepath() {
            return filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public String getContent_url() {
            return content_url;
        }

        /**
         * Stores the string as given, with no check on its form.
         */
        public void setContent_url(String content_url) {
            this.content_url = content_url;
        }

    }

}
