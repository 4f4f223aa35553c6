/*
 * Holds one share-screen response as flat String fields with getters and setters, such as memname,
 * memimg, level_name, level_logo, inv_url, slogan and theme_name. Nothing here is computed or
 * checked: each getter returns exactly what was last set, or null if nothing was set. Values that
 * look numeric, such as pm and stimes, arrive as text like the matching fields in
 * StudyReportLookTodayBean.
 */
package com.zenvafen.certificate.bean;

public class StudyReportShareBean {

    private String ljxx_sc;
    /**
     * returncode is a String, so any status check has to compare text.
     */
    private String returncode;
    /**
     * Kept as a raw string; StudyReportLookTotalAdapter treats a similar memimg value by loading
     * it only when it is non-empty.
     */
    private String memimg;
    private String ljxx_kc;
    private String inv_url;
    private String level_logo;
    private String level_name;
    private String memname;
    private String ljxx_ts;
    private String returnmsg;
    private String theme_name;
    private String slogan;
    /**
     * stimes and pm must be parsed before use as numbers; Integer.valueOf, which the ranking
     * adapter applies to the same fields, throws on null or non-integer text.
     */
    private String stimes;
    private String pm;
    private String memid;

    public String getStimes() {
        return stimes;
    }

    public void setStimes(String stimes) {
        this.stimes = stimes;
    }

    public String getLjxx_sc() {
        return ljxx_sc;
    }

    public void setLjxx_sc(String ljxx_sc) {
        this.ljxx_sc = ljxx_sc;
    }

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getMemimg() {
        return memimg;
    }

    public void setMemimg(String memimg) {
        this.memimg = memimg;
    }

    public String getLjxx_kc() {
        return ljxx_kc;
    }

    public void setLjxx_kc(String ljxx_kc) {
        this.ljxx_kc = ljxx_kc;
    }

    public String getInv_url() {
        return inv_url;
    }

    public void setInv_url(String inv_url) {
        this.inv_url = inv_url;
    }

    public String getLevel_logo() {
        return level_logo;
    }

    public void setLevel_logo(String level_logo) {
        this.level_logo = level_logo;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }

    public String getMemname() {
        return memname;
    }

    public void setMemname(String memname) {
        this.memname = memname;
    }

    public String getLjxx_ts() {
        return ljxx_ts;
    }

    public void setLjxx_ts(String ljxx_ts) {
        this.ljxx_ts = ljxx_ts;
    }

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public String getPm() {
        return pm;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }
}
