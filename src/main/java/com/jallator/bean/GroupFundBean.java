/*
 * Carries one fund entry of a group together with its regular-investment settings and a reply code
 * and message, all as Strings that start as "". Four fields are private and reached only through
 * accessors. The others are public, so code can read or write them directly or through the getter
 * and setter pair, and both routes act on the same field. The class is Serializable and every
 * field is a String, so an instance can go through Java object serialization as it is.
 */
package com.jallator.bean;

import java.io.Serializable;

/**
* 分组已加入基金信息
*/
public class GroupFundBean implements Serializable {
    /**基金代码*/
    private String fund_code = "";
    /**加入基金金额*/
    private String fund_amt = "";
    /**基金标签*/
    private String fund_label = "";
    /**基金简称*/
    private String fund_short_name = "";
    /**返回码*/
    public String returncode = "";
    /**返回信息*/
    public String returnmsg = "";
    /**key*/
    public String uuid = "";
    /**开始时间*/
    public String begin_time = "";
    /**结束时间*/
    public String end_time = "";
    /**定投类型*/
    public String set_type = "";
    /**申购费率*/
    public String purchase_rate = "";
    /**定投金额*/
    public String set_money = "";
    /**周期*/
    public String peroid = "";
    /**周期类型*/
    public String peroid_type = "";
    /**级别*/
    public String client = "";

    /**
     * Getters for the public fields return the field as it is at the time of the call, including
     * any value written straight to the field rather than through the setter.
     */
    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getSet_type() {
        return set_type;
    }

    public void setSet_type(String set_type) {
        this.set_type = set_type;
    }

    public String getPurchase_rate() {
        return purchase_rate;
    }

    public void setPurchase_rate(String purchase_rate) {
        this.purchase_rate = purchase_rate;
    }

    public String getSet_money() {
        return set_money;
    }

    public void setSet_money(String set_money) {
        this.set_money = set_money;
    }

    public String getPeroid() {
        return peroid;
    }

    public void setPeroid(String peroid) {
        this.peroid = peroid;
    }

    public String getPeroid_type() {
        return peroid_type;
    }

    public void setPeroid_type(String peroid_type) {
        this.peroid_type = peroid_type;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    /**
     * fund_code, fund_amt, fund_label and fund_short_name are private, so these accessors are the
     * only way to reach them from outside the class.
     */
    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    public String getFund_amt() {
        return fund_amt;
    }

    public void setFund_amt(String fund_amt) {
        this.fund_amt = fund_amt;
    }

    public String getFund_label() {
        return fund_label;
    }

    public void setFund_label(String fund_label) {
        this.fund_label = fund_label;
    }

    public String getFund_short_name() {
        return fund_short_name;
    }

    public void setFund_short_name(String fund_short_name) {
        this.fund_short_name = fund_short_name;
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

    public String getUuid() {
        return uuid;
    }

    /**
     * Stores the argument without checks, so a null or repeated key is kept as given.
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
