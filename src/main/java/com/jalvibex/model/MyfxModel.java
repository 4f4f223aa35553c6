/*
 * Describes one wealth-product holding with amount, rates, profits, account kind and term, plus
 * status fields, all as empty-default strings. Each setter stores its argument unchanged, so a
 * figure read back is exactly the text that was given.
 */
package com.jalvibex.model;

/**
 * 投连险理财明细
 * 
 * 
 */
public class MyfxModel {

	private String returncode = "";
	private String returnmsg = "";
	private String profit = "";// 收益（盈利或者亏损）
	private String amt = "";// 购买金额
	private String financial_name = "";// 产品名称
	/**
	 * rate and rate0 are independent fields; neither is derived from the other or from amt.
	 */
	private String rate = "";// 预计收益
	private String rate0 = "";// 真实收益
	private String financial_id = "";// 理财id
	/**
	 * Kept apart from profit; setting one does not change the other.
	 */
	private String profit_value = "";// 日收益
	/**
	 * Compared as text, the empty default matches neither 0 nor 1, so an unset record belongs to
	 * neither account kind.
	 */
	private String muji = "";// 账户类型：0:属于初始账户；1:属于目击者账户
	private String period = "";// 期限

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

	public void setPeriod(String period) {
		this.period = period;
	}

	/**
	 * Accessor order in the class has no effect; these status accessors behave like the ones
	 * above.
	 */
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
