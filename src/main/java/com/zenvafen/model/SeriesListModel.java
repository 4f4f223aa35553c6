/*
 * Holds one series entry as eleven Strings that start empty, each reached by a getter/setter pair;
 * it implements Serializable and does no parsing or checking.
 */
package com.zenvafen.model;

import java.io.Serializable;

public class SeriesListModel implements Serializable {


    /**
     * is_serialize and is_payed hold flag values as text, so callers compare them with
     * String.equals rather than treating them as booleans.
     */
    private String is_serialize="";
    private String teacher_name="";
    private String theme_name="";
    private String create_time="";
    /**
     * gold_cost and clicknum are numeric-looking text; sorting them as strings puts "10" before
     * "9", so callers should parse them first.
     */
    private String gold_cost="";
    private String clicknum="";
    private String pic_path="";
    private String title="";
    private String is_payed="";
    private String series_id="";
    /**
     * course_status is the last field; like the rest, it returns "" until set and returns null
     * after setCourse_status(null).
     */
    private String course_status="";


    public String getIs_serialize() {
        return is_serialize;
    }

    public void setIs_serialize(String is_serialize) {
        this.is_serialize = is_serialize;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getGold_cost() {
        return gold_cost;
    }

    public void setGold_cost(String gold_cost) {
        this.gold_cost = gold_cost;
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

    public String getIs_payed() {
        return is_payed;
    }

    public void setIs_payed(String is_payed) {
        this.is_payed = is_payed;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getCourse_status() {
        return course_status;
    }

    public void setCourse_status(String course_status) {
        this.course_status = course_status;
    }
}
