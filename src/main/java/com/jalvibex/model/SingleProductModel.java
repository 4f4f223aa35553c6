/*
 * Describes one product holding with type, amount, term, several profit figures, redemption advice
 * and ids, plus status fields, all as empty-default strings. It implements Serializable with no
 * serialVersionUID, so the JVM derives one from the fields and any field change breaks reading
 * earlier streams.
 */
package com.jalvibex.model;

import java.io.Serializable;

/**
 * 单个产品持仓明细
 * 
 * 
 */
public class SingleProductModel implements Serializable {
	private String returncode = "";
	private String returnmsg = "";
	/**
	 * Free text; nothing limits it to the three listed categories, so other values pass through
	 * unchanged.
	 */
	private String type = ""; // 类型，分为灵活，短期，中长期。
	private String amt = ""; // 金额。
	/**
	 * "1".equals(getMuji()) treats the empty default and null as not 1 without throwing
	 * NullPointerException.
	 */
	private String muji = ""; // 目击者：1表示属于目击者账户。
	private String period = ""; // 期限
	private String rate0 = ""; // 已获利
	private String rate = ""; // 预期收益
	/**
	 * profit, profit_value, c_profit and d_profit are four separate fields; none is summed or
	 * derived from another.
	 */
	private String profit = ""; // 总收益
	private String profit_value = ""; // 日收益
	private String c_profit = ""; // 持有收益
	/**
	 * Kept apart from profit_value even though both describe a daily figure; setting one leaves
	 * the other as it was.
	 */
	private String d_profit = ""; // 当日收益
	/**
	 * Stored text only; the class holds no rule that produces the advice from the profit fields.
	 */
	private String advicelabel = ""; // 赎回建议
	private String financial_id = "";// 理财id
	private String financial_name = "";// 理财名称
	/**
	 * No method in the class reads memid beyond its getter; like the others it starts as an empty
	 * string.
	 */
	private String memid = "";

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
