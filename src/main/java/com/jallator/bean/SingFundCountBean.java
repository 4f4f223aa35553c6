/*
 * Holds the figures for one fund calculation as strings: fund identity and date, pledge amounts, a
 * group of summary statistics, and money and rate values. Every field is text, so any arithmetic,
 * comparison or formatting happens in the code that fills or reads the bean, not here. It
 * implements Serializable, letting a whole result be handed on as one object.
 */
package com.jallator.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so one is computed from the class shape; changing the field
 * list changes it and stops instances serialized earlier from being read back.
 */
public class SingFundCountBean implements Serializable{
    /**
     * All fields start as "", so a partly filled result returns empty strings, not null, for
     * values that were never set.
     */
    private String dataanalyze_name="";
    private String pledge="";
    private String disposable_pledge="";
    private String funddetail_time="";
    private String tv_fundinput="";
    private String tv_net_value="";
    private String fundname="";
    private String fundcode="";
    private String fund_date="";
    /**
     * The tv_groupcount_ fields form one related group but are set independently; nothing here
     * keeps them consistent with each other or with the money fields.
     */
    private String tv_groupcount_cishu="";
    private String tv_groupcount_ztr="";
    private String tv_groupcount_zsy="";
    private String tv_groupcount_blzh="";
    private String tv_groupcount_zsyl="";
    private String tv_groupcount_nhsyl="";
    /**
     * pledge_one is a separate field from pledge and disposable_pledge; setting one never changes
     * the others.
     */
    private  String  pledge_one="";
    /**
     * Any difference between basicMoney and totalMoney must be computed by the caller after
     * parsing, for example "1000" and "1100" parse to a difference of 100; the default "" would
     * make Double.parseDouble throw NumberFormatException.
     */
    private String basicMoney="";
    private String totalMoney="";
    /**
     * The rate fields hold text, so "5.2" and "5.2%" are both accepted unchanged; parsing must
     * match whatever form the supplier uses.
     */
    private String incomeRate="";
    private String lineIncomeRate="";
    private String stock300Rate="";

    public String getFund_date() {
        return fund_date;
    }

    public void setFund_date(String fund_date) {
        this.fund_date = fund_date;
    }

    public String getStock300Rate() {
        return stock300Rate;
    }

    public void setStock300Rate(String stock300Rate) {
        this.stock300Rate = stock300Rate;
    }

    public String getBasicMoney() {
        return basicMoney;
    }

    public void setBasicMoney(String basicMoney) {
        this.basicMoney = basicMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getIncomeRate() {
        return incomeRate;
    }

    public void setIncomeRate(String incomeRate) {
        this.incomeRate = incomeRate;
    }

    public String getLineIncomeRate() {
        return lineIncomeRate;
    }

    public void setLineIncomeRate(String lineIncomeRate) {
        this.lineIncomeRate = lineIncomeRate;
    }

    public String getPledge_one() {
        return pledge_one;
    }

    public void setPledge_one(String pledge_one) {
        this.pledge_one = pledge_one;
    }

    public String getTv_groupcount_cishu() {
        return tv_groupcount_cishu;
    }

    public void setTv_groupcount_cishu(String tv_groupcount_cishu) {
        this.tv_groupcount_cishu = tv_groupcount_cishu;
    }

    public String getTv_groupcount_ztr() {
        return tv_groupcount_ztr;
    }

    public void setTv_groupcount_ztr(String tv_groupcount_ztr) {
        this.tv_groupcount_ztr = tv_groupcount_ztr;
    }

    public String getTv_groupcount_zsy() {
        return tv_groupcount_zsy;
    }

    public void setTv_groupcount_zsy(String tv_groupcount_zsy) {
        this.tv_groupcount_zsy = tv_groupcount_zsy;
    }

    public String getTv_groupcount_blzh() {
        return tv_groupcount_blzh;
    }

    public void setTv_groupcount_blzh(String tv_groupcount_blzh) {
        this.tv_groupcount_blzh = tv_groupcount_blzh;
    }

    public String getTv_groupcount_zsyl() {
        return tv_groupcount_zsyl;
    }

    public void setTv_groupcount_zsyl(String tv_groupcount_zsyl) {
        this.tv_groupcount_zsyl = tv_groupcount_zsyl;
    }

    public String getTv_groupcount_nhsyl() {
        return tv_groupcount_nhsyl;
    }

    public void setTv_groupcount_nhsyl(String tv_groupcount_nhsyl) {
        this.tv_groupcount_nhsyl = tv_groupcount_nhsyl;
    }

    public String getFundname() {
        return fundname;
    }

    public void setFundname(String fundname) {
        this.fundname = fundname;
    }

    public String getFundcode() {
        return fundcode;
    }

    public void setFundcode(String fundcode) {
        this.fundcode = fundcode;
    }

    public String getFunddetail_time() {
        return funddetail_time;
    }

    public void setFunddetail_time(String funddetail_time) {
        this.funddetail_time = funddetail_time;
    }

    public String getTv_fundinput() {
        return tv_fundinput;
    }

    public void setTv_fundinput(String tv_fundinput) {
        this.tv_fundinput = tv_fundinput;
    }

    public String getTv_net_value() {
        return tv_net_value;
    }

    public void setTv_net_value(String tv_net_value) {
        this.tv_net_value = tv_net_value;
    }

    public String getDataanalyze_name() {
        return dataanalyze_name;
    }

    public void setDataanalyze_name(String dataanalyze_name) {
        this.dataanalyze_name = dataanalyze_name;
    }

    public String getPledge() {
        return pledge;
    }

    public void setPledge(String pledge) {
        this.pledge = pledge;
    }

    public String getDisposable_pledge() {
        return disposable_pledge;
    }

    public void setDisposable_pledge(String disposable_pledge) {
        this.disposable_pledge = disposable_pledge;
    }
}
