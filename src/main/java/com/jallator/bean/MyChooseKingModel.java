/*
 * Holds one entry of a fund list with net value, date, yearly and daily return, warning count,
 * score, label and follow state, plus a reply code and message. All fourteen fields are Strings
 * initialised to "", and the accessors store and return them without change. An entry read before
 * it is filled therefore gives empty strings, not null.
 */
package com.jallator.bean;

/**
 * 我的直选王车列表
 */
public class MyChooseKingModel {
    private String returncode="";
    private String returnmsg="";
    private String fund_date="";
    private String unit_net="";
    /**
     * fund_short_name and fund_name are separate fields, and setting one leaves the other as it
     * was.
     */
    private String fund_short_name="";
    private String fund_type="";
    private String this_year="";
    /**
     * warn_num is text, so a caller that counts with it must parse it and handle the "" default.
     */
    private String warn_num="";
    private String fund_name="";
    private String daily_return_rate="";
    private String fund_code="";
    private String fund_type_lable="";
    private String comp_score="";
    /**
     * isfollow starts as "" here, whereas the same-named field in FunddetailsbaseModel starts as
     * null.
     */
    private String isfollow="";

    public String getFund_type_lable() {
        return fund_type_lable;
    }

    public void setFund_type_lable(String fund_type_lable) {
        this.fund_type_lable = fund_type_lable;
    }

    public String getComp_score() {
        return comp_score;
    }

    public void setComp_score(String comp_score) {
        this.comp_score = comp_score;
    }

    public String getIsfollow() {
        return isfollow;
    }

    /**
     * Keeps whatever it is given, null included.
     */
    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    public String getFund_date() {
        return fund_date;
    }

    public void setFund_date(String fund_date) {
        this.fund_date = fund_date;
    }

    public String getUnit_net() {
        return unit_net;
    }

    public void setUnit_net(String unit_net) {
        this.unit_net = unit_net;
    }

    public String getFund_short_name() {
        return fund_short_name;
    }

    public void setFund_short_name(String fund_short_name) {
        this.fund_short_name = fund_short_name;
    }

    public String getFund_type() {
        return fund_type;
    }

    public void setFund_type(String fund_type) {
        this.fund_type = fund_type;
    }

    public String getThis_year() {
        return this_year;
    }

    public void setThis_year(String this_year) {
        this.this_year = this_year;
    }

    public String getWarn_num() {
        return warn_num;
    }

    public void setWarn_num(String warn_num) {
        this.warn_num = warn_num;
    }

    public String getFund_name() {
        return fund_name;
    }

    public void setFund_name(String fund_name) {
        this.fund_name = fund_name;
    }

    public String getDaily_return_rate() {
        return daily_return_rate;
    }

    public void setDaily_return_rate(String daily_return_rate) {
        this.daily_return_rate = daily_return_rate;
    }

    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }
}
