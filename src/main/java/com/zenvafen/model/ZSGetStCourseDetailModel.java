package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZSGetStCourseDetailModel implements Serializable {
    private String stBook = "";
    private List<Pmenu> pmenu = new ArrayList<>();

    public String getStBook() {
        return stBook;
    }

    public void setStBook(String stBook) {
        this.stBook = stBook;
    }

    public List<Pmenu> getPmenu() {
        return pmenu;
    }

    public void setPmenu(List<Pmenu> pmenu) {
        this.pmenu = pmenu;
    }

    public static class Pmenu implements Serializable {
        private String duration = "";
        private String title = "";
        private List<Cmenu> cmenu = new ArrayList<>();
        private String is_close = "";

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Cmenu> getCmenu() {
            return cmenu;
        }

        public void setCmenu(List<Cmenu> cmenu) {
            this.cmenu = cmenu;
        }

        public String getIs_close() {
            return is_close;
        }

        public void setIs_close(String is_close) {
            this.is_close = is_close;
        }

        public static class Cmenu implements Serializable {
            private String duration = "";
            private String is_speed = "";
            private String title = "";
            private String course_id = "";
            private String filepath = "";

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getIs_speed() {
                return is_speed;
            }

            public void setIs_speed(String is_speed) {
                this.is_speed = is_speed;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

        }

    }

}
