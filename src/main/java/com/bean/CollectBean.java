/*
 * Holds a result with a return code, a return message and a list of collected items, each item a
 * set of String values with plain accessors. The list getter fills in an empty list when none was
 * set, so callers can loop over items without a null check; every other getter returns exactly
 * what was last set, which may be null.
 */
package com.bean;

import java.util.ArrayList;
import java.util.List;

public class CollectBean {

    private String returnmsg;

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    private String returncode;
    private List<ColllistBean> colllist;

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public List<ColllistBean> getColllist() {
        // The new empty list is stored, not just returned, so items a caller adds to it remain in
        // this bean and a second call returns the same list.
        if (null == colllist) colllist = new ArrayList<>();
        return colllist;
    }

    public void setColllist(List<ColllistBean> colllist) {
        this.colllist = colllist;
    }

    /**
     * All item values, including clicknum and the time fields, are Strings with no parsing, so
     * sorting or counting by them needs conversion by the caller; declaring fav_time and
     * release_time between accessors has no effect on behaviour.
     */
    public static class ColllistBean {

        private String course_id;
        private String clicknum;

        public String getFav_time() {
            return fav_time;
        }

        public void setFav_time(String fav_time) {
            this.fav_time = fav_time;
        }

        private String fav_time;

        private String audio_path;
        private String pic_path;
        private String title;
        private String type;
        private String course_brief;

        private String release_time;

        public String getRelease_time() {
            return release_time;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }

        private String is_custom;

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getAudio_path() {
            return audio_path;
        }

        public void setAudio_path(String audio_path) {
            this.audio_path = audio_path;
        }

        public String getClicknum() {
            return clicknum;
        }

        public void setClicknum(String clicknum) {
            this.clicknum = clicknum;
        }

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCourse_brief() {
            return course_brief;
        }

        public void setCourse_brief(String course_brief) {
            this.course_brief = course_brief;
        }

        public String getIs_custom() {
            return is_custom;
        }

        public void setIs_custom(String is_custom) {
            this.is_custom = is_custom;
        }
    }
}
