/*
 * Holds one item of a product list with name and id, amount, profit, two rate fields, muji and
 * period, plus a reply code and message. All are Strings that start as "". The accessors only
 * store and return values, and none is worked out from another.
 */
package com.jallator.bean;

/**
 * 我的福喜list
 */
public class MyfxModel {
    private String returncode="";
    private String returnmsg="";
    private String profit="";
    private String amt="";
    private String financial_name="";
    private String rate="";
    /**
     * rate and rate0 are separate fields, and setting rate does not change rate0.
     */
    private String rate0="";
    private String financial_id="";
    /**
     * profit and profit_value are also separate, with no rule here linking them.
     */
    private String profit_value="";
    private String muji="";
    private String period="";

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    public String getFinancial_name() {
        return financial_name;
    }

    public void setFinancial_name(String financial_name) {
        this.financial_name = financial_name;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getRate0() {
        return rate0;
    }

    public void setRate0(String rate0) {
        this.rate0 = rate0;
    }

    public String getFinancial_id() {
        return financial_id;
    }

    public void setFinancial_id(String financial_id) {
        this.financial_id = financial_id;
    }

    public String getProfit_value() {
        return profit_value;
    }

    public void setProfit_value(String profit_value) {
        this.profit_value = profit_value;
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

    /**
     * Stores the text as given, with no unit or range check.
     */
    public void setPeriod(String period) {
        this.period = period;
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
}
