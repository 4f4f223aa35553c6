/*
 * Holds a two-level menu under one header record: a StBook plus a list of Pmenu entries, each of
 * which holds its own list of Cmenu entries. All strings start empty and all lists start as empty
 * ArrayLists, so a fresh object can be walked getPmenu() then getCmenu() without null checks until
 * some setter stores null. Nothing links a Cmenu back to its Pmenu, and nothing computes totals
 * from the children.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZSGetStCourseDetailModel implements Serializable {
    /**
     * Starts as an empty StBook, so getStBook() is non-null on a fresh object.
     */
    private StBook stBook = new StBook();
    /**
     * The outer list; its getter returns this same instance rather than a copy.
     */
    private List<Pmenu> pmenu = new ArrayList<>();

    public StBook getStBook() {
        return stBook;
    }

    public void setStBook(StBook stBook) {
        this.stBook = stBook;
    }

    public List<Pmenu> getPmenu() {
        return pmenu;
    }

    public void setPmenu(List<Pmenu> pmenu) {
        this.pmenu = pmenu;
    }

    public static class Pmenu implements Serializable {
        /**
         * A String both here and in Cmenu; this value is set on its own and is never summed from
         * the Cmenu durations.
         */
        private String duration = "";
        private String title = "";
        /**
         * Each Pmenu owns a separate list, and setCmenu stores the caller's list itself rather
         * than a copy.
         */
        private List<Cmenu> cmenu = new ArrayList<>();
        /**
         * A String flag whose permitted values the class does not limit.
         */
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

        /**
         * Nested inside Pmenu, so code outside refers to it as
         * ZSGetStCourseDetailModel.Pmenu.Cmenu.
         */
        public static class Cmenu implements Serializable {
            private String duration = "";
            /**
             * A String, not a boolean; compare it with equals.
             */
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


    /**
     * Header record of four strings, all starting empty, with no logic of its own.
     */
    public static class StBook implements Serializable {
        private String cover_pic = "";
        /**
         * Stored as strings with no format enforced, so any numeric use requires parsing.
         */
        private String kcsl = "";
        private String st_book_name = "";
        private String zsc = "";

        public String getCover_pic() {
            return cover_pic;
        }

        public void setCover_pic(String cover_pic) {
            this.cover_pic = cover_pic;
        }

        public String getKcsl() {
            return kcsl;
        }

        public void setKcsl(String kcsl) {
            this.kcsl = kcsl;
        }

        public String getSt_book_name() {
            return st_book_name;
        }

        public void setSt_book_name(String st_book_name) {
            this.st_book_name = st_book_name;
        }

        public String getZsc() {
            return zsc;
        }

        public void setZsc(String zsc) {
            this.zsc = zsc;
        }
    }
}
