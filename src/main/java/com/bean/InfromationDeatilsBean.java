/*
 * Plain data holder: the outer object only wraps one InfoBean, whose fields are all Strings with
 * plain getters and setters. Numbers and flags such as the read count and has_collection therefore
 * stay text, and readers parse or compare them themselves.
 */
package com.bean;

/**
 * One news article as the article page shows it.
 */
public class InfromationDeatilsBean {

    /**
     * Null until set. getInfo returns it as is, so callers check it before reading its fields.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * The article: its page url, audio, read count, share texts and whether the user collected it (has_collection 1).
     */
    public static class InfoBean {

        private String course_id;
        private String title;
        /**
         * Kept as the text received; no date parsing happens here.
         */
        private String release_time;
        /**
         * A count held as a string. Nothing here parses or validates it, so arithmetic needs a
         * parse that can fail on non-numeric text.
         */
        private String clicknum;
        private String detailurl;
        private String audio_path;
        /**
         * The three share fields are independent strings. Nothing here fills one from another, for
         * example share_url from detailurl.
         */
        private String share_title;
        private String share_intro;
        private String share_url;
        /**
         * A text flag with no default. It is null until set, so readers compare it as a string and
         * decide for themselves how to treat null.
         */
        private String has_collection;

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRelease_time() {
            return release_time;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }

        public String getClicknum() {
            return clicknum;
        }

        public void setClicknum(String clicknum) {
            this.clicknum = clicknum;
        }

        public String getDetailurl() {
            return detailurl;
        }

        public void setDetailurl(String detailurl) {
            this.detailurl = detailurl;
        }

        public String getAudio_path() {
            return audio_path;
        }

        public void setAudio_path(String audio_path) {
            this.audio_path = audio_path;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_intro() {
            return share_intro;
        }

        public void setShare_intro(String share_intro) {
            this.share_intro = share_intro;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getHas_collection() {
            return has_collection;
        }

        public void setHas_collection(String has_collection) {
            this.has_collection = has_collection;
        }
    }
}
