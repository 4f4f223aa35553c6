/*
 * Holds one detail record as five String fields, each with a plain getter and setter and no checks
 * or conversion between them. Every field starts as an empty string, so a getter returns null only
 * after its setter was given null.
 */
package com.zenvafen.model;

import java.io.Serializable;

/**
 * One basics-learning article of the anti-counterfeit class (getJczsDetail): its title, time,
 * views and HTML content.
 */
public class AntiBaseDetailModel implements Serializable {
    private String course_id = "";
    private String title = "";
    private String createtime = "";
    private String sl = "";
    /**
     * content is stored exactly as given; nothing here escapes, trims or parses it.
     */
    private String content = "";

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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getSl() {
        return sl;
    }

    public void setSl(String sl) {
        this.sl = sl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
