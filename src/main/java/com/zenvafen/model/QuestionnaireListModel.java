/*
 * Holds one list entry of exam-related fields, all Strings that start empty, through getter/setter
 * pairs, and implements Serializable. Times are kept as text, so ordering or comparing begin_time
 * and end_time needs parsing by the caller.
 */
package com.zenvafen.model;

import java.io.Serializable;

public class QuestionnaireListModel implements Serializable {


    /**
     * Every field starts as the empty string, so getters return "" rather than null until a setter
     * stores null.
     */
    private String times="";
    /**
     * iskeeped and hasdone are stored as strings, so callers test them by string comparison; the
     * class gives them no true/false meaning.
     */
    private String iskeeped="";
    private String create_time="";
    private String end_time="";
    private String begin_time="";
    private String exam_name="";
    private String hasdone="";
    private String exam_id="";
    private String paper_type="";

    /**
     * getSubject_id and setSubject_id sit above the field they use; Java allows a method to refer
     * to a field declared later in the class.
     */
    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    private String subject_id="";




    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getIskeeped() {
        return iskeeped;
    }

    public void setIskeeped(String iskeeped) {
        this.iskeeped = iskeeped;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getHasdone() {
        return hasdone;
    }

    public void setHasdone(String hasdone) {
        this.hasdone = hasdone;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getPaper_type() {
        return paper_type;
    }

    public void setPaper_type(String paper_type) {
        this.paper_type = paper_type;
    }
}
