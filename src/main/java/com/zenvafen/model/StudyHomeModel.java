/*
 * Holds five Strings with empty defaults, including a member id, through getter/setter pairs, and
 * implements Serializable.
 */
package com.zenvafen.model;

import java.io.Serializable;

public class StudyHomeModel implements Serializable {


    private String today="";


    /**
     * xxcgrs, yxxwks and joinday are stored as given; any numeric use of them needs the caller to
     * convert the text and handle the empty default.
     */
    private String xxcgrs="";
    private String yxxwks="";
    private String joinday="";
    private String memid="";

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getXxcgrs() {
        return xxcgrs;
    }

    public void setXxcgrs(String xxcgrs) {
        this.xxcgrs = xxcgrs;
    }

    public String getYxxwks() {
        return yxxwks;
    }

    public void setYxxwks(String yxxwks) {
        this.yxxwks = yxxwks;
    }

    public String getJoinday() {
        return joinday;
    }

    public void setJoinday(String joinday) {
        this.joinday = joinday;
    }

    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }
}
