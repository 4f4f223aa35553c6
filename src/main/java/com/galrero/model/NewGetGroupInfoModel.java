/*
 * Carries nine text fields through getter and setter pairs that store and return values unchanged.
 * It implements Serializable so instances can go through Java object serialization. Each field
 * defaults to an empty string, so getters return "" until set.
 */
package com.galrero.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class shape.
 * Adding or removing a field changes that value, and instances serialized under the old shape no
 * longer read back.
 */
public class NewGetGroupInfoModel implements Serializable {
    private String role_type = "";
    private String memname = "";
    private String group_id = "";
    private String job_id = "";
    private String memno = "";
    private String memid = "";
    private String job_name = "";
    private String memimg = "";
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

    public String getMemno() {
        return memno;
    }

    public void setMemno(String memno) {
        this.memno = memno;
    }

    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public String getJob_name() {
        return job_name;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public String getMemimg() {
        return memimg;
    }

    public void setMemimg(String memimg) {
        this.memimg = memimg;
    }
}
