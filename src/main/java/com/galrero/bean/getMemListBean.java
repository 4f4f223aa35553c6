/*
 * Holds one member record as strings: identifiers, display name and image, group and job fields,
 * and flags kept as text. It implements Serializable so an instance can be written to an object
 * stream or passed where Serializable is required, and since every field is a String the default
 * serialization covers the whole state.
 */
package com.galrero.bean;

import java.io.Serializable;

/**
 * 绩效管理的个人绩效
 */
public class getMemListBean implements Serializable {
    /**
     * No serialVersionUID is declared, so Java computes one from the class structure; adding,
     * removing or retyping a field changes it, and instances serialized before the change then
     * fail to deserialize with InvalidClassException.
     */
    private String memid="";
    private String to_memid="";
    private String memno="";
    private String teacher_memid="";
    private String memimg="";
    /**
     * is_evaluate and role_type are strings, so a check on them must compare text with equals, not
     * test a boolean or number.
     */
    private String is_evaluate="";
    private String role_type="";
    private String memname="";
    private String group_id="";
    private String job_id="";
    private String job_name="";
    private String type="";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRole_type() {
        return role_type;
    }

    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }

    public String getMemname() {
        return memname;
    }

    public void setMemname(String memname) {
        this.memname = memname;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getJob_id() {
        return job_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public String getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(String is_evaluate) {
        this.is_evaluate = is_evaluate;
    }

    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public String getTo_memid() {
        return to_memid;
    }

    public void setTo_memid(String to_memid) {
        this.to_memid = to_memid;
    }

    public String getMemno() {
        return memno;
    }

    public void setMemno(String memno) {
        this.memno = memno;
    }

    public String getTeacher_memid() {
        return teacher_memid;
    }

    public void setTeacher_memid(String teacher_memid) {
        this.teacher_memid = teacher_memid;
    }

    public String getMemimg() {
        return memimg;
    }

    public void setMemimg(String memimg) {
        this.memimg = memimg;
    }
}
