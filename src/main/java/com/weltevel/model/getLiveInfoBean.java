/*
 * Plain data holder for one live session's details, read and written by callers through paired
 * getters and setters with no other logic. Every String field starts as "" so its getter returns
 * an empty string, not null, until a setter is called with null. The one exception is membal, a
 * Long with no initial value, which reads as null until set. The four share fields form a separate
 * group handled the same way.
 */
package com.weltevel.model;

public class getLiveInfoBean {

    /**
     * Every field here is a String, including ones whose names suggest numbers or yes/no values,
     * so a caller that needs a number must parse it and handle the "" default; for example
     * Integer.parseInt("") throws NumberFormatException.
     */
    private String total_online = "";
    private String title = "";
    private String playurl = "";
    private String notice = "";
    private String live_status = "";
    private String memno = "";
    private String is_clickgood = "";
    private String directcode = "";
    private String device_type = "";
    private String covers = "";
    private String booktime = "";
    /**
     * Boxed Long with no initializer: getMembal returns null until setMembal runs, so assigning
     * the result to a primitive long throws NullPointerException on unboxing.
     */
    private Long membal;
    private String filepath = "";
    private String is_collected = "";
    private String times = "";
    private String groupid = "";
    private String hlsurl = "";
    private String play_type = "";
    private String username = "";

    /**
     * The share fields follow the same rule as those above: each starts as "" and changes only
     * through its setter.
     */
    private String shareContent = "";
    private String shareTitle = "";
    private String shareUrl = "";
    private String shareImg = "";

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }


    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPlay_type() {
        return play_type;
    }

    public void setPlay_type(String play_type) {
        this.play_type = play_type;
    }

    public Long getMembal() {
        return membal;
    }

    /**
     * Accepts null, which puts membal back into its unset state.
     */
    public void setMembal(Long membal) {
        this.membal = membal;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getHlsurl() {
        return hlsurl;
    }

    public void setHlsurl(String hlsurl) {
        this.hlsurl = hlsurl;
    }

    public String getIs_collected() {
        return is_collected;
    }

    public void setIs_collected(String is_collected) {
        this.is_collected = is_collected;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getTotal_online() {
        return total_online;
    }

    public void setTotal_online(String total_online) {
        this.total_online = total_online;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public String getMemno() {
        return memno;
    }

    public void setMemno(String memno) {
        this.memno = memno;
    }

    public String getIs_clickgood() {
        return is_clickgood;
    }

    public void setIs_clickgood(String is_clickgood) {
        this.is_clickgood = is_clickgood;
    }

    public String getDirectcode() {
        return directcode;
    }

    public void setDirectcode(String directcode) {
        this.directcode = directcode;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getCovers() {
        return covers;
    }

    public void setCovers(String covers) {
        this.covers = covers;
    }

    public String getBooktime() {
        return booktime;
    }

    public void setBooktime(String booktime) {
        this.booktime = booktime;
    }
}
