/*
 * Holds the detail fields of a series course as a plain Serializable bean, with one getter and one
 * setter per field. Every String starts as "" and score starts as 0, so a fresh instance returns
 * no nulls until a setter stores one.
 */
package com.weltevel.player;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes earlier serialized instances fail to deserialize.
 */
public class GetSeriesCourseDetailModel implements Serializable {
    /**
     * Java serialization records these field names, so renaming any of them breaks reading earlier
     * serialized instances, just as a type change does.
     */
    private String is_serialize= ""  ;
    /**
     * Numeric-looking values such as gold_cost and clicknum are kept as Strings exactly as set, so
     * callers must parse them themselves.
     */
    private String gold_cost= "";
    private String share_brief= "";
    private String theme= "";//视讯主题
    private String clicknum= "";
    private String pic_path= "";
    private String small_path= "";
    private String collect_status= "";
    private String title= "";
    private String series_id= "";
    private String course_brief= "";//描述
    /**
     * score is the only int field, and its default of 0 cannot be told apart from a real zero
     * rating.
     */
    private int score = 0;//视讯评级
    private String is_payed = ""; // 是否已经付费
    private String teacher_id = "";
    private String teacher_img = "";
    private String share_title = "";
    private String teacher_name = "";
    private String teacher_bries = "";
    private String share_url = "";

    public String getTeacher_name() {
        return teacher_name;
    }

    /**
     * Setters store their argument as is, including null, which replaces the empty-string default.
     */
    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_bries() {
        return teacher_bries;
    }

    public void setTeacher_bries(String teacher_bries) {
        this.teacher_bries = teacher_bries;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_img() {
        return teacher_img;
    }

    public void setTeacher_img(String teacher_img) {
        this.teacher_img = teacher_img;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getIs_serialize() {
        return is_serialize;
    }

    public void setIs_serialize(String is_serialize) {
        this.is_serialize = is_serialize;
    }

    public String getGold_cost() {
        return gold_cost;
    }

    public void setGold_cost(String gold_cost) {
        this.gold_cost = gold_cost;
    }

    public String getShare_brief() {
        return share_brief;
    }

    public void setShare_brief(String share_brief) {
        this.share_brief = share_brief;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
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

    public String getSmall_path() {
        return small_path;
    }

    public void setSmall_path(String small_path) {
        this.small_path = small_path;
    }

    public String getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(String collect_status) {
        this.collect_status = collect_status;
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

    public String getCourse_brief() {
        return course_brief;
    }

    public void setCourse_brief(String course_brief) {
        this.course_brief = course_brief;
    }

    /**
     * Returns the String exactly as set; callers compare its contents, since no boolean form is
     * offered.
     */
    public String getIs_payed() {
        return is_payed;
    }

    public void setIs_payed(String is_payed) {
        this.is_payed = is_payed;
    }
}
