/*
 * Holds one account's fund holdings summary (account number and name, profit or loss, market
 * value, purchase amount and date, share count, total assets and warning count) together with a
 * reply code and message. Every field is a String that starts as "", and each accessor only stores
 * or returns its field. The class is Serializable and all its fields are Strings.
 */
package com.jallator.bean;

import java.io.Serializable;

public class MyKHModel implements Serializable{
    /**
     * 返回码
     */
    private String returncode = "";
    /**
     * 返回信息
     */
    private String returnmsg = "";
    /**
     * 户号
     */
    private String fund_cif_id = "";
    /**
     * 盈亏
     */
    private String profits = "";
    /**
     * 市值
     */
    private String market_value = "";
    /**
     * 申购金额
     */
    private String fund_buy_amt = "";
    /**
     * 预警数量
     */
    private String warn_num = "";
    /**
     * 姓名
     */
    private String fund_cif_name = "";
    /**
     * 基金份额
     */
    private String fund_cnt = "";
    /**
     * 总资产
     */
    private String fund_amt = "";

    /**
     * fund_buy_date is set and read on its own. Nothing checks its format or relates it to
     * fund_buy_amt.
     */
    private String fund_buy_date = "";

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

    public String getFund_cif_id() {
        return fund_cif_id;
    }

    /**
     * Stores the string as given, with no trimming or check.
     */
    public void setFund_cif_id(String fund_cif_id) {
        this.fund_cif_id = fund_cif_id;
    }

    public String getProfits() {
        return profits;
    }

    public void setProfits(String profits) {
        this.profits = profits;
    }

    public String getMarket_value() {
        return market_value;
    }

    public void setMarket_value(String market_value) {
        this.market_value = market_value;
    }

    public String getFund_buy_amt() {
        return fund_buy_amt;
    }

    public void setFund_buy_amt(String fund_buy_amt) {
        this.fund_buy_amt = fund_buy_amt;
    }

    public String getWarn_num() {
        return warn_num;
    }

    public void setWarn_num(String warn_num) {
        this.warn_num = warn_num;
    }

    public String getFund_cif_name() {
        return fund_cif_name;
    }

    public void setFund_cif_name(String fund_cif_name) {
        this.fund_cif_name = fund_cif_name;
    }

    public String getFund_cnt() {
        return fund_cnt;
    }

    public void setFund_cnt(String fund_cnt) {
        this.fund_cnt = fund_cnt;
    }

    /**
     * fund_amt, market_value and profits are independent, and the class does not compute one from
     * the others. They agree only if the caller sets them consistently.
     */
    public String getFund_amt() {
        return fund_amt;
    }

    public void setFund_amt(String fund_amt) {
        this.fund_amt = fund_amt;
    }

    public String getFund_buy_date() {
        return fund_buy_date;
    }

    public void setFund_buy_date(String fund_buy_date) {
        this.fund_buy_date = fund_buy_date;
    }
}
