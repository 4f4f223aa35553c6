/*
 * Serializable record of thirty-eight String fields and one int, each with one getter and one
 * setter. Every String starts as "" and the int as 0, so a new instance returns no null until a
 * setter passes one in. Setters store their argument as given, with no checks or conversion. Only
 * getLast_viewspeed does more than return its field: it rewrites a null or empty value to "0" and
 * keeps it, so reading that property can change the object.
 */
package com.weltevel.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 直播列表返回的model
 */
public class LiveListModel implements Serializable {

    /**
     * These kc_ fields, like the block below, start as "", so callers can compare or concatenate
     * them without a null check as long as no setter is handed null.
     */
    private String kc_custom = "";
    private String kc_is_payed = "";
    private String kc_course_id = "";
    private String kc_teacher_name = "";
    private String kc_course_type = "";
    private String kc_release_date = "";
    private String kc_gold_cost = "";
    private String kc_ques_status = "";
    private String kc_course_status = "";
    private String kc_clicknum = "";
    private String kc_pic_path = "";
    private String kc_title = "";
    private String kc_course_brief = "";
    /**
     * The only numeric field: it starts at 0 and takes any int a caller sets, negative included,
     * with no bounds applied here.
     */
    private int dif_second;
    private String kc_ques_done_status = "";

    /**
     * Second group of String fields, also defaulting to ""; their accessors appear further down in
     * an order that differs from this declaration order.
     */
    private String groupid = "";
    private String directcode = "";
    private String device_type = "";
    private String title = "";
    private String playurl = "";
    private String cover = "";
    private String live_id = "";
    private String popularity = "";
    private String intro = "";
    private String memno = "";
    private String video_flag = "";
    private String live_cost = "";
    private String memid = "";
    private String live_status = "";
    private String date = "";
    private String time = "";
    private String booktime = "";
    private String times = "";
    private String buy_flag = "";
    private String play_type = "";
    private String learnzt = "";
    private String teacher_bries = "";
    private String last_video_id = "";
    /**
     * Unlike the other fields, this one is normalized on read: getLast_viewspeed turns "" into
     * "0", so callers never see the initial empty value.
     */
    private String last_viewspeed = "";
    /**
     * Accessors below pass values straight through: each getter returns its field and each setter
     * overwrites it, null included, which the getter then returns as is (getLast_viewspeed
     * excepted).
     */
    public String getKc_custom() {
        return kc_custom;
    }

    public void setKc_custom(String kc_custom) {
        this.kc_custom = kc_custom;
    }

    public String getKc_is_payed() {
        return kc_is_payed;
    }

    public void setKc_is_payed(String kc_is_payed) {
        this.kc_is_payed = kc_is_payed;
    }

    public String getKc_course_id() {
        return kc_course_id;
    }

    public void setKc_course_id(String kc_course_id) {
        this.kc_course_id = kc_course_id;
    }

    public String getKc_teacher_name() {
        return kc_teacher_name;
    }

    public void setKc_teacher_name(String kc_teacher_name) {
        this.kc_teacher_name = kc_teacher_name;
    }

    public String getKc_course_type() {
        return kc_course_type;
    }

    public void setKc_course_type(String kc_course_type) {
        this.kc_course_type = kc_course_type;
    }

    public String getKc_release_date() {
        return kc_release_date;
    }

    public void setKc_release_date(String kc_release_date) {
        this.kc_release_date = kc_release_date;
    }

    public String getKc_gold_cost() {
        return kc_gold_cost;
    }

    /**
     * Stored as text, so any string, non-numeric or null, is accepted here; turning it into an
     * amount is up to the caller.
     */
    public void setKc_gold_cost(String kc_gold_cost) {
        this.kc_gold_cost = kc_gold_cost;
    }

    public String getKc_ques_status() {
        return kc_ques_status;
    }

    public void setKc_ques_status(String kc_ques_status) {
        this.kc_ques_status = kc_ques_status;
    }

    public String getKc_course_status() {
        return kc_course_status;
    }

    public void setKc_course_status(String kc_course_status) {
        this.kc_course_status = kc_course_status;
    }

    public String getKc_clicknum() {
        return kc_clicknum;
    }

    public void setKc_clicknum(String kc_clicknum) {
        this.kc_clicknum = kc_clicknum;
    }

    public String getKc_pic_path() {
        return kc_pic_path;
    }

    public void setKc_pic_path(String kc_pic_path) {
        this.kc_pic_path = kc_pic_path;
    }

    public String getKc_title() {
        return kc_title;
    }

    public void setKc_title(String kc_title) {
        this.kc_title = kc_title;
    }

    public String getKc_course_brief() {
        return kc_course_brief;
    }

    public void setKc_course_brief(String kc_course_brief) {
        this.kc_course_brief = kc_course_brief;
    }

    public String getKc_ques_done_status() {
        return kc_ques_done_status;
    }

    public void setKc_ques_done_status(String kc_ques_done_status) {
        this.kc_ques_done_status = kc_ques_done_status;
    }

    public String getTeacher_bries() {
        return teacher_bries;
    }

    public void setTeacher_bries(String teacher_bries) {
        this.teacher_bries = teacher_bries;
    }

    public String getLearnzt() {
        return learnzt;
    }

    public void setLearnzt(String learnzt) {
        this.learnzt = learnzt;
    }

    public String getPlay_type() {
        return play_type;
    }

    public void setPlay_type(String play_type) {
        this.play_type = play_type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getBooktime() {
        return booktime;
    }

    public void setBooktime(String booktime) {
        this.booktime = booktime;
    }

    /**
     * Returns a primitive, so unlike the String getters it never yields null; an unset value reads
     * as 0.
     */
    public int getDif_second() {
        return dif_second;
    }

    public void setDif_second(int dif_second) {
        this.dif_second = dif_second;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getBuy_flag() {
        return buy_flag;
    }

    public void setBuy_flag(String buy_flag) {
        this.buy_flag = buy_flag;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getPopularity() {
        return popularity;
    }

    /**
     * Kept as a String, so whatever text is passed is stored without any numeric check.
     */
    public void setPopularity(String popularity) {
        this.popularity = popularity;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMemno() {
        return memno;
    }

    public void setMemno(String memno) {
        this.memno = memno;
    }

    public String getVideo_flag() {
        return video_flag;
    }

    public void setVideo_flag(String video_flag) {
        this.video_flag = video_flag;
    }

    public String getLive_cost() {
        return live_cost;
    }

    public void setLive_cost(String live_cost) {
        this.live_cost = live_cost;
    }

    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public String getLive_status() {
        return live_status;
    }

    public void setLive_status(String live_status) {
        this.live_status = live_status;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLast_video_id() {
        return last_video_id;
    }

    public void setLast_video_id(String last_video_id) {
        this.last_video_id = last_video_id;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so either case is replaced
     * with "0" and written back to the field. Example: after setLast_viewspeed(null), the next
     * call stores and returns "0"; a later setLast_viewspeed("") is likewise replaced on the
     * following read. A non-empty value such as "1.5" comes back untouched, with no check that it
     * is numeric.
     */
    public String getLast_viewspeed() {
        if(TextUtils.isEmpty(last_viewspeed)){
            // Assigning to the field rather than returning a literal makes the default stick:
            // after one read the field itself holds "0", so a later serialization of this object
            // carries "0" instead of the empty value.
            last_viewspeed = "0";
        }
        return last_viewspeed;
    }

    /**
     * Stores the argument as given, null or empty included; the switch to "0" happens only when
     * getLast_viewspeed is next called, not here.
     */
    public void setLast_viewspeed(String last_viewspeed) {
        this.last_viewspeed = last_viewspeed;
    }
}
