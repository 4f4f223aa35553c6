/*
 * Holds one course list item as strings, with a first group of fields for one kind of listing and
 * a second group for another, both reachable through the same getter and setter pairs. Because one
 * class serves both listings, fields not filled by a given source keep their empty defaults.
 */
package com.galrero.bean;

public class hotListBean {
    //courselibrary
    private String course_id="";
    /**
     * Each field starts as "", so unread fields return an empty string rather than null and can go
     * straight to a text display without a null check, unless a setter stored null.
     */
    private String title="";
    private String pic_path_little="";
    private String pic_path_long="";
    private String course_brief="";
    private String codname="";
    private String course_type="";
    /**
     * clicknum is a count held as text; sorting by it as strings would put "100" before "99", so
     * numeric ordering needs parsing first.
     */
    private String clicknum="";
    private String teacher_name="";
    /**
     * create_time is stored unparsed, and its format depends entirely on the value supplied to the
     * setter.
     */
    private String create_time="";

    //courseonlinetraining
    private String gold_status="";
    private String pic_path="";
    private String custom="";
    /**
     * gold_status and is_payed are flags kept as strings, so callers compare exact text values; an
     * empty string means the field was never set or was set empty.
     */
    private String is_payed="";

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getIs_payed() {
        return is_payed;
    }

    public void setIs_payed(String is_payed) {
        this.is_payed = is_payed;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getGold_status() {
        return gold_status;
    }

    public void setGold_status(String gold_status) {
        this.gold_status = gold_status;
    }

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

    public String getPic_path_little() {
        return pic_path_little;
    }

    public void setPic_path_little(String pic_path_little) {
        this.pic_path_little = pic_path_little;
    }

    public String getPic_path_long() {
        return pic_path_long;
    }

    public void setPic_path_long(String pic_path_long) {
        this.pic_path_long = pic_path_long;
    }

    public String getCourse_brief() {
        return course_brief;
    }

    public void setCourse_brief(String course_brief) {
        this.course_brief = course_brief;
    }

    public String getCodname() {
        return codname;
    }

    public void setCodname(String codname) {
        this.codname = codname;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getClicknum() {
        return clicknum;
    }

    public void setClicknum(String clicknum) {
        this.clicknum = clicknum;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
