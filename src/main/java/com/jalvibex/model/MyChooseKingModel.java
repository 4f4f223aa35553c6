/*
 * Describes one fund row with status fields, display values, a score and a follow flag, all held
 * as empty-default strings behind plain accessors. No value is computed from another: net value,
 * rates, score and warning count are each set on their own and read back unchanged. A caller that
 * fills only some fields leaves the rest as empty strings, not null.
 */
package com.jalvibex.model;

/**
 * 基金社区bean (基金之星)
 * 
 * 
 */
public class MyChooseKingModel {
	private String returncode = "";// 返回码
	private String returnmsg = "";
	/**
	 * Kept apart from fund_type with no link between them; the accessors keep the lable spelling,
	 * so a rename touches three places.
	 */
	private String fund_type_lable = "";
	private String fund_date = "";// 日期
	private String unit_net = "";// 单位净值
	private String fund_short_name = "";// 基金简称
	private String fund_type = "";// 基金类型
	/**
	 * Rates are text, so sorting rows by String.compareTo compares characters: "9.5" sorts after
	 * "10.2" because '9' follows '1'.
	 */
	private String this_year = "";// 年化收益率
	private String warn_num = "";// 预警数
	private String fund_name = "";// 基金名称
	private String daily_return_rate = "";// 日收益率
	private String fund_code = "";// 基金编码
	/**
	 * Parsing this score as a number fails on the empty default, so a row never given a score must
	 * be handled before conversion.
	 */
	private String comp_score = "";// 综合评分
	/**
	 * The class defines no values for this flag, so a check must match the producer's exact text
	 * and treat the empty default as its own case.
	 */
	private String isfollow = "";// 是否关注

	public String getComp_score() {
		return comp_score;
	}

	public void setComp_score(String comp_score) {
		this.comp_score = comp_score;
	}

	public String getIsfollow() {
		return isfollow;
	}

	public void setIsfollow(String isfollow) {
		this.isfollow = isfollow;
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

	public String getFund_short_name() {
		return fund_short_name;
	}

	public void setFund_short_name(String fund_short_name) {
		this.fund_short_name = fund_short_name;
	}

	public String getFund_type() {
		return fund_type;
	}

	public void setFund_type(String fund_type) {
		this.fund_type = fund_type;
	}

	public String getThis_year() {
		return this_year;
	}

	public void setThis_year(String this_year) {
		this.this_year = this_year;
	}

	public String getWarn_num() {
		return warn_num;
	}

	public void setWarn_num(String warn_num) {
		this.warn_num = warn_num;
	}

	public String getFund_name() {
		return fund_name;
	}

	public void setFund_name(String fund_name) {
		this.fund_name = fund_name;
	}

	public String getDaily_return_rate() {
		return daily_return_rate;
	}

	public void setDaily_return_rate(String daily_return_rate) {
		this.daily_return_rate = daily_return_rate;
	}

	public String getFund_code() {
		return fund_code;
	}

	public void setFund_code(String fund_code) {
		this.fund_code = fund_code;
	}

	public String getFund_type_lable() {
		return fund_type_lable;
	}

	public void setFund_type_lable(String fund_type_lable) {
		this.fund_type_lable = fund_type_lable;
	}
}
