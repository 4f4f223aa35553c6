/*
 * Holds one product's figures as strings, including amounts, a period, two rate fields, several
 * profit fields, a label, a return code and message, and identifiers. It implements Serializable
 * so the whole product can travel as one object, with all state in String fields that default to
 * empty. Getters and setters store and return values unchanged.
 */
package com.jallator.bean;

import java.io.Serializable;

/**
 * 单个产品实体类
 */
public class SingleProductModel implements Serializable{
    /**
     * No serialVersionUID is declared, so the computed one changes whenever the field list
     * changes, and older serialized copies then fail to load.
     */
    private String type="";
    private String amt="";
    private String muji="";
    private String period="";
    /**
     * rate0 and rate are independent fields; neither setter touches the other, so a caller needing
     * both must set both.
     */
    private String rate0="";
    private String rate="";
    /**
     * The four profit fields are stored separately and never derived from amt or rate here, so
     * changing one input leaves them unchanged until they are set again.
     */
    private String profit="";
    private String profit_value="";
    private String c_profit="";
    private String d_profit="";
    private String advicelabel="";
    /**
     * returncode and returnmsg come with the data rather than as an exception, so a caller reads
     * returncode before relying on the other fields; both are "" until set.
     */
    private String returncode="";
    private String returnmsg="";
    private String financial_id="";
    private String financial_name="";
    private String memid="";

    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public String getFinancial_id() {
        return financial_id;
    }

    public void setFinancial_id(String financial_id) {
        this.financial_id = financial_id;
    }

    public String getFinancial_name() {
        return financial_name;
    }

    public void setFinancial_name(String financial_name) {
        this.financial_name = financial_name;
    }

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getMuji() {
        return muji;
    }

    public void setMuji(String muji) {
        this.muji = muji;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getRate0() {
        return rate0;
    }

    public void setRate0(String rate0) {
        this.rate0 = rate0;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getProfit_value() {
        return profit_value;
    }

    public void setProfit_value(String profit_value) {
        this.profit_value = profit_value;
    }

    public String getC_profit() {
        return c_profit;
    }

    public void setC_profit(String c_profit) {
        this.c_profit = c_profit;
    }

    public String getD_profit() {
        return d_profit;
    }

    public void setD_profit(String d_profit) {
        this.d_profit = d_profit;
    }

    public String getAdvicelabel() {
        return advicelabel;
    }

    public void setAdvicelabel(String advicelabel) {
        this.advicelabel = advicelabel;
    }

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }
}
