/*
 * Holds one record as nine String fields with accessors, all starting empty. The two fund fields
 * are private, while the other seven are public. Those seven can be read or written either
 * directly or through their getters and setters, and both routes touch the same field.
 */
package com.jalvibex.model;

import java.io.Serializable;

public class FundPledgeBean implements Serializable{
    private String fund_short_name = "";
    private String fund_code = "";
    /**
     * Direct assignment to these public fields skips the setters, so a reader sees whatever was
     * written last by either route.
     */
    public String begin_time = "";
    public String end_time = "";
    public String set_type = "";
    public String purchase_rate = "";
    public String set_money = "";
    /**
     * peroid and peroid_type are separate strings; nothing here checks that one value fits the
     * other.
     */
    public String peroid = "";
    public String peroid_type = "";

    public String getFund_short_name() {
        return fund_short_name;
    }

    public void setFund_short_name(String fund_short_name) {
        this.fund_short_name = fund_short_name;
    }

    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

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
}
