/*
 * Holds one cached search row with fund code, server fund code, short name, spelling, type and two
 * time fields, plus a reply code and message. Each accessor only stores or returns its field.
 * Every field except update_time starts as "". update_time has no initializer, so it reads as null
 * until set.
 */
package com.jallator.bean;

/**
 * 缓存sqlit的搜索model
 */
public class SearchSqliteModel {
    private String returncode="";
    private String returnmsg="";
    /**
     * lasttime and update_time are separate fields, and setting one leaves the other unchanged.
     */
    private String lasttime="";
    private String fund_code="";
    /**
     * server_fund_code is stored apart from fund_code, and nothing here keeps the two the same.
     */
    private String server_fund_code="";
    private String fund_short_name="";
    private String fund_short_spell="";
    private String fund_type="";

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

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    public String getServer_fund_code() {
        return server_fund_code;
    }

    public void setServer_fund_code(String server_fund_code) {
        this.server_fund_code = server_fund_code;
    }

    public String getFund_short_name() {
        return fund_short_name;
    }

    public void setFund_short_name(String fund_short_name) {
        this.fund_short_name = fund_short_name;
    }

    public String getFund_short_spell() {
        return fund_short_spell;
    }

    public void setFund_short_spell(String fund_short_spell) {
        this.fund_short_spell = fund_short_spell;
    }

    public String getFund_type() {
        return fund_type;
    }

    public void setFund_type(String fund_type) {
        this.fund_type = fund_type;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    /**
     * Declared after its accessors, which Java allows because a field is visible throughout its
     * class. With no initializer, it starts as null.
     */
    private String update_time;
}
