/*
 * Holds two sets of fund code, fund name and comp_score, marked _l and _r. It also holds
 * similarity values, a high-score and a low-score fund, a further fund_name, fund_code and
 * jjxzhlx, and a reply code and message. Every field is a String that starts as "", and each
 * accessor just stores or returns it. Nothing links the fields: setting fund_code_l does not touch
 * fund_code_r, fund_code or hight_score_fund, so callers must fill each one themselves.
 */
package com.jallator.bean;

/**
 * 基金相同或者类型
 */
public class JjxzhlxModel {
    private String returncode="";
    private String returnmsg="";
    private String comp_score_l="";
    private String fund_code_r="";
    private String fund_name_r="";
    /**
     * similarity, similarity_rate and similarity_advice are three separate fields with no rule
     * tying them together.
     */
    private String similarity="";
    private String similarity_advice="";
    /**
     * hight_score_fund and low_score_fund are plain strings set by the caller. The class does not
     * compare comp_score_l with comp_score_r to choose them.
     */
    private String hight_score_fund="";
    private String low_score_fund="";
    private String comp_score_r="";
    private String fund_code_l="";
    private String similarity_rate="";
    private String fund_name_l="";
    /**
     * fund_name, fund_code and jjxzhlx share one declaration, each with its own "" initializer,
     * and stand apart from the _l and _r pairs.
     */
    private String fund_name=""
            ,fund_code="",jjxzhlx="";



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

    public String getComp_score_l() {
        return comp_score_l;
    }

    public void setComp_score_l(String comp_score_l) {
        this.comp_score_l = comp_score_l;
    }

    public String getFund_code_r() {
        return fund_code_r;
    }

    public void setFund_code_r(String fund_code_r) {
        this.fund_code_r = fund_code_r;
    }

    public String getFund_name_r() {
        return fund_name_r;
    }

    public void setFund_name_r(String fund_name_r) {
        this.fund_name_r = fund_name_r;
    }

    public String getSimilarity() {
        return similarity;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public String getSimilarity_advice() {
        return similarity_advice;
    }

    public void setSimilarity_advice(String similarity_advice) {
        this.similarity_advice = similarity_advice;
    }

    public String getHight_score_fund() {
        return hight_score_fund;
    }

    public void setHight_score_fund(String hight_score_fund) {
        this.hight_score_fund = hight_score_fund;
    }

    public String getLow_score_fund() {
        return low_score_fund;
    }

    public void setLow_score_fund(String low_score_fund) {
        this.low_score_fund = low_score_fund;
    }

    public String getComp_score_r() {
        return comp_score_r;
    }

    public void setComp_score_r(String comp_score_r) {
        this.comp_score_r = comp_score_r;
    }

    public String getFund_code_l() {
        return fund_code_l;
    }

    public void setFund_code_l(String fund_code_l) {
        this.fund_code_l = fund_code_l;
    }

    public String getSimilarity_rate() {
        return similarity_rate;
    }

    public void setSimilarity_rate(String similarity_rate) {
        this.similarity_rate = similarity_rate;
    }

    public String getFund_name_l() {
        return fund_name_l;
    }

    public void setFund_name_l(String fund_name_l) {
        this.fund_name_l = fund_name_l;
    }

    public String getFund_name() {
        return fund_name;
    }

    public void setFund_name(String fund_name) {
        this.fund_name = fund_name;
    }

    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    /**
     * Returns "" until setJjxzhlx is called.
     */
    public String getJjxzhlx() {
        return jjxzhlx;
    }

    public void setJjxzhlx(String jjxzhlx) {
        this.jjxzhlx = jjxzhlx;
    }
}
