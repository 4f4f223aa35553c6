/*
 * Holds one record of eleven text fields, each read and written through a plain getter and setter
 * pair with no validation or conversion. Every field starts as an empty string, so a new instance
 * returns "" rather than null from each getter until a setter replaces it. Setters store whatever
 * they are given, including null.
 */
package com.galrero.model;

public class MyChooseModel {
    private String returncode = "";
    private String returnmsg = "";
    private String fund_date = "";
    /**
     * Numeric-looking values such as unit_net and daily_return_rate are stored as text. A caller
     * that needs a number must parse them, and Double.parseDouble on the empty default throws
     * NumberFormatException.
     */
    private String unit_net = "";
    private String fund_short_name = "";
    private String fund_type = "";
    private String this_year = "";
    private String warn_num = "";
    private String fund_name = "";
    private String daily_return_rate = "";
    private String fund_code = "";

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
