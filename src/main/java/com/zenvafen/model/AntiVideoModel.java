/*
 * Carries a return code, a message and a list of VideoListBean entries that hold only strings.
 * Both the outer class and VideoListBean implement Serializable, so a whole model, list included,
 * can go through Java serialization as long as the list object itself is serializable. No field
 * has an initialiser, so every getter returns null until its setter runs.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.List;

public class AntiVideoModel implements Serializable{

    private String returnmsg;
    private String returncode;
    private List<VideoListBean> videoList;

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

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    /**
     * Must stay Serializable: writing the outer model writes each list element, and one element
     * that is not serializable makes the write fail with NotSerializableException.
     */
    public static class VideoListBean implements Serializable {

        private String pic_path;
        private String over_status;
        private String ks;
        /**
         * A String like every field here, so numeric use needs parsing, and the null it holds
         * until set makes Integer.parseInt throw.
         */
        private String clicknum;
        private String series_id;
        private String title;

        public String getKs() {
            return ks;
        }

        public void setKs(String ks) {
            this.ks = ks;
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

        public String getOver_status() {
            return over_status;
        }

        public void setOver_status(String over_status) {
            this.over_status = over_status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSeries_id() {
            return series_id;
        }

        public void setSeries_id(String series_id) {
            this.series_id = series_id;
        }
    }
}
