/*
 * Holds one customer's totals and counts as empty-default strings, with status fields beside them.
 * It implements Serializable, so ObjectOutputStream writes every field, all of them Strings, and
 * reading it back restores the same text.
 */
package com.jalvibex.model;

import java.io.Serializable;

/**
 * 我的客户bean
 * 
 * 
 */
public class MyKHModel implements Serializable {
	/**
	 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding,
	 * removing or retyping a field makes streams written earlier fail to load with
	 * InvalidClassException.
	 */
	private String returncode = "";
	private String returnmsg = "";
	private String fund_cif_id = "";
	/**
	 * Nothing computes profits from market_value and fund_buy_amt, so the three totals can
	 * disagree if set at different times.
	 */
	private String profits = "";// 总收益
	private String market_value = "";// 总市值
	private String fund_buy_amt = "";// 总购买金额
	private String warn_num = "";// 预警数
	private String fund_cif_name = "";// 基金客户名称
	/**
	 * fund_cnt, fund_amt and fund_buy_date are set independently of the totals above and of each
	 * other.
	 */
	private String fund_cnt = "";
	private String fund_amt = "";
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
