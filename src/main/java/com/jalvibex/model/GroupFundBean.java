/*
 * Holds a fund's code, amount, label and short name, plus further string values such as
 * returncode, returnmsg, uuid, set_money and peroid. Each has a getter that returns it and a
 * setter that replaces it. Every field starts as "", so an unset value reads as empty text rather
 * than null.
 */
package com.jalvibex.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the members, and
 * any field change makes copies serialized earlier unreadable.
 */
public class GroupFundBean implements Serializable {

    /**
     * These four fields are private and reachable only through their accessors. The fields from
     * returncode onward are public, so they can also be written directly, bypassing the setters.
     */
    private String fund_code = "";
    private String fund_amt = "";
    private String fund_label = "";
    private String fund_short_name = "";
    public String returncode = "";
    public String returnmsg = "";
    public String uuid = "";
    public String begin_time = "";
    public String end_time = "";
    public String set_type = "";
    /**
     * Rates, money and period values are text. Parsing the "" default as a number throws
     * NumberFormatException, so callers should test for empty first.
     */
    public String purchase_rate = "";
    public String set_money = "";
    public String peroid = "";
    public String peroid_type = "";
    public String client = "";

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

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
