/*
 * Holds the detail of one series as a tree of plain Serializable value objects: a single
 * SeriesInfo, a list of Plist entries that each own a list of Clist entries, and a list of Xtplist
 * entries that each own a list of Xtclist entries. Every object is filled through setters and read
 * through getters, and no method computes anything or checks its input. Every String field starts
 * as "" and every list starts as an empty ArrayList, so a freshly built model can be walked
 * without null checks until a setter stores null. Because every nested type also implements
 * Serializable, the whole tree can go through Java serialization together.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The three fields are package-private, so code in com.zenvafen.model can read or replace them
 * without going through the accessors.
 */
public class ZSGetSeriesDetaillModel implements Serializable {
    /**
     * Starts as an empty SeriesInfo rather than null, so getSeriesInfo().getTitle() returns "" on
     * a model nobody has filled.
     */
    SeriesInfo seriesInfo = new SeriesInfo();
    List<Plist> plist = new ArrayList<>();
    List<Xtplist>xtplist = new ArrayList<>();

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * model.
     */
    public List<Xtplist> getXtplist() {
        return xtplist;
    }

    /**
     * Keeps the given reference as is; passing null replaces the empty default and makes later
     * getXtplist() calls return null.
     */
    public void setXtplist(List<Xtplist> xtplist) {
        this.xtplist = xtplist;
    }

    public SeriesInfo getSeriesInfo() {
        return seriesInfo;
    }

    public void setSeriesInfo(SeriesInfo seriesInfo) {
        this.seriesInfo = seriesInfo;
    }

    public List<Plist> getPlist() {
        return plist;
    }

    public void setPlist(List<Plist> plist) {
        this.plist = plist;
    }

    /**
     * Describes the series as a whole; all seven fields are Strings, so any numeric or flag value
     * is kept as text and a caller must parse it, e.g. Integer.parseInt("") on an unset field
     * throws NumberFormatException.
     */
    public static class SeriesInfo implements Serializable {
        private String is_collect = "";
        private String zjs = "";
        private String courseIntro = "";
        private String pic_path = "";
        private String zsc = "";
        private String title = "";
        /**
         * series_id, title and pic_path share names with fields of ZSGetSeriesListModel, but
         * nothing here copies values between the two classes.
         */
        private String series_id = "";

        public String getSeries_id() {
            return series_id;
        }

        public void setSeries_id(String series_id) {
            this.series_id = series_id;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public String getZjs() {
            return zjs;
        }

        public void setZjs(String zjs) {
            this.zjs = zjs;
        }

        public String getCourseIntro() {
            return courseIntro;
        }

        public void setCourseIntro(String courseIntro) {
            this.courseIntro = courseIntro;
        }

        public String getPic_path() {
            return pic_path;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public String getZsc() {
            return zsc;
        }

        public void setZsc(String zsc) {
            this.zsc = zsc;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }


    /**
     * One entry of plist, holding its own nested clist; duration and is_close are Strings like
     * every other value in this model.
     */
    public static class Plist implements Serializable {
        private String duration = "";
        private String menu_title = "";
        /**
         * Package-private and mutable; it starts empty, so a Plist with no children yields a
         * zero-length list rather than null.
         */
        List<Clist> clist = new ArrayList<>();
        private String is_close = "";
        private String menu_id = "";

        public String getIs_close() {
            return is_close;
        }

        public void setIs_close(String is_close) {
            this.is_close = is_close;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getMenu_title() {
            return menu_title;
        }

        public void setMenu_title(String menu_title) {
            this.menu_title = menu_title;
        }

        public String getMenu_id() {
            return menu_id;
        }

        public void setMenu_id(String menu_id) {
            this.menu_id = menu_id;
        }

        /**
         * Hands out the live list, so a caller that edits it edits this Plist.
         */
        public List<Clist> getClist() {
            return clist;
        }

        public void setClist(List<Clist> clist) {
            this.clist = clist;
        }


        /**
         * A child of Plist; its p_menu_id field is not tied to the parent's menu_id by any code
         * here, so a mismatch is stored without complaint.
         */
        public static class Clist implements Serializable {
            private String duration = "";
            private String is_collect = "";
            private String filepath = "";
            private String viewspeed = "";
            private String viewtime = "";
            private String p_menu_id = "";
            private String title = "";
            private String course_id = "";
            private String course_type = "";
            private String is_speed = "";
            private String paper_id = "";
            /**
             * hasreult keeps this spelling in both the field and the accessor pair
             * getHasreult/setHasreult, so code or data that refers to it by name must use that
             * exact spelling.
             */
            private String hasreult = "";

            public String getHasreult() {
                return hasreult;
            }

            public void setHasreult(String hasreult) {
                this.hasreult = hasreult;
            }

            public String getPaper_id() {
                return paper_id;
            }

            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            public String getIs_speed() {
                return is_speed;
            }

            public void setIs_speed(String is_speed) {
                this.is_speed = is_speed;
            }

            public String getCourse_type() {
                return course_type;
            }

            public void setCourse_type(String course_type) {
                this.course_type = course_type;
            }

            public String getCourse_id() {
                return course_id;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getIs_collect() {
                return is_collect;
            }

            public void setIs_collect(String is_collect) {
                this.is_collect = is_collect;
            }

            public String getFilepath() {
                return filepath;
            }

            public void setFilepath(String filepath) {
                this.filepath = filepath;
            }

            public String getViewspeed() {
                return viewspeed;
            }

            public void setViewspeed(String viewspeed) {
                this.viewspeed = viewspeed;
            }

            public String getViewtime() {
                return viewtime;
            }

            public void setViewtime(String viewtime) {
                this.viewtime = viewtime;
            }

            public String getP_menu_id() {
                return p_menu_id;
            }

            public void setP_menu_id(String p_menu_id) {
                this.p_menu_id = p_menu_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /**
     * One entry of xtplist, shaped like Plist but with the extra fields score, result_id,
     * paper_id, test_type, ispass and is_show, and its own xtclist instead of clist.
     */
    public static class Xtplist implements Serializable {
        private String score = "";
        private String result_id = "";
        private String menu_title = "";
        private String paper_id = "";
        private String menu_id = "";
        private String test_type = "";
        private String ispass = "";
        private String is_close = "";
        private String is_show = "";
        /**
         * Starts as an empty ArrayList; setXtclist can replace it with any list, including null.
         */
        List<Xtclist> xtclist = new ArrayList<>();

        public String getIs_close() {
            return is_close;
        }

        public void setIs_close(String is_close) {
            this.is_close = is_close;
        }

        /**
         * score is a String, so comparing two scores as text puts "9" after "10"; parse it before
         * any numeric comparison.
         */
        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getResult_id() {
            return result_id;
        }

        public void setResult_id(String result_id) {
            this.result_id = result_id;
        }

        public String getMenu_title() {
            return menu_title;
        }

        public void setMenu_title(String menu_title) {
            this.menu_title = menu_title;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public String getMenu_id() {
            return menu_id;
        }

        public void setMenu_id(String menu_id) {
            this.menu_id = menu_id;
        }

        public String getTest_type() {
            return test_type;
        }

        public void setTest_type(String test_type) {
            this.test_type = test_type;
        }

        public String getIspass() {
            return ispass;
        }

        public void setIspass(String ispass) {
            this.ispass = ispass;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public List<Xtclist> getXtclist() {
            return xtclist;
        }

        public void setXtclist(List<Xtclist> xtclist) {
            this.xtclist = xtclist;
        }

        /**
         * A child of Xtplist holding the same result fields as its parent plus course_id and
         * title; like Clist, it links to a parent only through the text in p_menu_id, which
         * nothing here checks.
         */
        public static class Xtclist implements Serializable {
            private String course_id = "";
            private String score = "";
            private String result_id = "";
            private String p_menu_id = "";
            private String title = "";
            private String paper_id = "";
            private String test_type = "";
            private String ispass = "";
            private String is_show = "";

            public String getCourse_id() {
                return course_id;
            }

            public void setCourse_id(String course_id) {
                this.course_id = course_id;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getResult_id() {
                return result_id;
            }

            public void setResult_id(String result_id) {
                this.result_id = result_id;
            }

            public String getP_menu_id() {
                return p_menu_id;
            }

            public void setP_menu_id(String p_menu_id) {
                this.p_menu_id = p_menu_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPaper_id() {
                return paper_id;
            }

            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            public String getTest_type() {
                return test_type;
            }

            public void setTest_type(String test_type) {
                this.test_type = test_type;
            }

            /**
             * ispass is returned as stored; nothing maps it to a boolean, so callers decide which
             * strings count as passed.
             */
            public String getIspass() {
                return ispass;
            }

            public void setIspass(String ispass) {
                this.ispass = ispass;
            }

            public String getIs_show() {
                return is_show;
            }

            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }
        }
    }

}
