/*
 * Holds twelve private string values for one fund, such as basicMoney, totalMoney, incomeRate and
 * unit_net. Each is read and replaced only through its getter and setter. No arithmetic happens
 * here, and whatever text a caller stores is returned unchanged.
 */
package com.jalvibex.model;

import java.io.Serializable;

public class GroupFundCountBean implements Serializable {

    /**
     * Naming mixes camelCase with underscores, as in fund_date and unit_net, and the accessors
     * follow each field's own style, so code that maps properties by name must use those exact
     * spellings.
     */
    private String fundCode = "";
    private String fundName = "";
    private String setNum = "";
    /**
     * Money and rate values are strings, and nothing here keeps basicMoney, totalMoney and
     * incomeMoney consistent with one another. Parsing the "" default as a number throws
     * NumberFormatException.
     */
    private String basicMoney = "";
    private String totalMoney = "";
    private String incomeMoney = "";
    private String incomeRate = "";
    private String yearSetIncomeRate = "";
    private String fund_date = "";
    private String unit_net = "";
    private String stock300Rate = "";
    private String lineIncomeRate = "";

    public String getStock300Rate() {
        return stock300Rate;
    }

    public void setStock300Rate(String stock300Rate) {
        this.stock300Rate = stock300Rate;
    }

    public String getLineIncomeRate() {
        return lineIncomeRate;
    }

    public void setLineIncomeRate(String lineIncomeRate) {
        this.lineIncomeRate = lineIncomeRate;
    }

    public String getFundCode() {
        return fundCode;
    }

    public void setFundCode(String fundCode) {
        this.fundCode = fundCode;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public String getSetNum() {
        return setNum;
    }

    public void setSetNum(String setNum) {
        this.setNum = setNum;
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

    public String getIncomeMoney() {
        return incomeMoney;
    }

    public void setIncomeMoney(String incomeMoney) {
        this.incomeMoney = incomeMoney;
    }

    public String getIncomeRate() {
        return incomeRate;
    }

    public void setIncomeRate(String incomeRate) {
        this.incomeRate = incomeRate;
    }

    public String getYearSetIncomeRate() {
        return yearSetIncomeRate;
    }

    public void setYearSetIncomeRate(String yearSetIncomeRate) {
        this.yearSetIncomeRate = yearSetIncomeRate;
    }

    public String getFund_date() {
        return fund_date;
    }

    public void setFund_date(String fund_date) {
        this.fund_date = fund_date;
    }

    public String getUnit_net() {
        return unit_net;
    }

    public void setUnit_net(String unit_net) {
        this.unit_net = unit_net;
    }
}
