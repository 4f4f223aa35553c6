/*
 * Holds one row of fund statistics (code, name, amounts, income rates, date, unit net value and
 * two comparison rates) as Strings that start as "". Accessors only store and return values. No
 * field is derived from another, so totals and rates must be worked out before they are set. The
 * class is Serializable and all its fields are Strings.
 */
package com.jallator.bean;

import java.io.Serializable;

/**
* 1.基金分组统计
        2.1天内多只基金收益统计
        3.综合测评基金曲线收益图
*/
public class GroupFundCountBean implements Serializable {
    /**
     * Amounts and rates are text, so a caller doing arithmetic must parse them. The "" default is
     * not a valid number for Double.parseDouble or BigDecimal.
     */
    private String fundCode = "";
    private String fundName = "";
    private String setNum = "";
    private String basicMoney = "";
    private String totalMoney = "";
    private String incomeMoney = "";
    private String incomeRate = "";
    private String yearSetIncomeRate = "";
    /**
     * fund_date and unit_net use underscore names, unlike the other fields, and their accessors
     * follow that form as getFund_date and getUnit_net.
     */
    private String fund_date = "";
    private String unit_net = "";
    //沪深300涨跌幅
    private String stock300Rate = "";
    //平均收益
    private String lineIncomeRate = "";

    /**
     * stock300Rate and lineIncomeRate are set independently of incomeRate, and nothing here keeps
     * them in step.
     */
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
