/*
 * Holds one fund's detail record as plain String fields, with a getter and setter for each, so
 * callers fill it field by field and read it back. No method converts, checks or links values:
 * each setter stores the reference it is given and each getter returns it unchanged. Defaults
 * differ between fields. Those with an initializer start as "" and the rest start as null, so a
 * reader must handle both before using a value.
 */
package com.jallator.bean;

public class FunddetailsbaseModel {
    /**
     * One declaration covers the detail fields from fund_date to beyond_standard, and each carries
     * its own initializer. v_time_6m has none, so it is the only field in this list that starts as
     * null rather than "".
     */
    private String
            /** 基金日期*/
            fund_date="",
                    /** 基金简称*/
                    fund_short_name="",
                    /**  基金类型*/
                    fund_type="",
                    /** 三年*/
                    v_time_3y="",
                    /** 三月*/
                    v_time_3m="",
                    /** 一月*/
                    v_time_1m="",
                    /** 六月*/
                    v_time_6m,
            /** 同类型基金产品数量*/
            sametype_count="",
                    /** 基金在同类型的排名*/
                    sametype_rank="",
                    /** 基金超出沪深300分数*/
                    beyond_standard100="",
                    /** 基金星级*/
                    star_rate="",
                    /** 基金一年以来涨跌*/
                    v_time_1y="",
                    /** 基金的日涨跌幅*/
                    daily_return_rate="",
                    /** 基金简称拼音*/
                    fund_short_spell="",
                    /** 基金所属公司id*/
                    company_id="",
                    /** 表现超出沪深300指数收益百分点*/
                    beyond_standard="";
    /**关注状态*/
    private String isfollow;
    /** 差值结果1*/
    private String czjy;
    /** 缩写*/
    private String czjy_short;
    /** 差值结果2*/
    private String dsjy;
    /** 基金标签*/
    private String fund_type_lable;
    /**
     * comp_score, returncode, unit_net and server_fund_code have no initializer, like the
     * documented fields just above, so they read as null until a setter runs.
     */
    private String comp_score;
    private String returncode;
    /**
     * returnmsg is given "", so getReturnmsg returns an empty string when no message was set,
     * while getReturncode returns null in the same case.
     */
    private String returnmsg = "";
    private String unit_net;
    private String server_fund_code;
    public String getReturnmsg() {
        return returnmsg;
    }

    /**
     * Setters accept null and overwrite the "" default, so a null passed here reaches every later
     * reader.
     */
    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    public String getFund_date() {
        return fund_date;
    }

    public void setFund_date(String fund_date) {
        this.fund_date = fund_date;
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

    public String getV_time_3y() {
        return v_time_3y;
    }

    public void setV_time_3y(String v_time_3y) {
        this.v_time_3y = v_time_3y;
    }

    public String getV_time_3m() {
        return v_time_3m;
    }

    public void setV_time_3m(String v_time_3m) {
        this.v_time_3m = v_time_3m;
    }

    public String getV_time_1m() {
        return v_time_1m;
    }

    public void setV_time_1m(String v_time_1m) {
        this.v_time_1m = v_time_1m;
    }

    /**
     * fund_code is declared among the accessors rather than with the other fields. Java runs field
     * initializers in textual order, but each one here is a constant, so its position changes
     * nothing, and it starts as "".
     */
    private String fund_code="";

    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }



    public String getSametype_count() {
        return sametype_count;
    }

    public void setSametype_count(String sametype_count) {
        this.sametype_count = sametype_count;
    }

    public String getSametype_rank() {
        return sametype_rank;
    }

    public void setSametype_rank(String sametype_rank) {
        this.sametype_rank = sametype_rank;
    }

    public String getBeyond_standard100() {
        return beyond_standard100;
    }

    public void setBeyond_standard100(String beyond_standard100) {
        this.beyond_standard100 = beyond_standard100;
    }

    public String getStar_rate() {
        return star_rate;
    }

    public void setStar_rate(String star_rate) {
        this.star_rate = star_rate;
    }

    public String getV_time_1y() {
        return v_time_1y;
    }

    public void setV_time_1y(String v_time_1y) {
        this.v_time_1y = v_time_1y;
    }

    public String getDaily_return_rate() {
        return daily_return_rate;
    }

    public void setDaily_return_rate(String daily_return_rate) {
        this.daily_return_rate = daily_return_rate;
    }

    public String getFund_short_spell() {
        return fund_short_spell;
    }

    public void setFund_short_spell(String fund_short_spell) {
        this.fund_short_spell = fund_short_spell;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getBeyond_standard() {
        return beyond_standard;
    }

    public void setBeyond_standard(String beyond_standard) {
        this.beyond_standard = beyond_standard;
    }

    /**
     * Returns null until setReturncode is called, since returncode has no initializer.
     */
    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getCzjy() {
        return czjy;
    }

    public void setCzjy(String czjy) {
        this.czjy = czjy;
    }

    /**
     * Returns null until setV_time_6m is called, unlike getV_time_1m, getV_time_3m, getV_time_3y
     * and getV_time_1y, which return "" by default.
     */
    public String getV_time_6m() {
        return v_time_6m;
    }

    public void setV_time_6m(String v_time_6m) {
        this.v_time_6m = v_time_6m;
    }

    public String getComp_score() {
        return comp_score;
    }

    public void setComp_score(String comp_score) {
        this.comp_score = comp_score;
    }

    public String getDsjy() {
        return dsjy;
    }

    public void setDsjy(String dsjy) {
        this.dsjy = dsjy;
    }

    public String getUnit_net() {
        return unit_net;
    }

    public void setUnit_net(String unit_net) {
        this.unit_net = unit_net;
    }

    /**
     * server_fund_code is stored apart from fund_code, and setting one leaves the other untouched.
     * Unset, fund_code reads as "" but server_fund_code reads as null.
     */
    public String getServer_fund_code() {
        return server_fund_code;
    }

    public void setServer_fund_code(String server_fund_code) {
        this.server_fund_code = server_fund_code;
    }

    public String getFund_type_lable() {
        return fund_type_lable;
    }

    public void setFund_type_lable(String fund_type_lable) {
        this.fund_type_lable = fund_type_lable;
    }

    public String getCzjy_short() {
        return czjy_short;
    }

    public void setCzjy_short(String czjy_short) {
        this.czjy_short = czjy_short;
    }

    /**
     * Returns null until set. The same-named field in MyChooseKingModel starts as "" instead, so
     * code handling both types sees different unset values.
     */
    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }
}
