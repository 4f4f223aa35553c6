/*
 * Flat record of ten String fields for one course entry, each with a getter and setter that store
 * and return the value unchanged. Every field starts as an empty string, so unset values read as
 * "" rather than null.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseListModel implements Serializable {
    private String title = "";
    private String pic_path = "";
    private String teacher_name = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }
    /**
     * These declarations follow the accessors of the first three fields; Java runs instance field
     * initialisers in textual order wherever methods sit, and since each initialiser is a constant
     * empty string the placement changes nothing.
     */
    private String is_cert = "";
    private String collect_type = "";
    private String book_id = "";
    private String course_id = "";
    private String type = "";
    /**
     * is_series, like is_cert and the other flag-like fields, is kept as a String; a caller
     * compares its text, as nothing here converts it to a boolean or number.
     */
    private String is_series = "";
    private String course_type = "";

    public String getIs_cert() {
        return is_cert;
    }

    public void setIs_cert(String is_cert) {
        this.is_cert = is_cert;
    }

    public String getCollect_type() {
        return collect_type;
    }

    public void setCollect_type(String collect_type) {
        this.collect_type = collect_type;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_series() {
        return is_series;
    }

    public void setIs_series(String is_series) {
        this.is_series = is_series;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

}
