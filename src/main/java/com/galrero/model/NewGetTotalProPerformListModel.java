/*
 * Holds twelve text fields for one row, read and written through getter and setter pairs that
 * store values as given, with no validation, parsing or derived values. Every field starts as an
 * empty string, so an unset field reads back as "" rather than null. The class implements
 * Serializable without a declared serialVersionUID, so the runtime computes one from the class
 * structure and any change to the fields changes it.
 */
package com.galrero.model;

import java.io.Serializable;

public class NewGetTotalProPerformListModel implements Serializable {
    private String pro_id = "";
    private String pro_name = "";
    private String short_term = "";
    private String unit = "";
    private String total_finish = "";
    private String total_score = "";
    /**
     * today_finish, week_finish, month_finish, quarter_finish and year_finish are independent
     * strings. Nothing here keeps them consistent with each other or with total_finish, so
     * whatever sets them decides the values.
     */
    private String today_finish = "";
    private String week_finish = "";
    private String month_finish = "";
    private String quarter_finish = "";
    private String year_finish = "";
    /**
     * pro_plan_total is also text. Comparing it with a finish value needs both parsed first, and
     * the empty default does not parse as a number.
     */
    private String pro_plan_total = "";

    public String getPro_id() {
        return pro_id;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getShort_term() {
        return short_term;
    }

    public void setShort_term(String short_term) {
        this.short_term = short_term;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getTotal_finish() {
        return total_finish;
    }

    public void setTotal_finish(String total_finish) {
        this.total_finish = total_finish;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public String getToday_finish() {
        return today_finish;
    }

    public void setToday_finish(String today_finish) {
        this.today_finish = today_finish;
    }

    public String getWeek_finish() {
        return week_finish;
    }

    public void setWeek_finish(String week_finish) {
        this.week_finish = week_finish;
    }

    public String getMonth_finish() {
        return month_finish;
    }

    public void setMonth_finish(String month_finish) {
        this.month_finish = month_finish;
    }

    public String getQuarter_finish() {
        return quarter_finish;
    }

    public void setQuarter_finish(String quarter_finish) {
        this.quarter_finish = quarter_finish;
    }

    public String getYear_finish() {
        return year_finish;
    }

    public void setYear_finish(String year_finish) {
        this.year_finish = year_finish;
    }

    public String getPro_plan_total() {
        return pro_plan_total;
    }

    public void setPro_plan_total(String pro_plan_total) {
        this.pro_plan_total = pro_plan_total;
    }
}
