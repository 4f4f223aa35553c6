/*
 * Holds five text fields plus a JSONArray, all through plain getters and setters that store what
 * they are given, and implements Serializable.
 */
package com.galrero.model;

import java.io.Serializable;

import org.json.JSONArray;

public class PerformHomaPageperformListModel implements Serializable {
    private String memid = "";
    private String memname = "";
    private String sum_perform = "";
    private String pro_id = "";
    private String sum_score = "";
    /**
     * Unlike the string fields, jsonArray has no initializer and is null until setJsonArray is
     * called. Callers must check getJsonArray for null before iterating.
     */
    private JSONArray jsonArray;

    public String getSum_score() {
        return sum_score;
    }

    public void setSum_score(String sum_score) {
        this.sum_score = sum_score;
    }

    public String getSum_perform() {
        return sum_perform;
    }

    public void setSum_perform(String sum_perform) {
        this.sum_perform = sum_perform;
    }

    public String getPro_id() {
        return pro_id;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public String getMemname() {
        return memname;
    }

    public void setMemname(String memname) {
        this.memname = memname;
    }

    public JSONArray getJsonArray() {
        return jsonArray;
    }

    /**
     * The array is stored by reference, so later changes to the passed JSONArray show through
     * getJsonArray.
     */
    public void setJsonArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }
}
