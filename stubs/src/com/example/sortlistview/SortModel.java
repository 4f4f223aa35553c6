/*
 * Stand-in for the sortlistview sample library (com.example.sortlistview), which no registry
 * serves: one person in a letter-sorted member list, with the fields the app's lists fill.
 */
package com.example.sortlistview;

import java.io.Serializable;

public class SortModel implements Serializable {
    private String mem_group_name;
    private String memid;
    private String memimg;
    private String type;
    private String phone;
    private String role_type;
    private String sortLetters;
    private String memno;
    private String group_id;
    private String job_id;

    public String getMem_group_name() {
        return mem_group_name;
    }

    public void setMem_group_name(String mem_group_name) {
        this.mem_group_name = mem_group_name;
    }

    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public String getMemimg() {
        return memimg;
    }

    public void setMemimg(String memimg) {
        this.memimg = memimg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRole_type() {
        return role_type;
    }

    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getMemno() {
        return memno;
    }

    public void setMemno(String memno) {
        this.memno = memno;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setJob_id(String job_id) {
        this.job_id = job_id;
    }
}
