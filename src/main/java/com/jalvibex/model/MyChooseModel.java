/*
 * Describes one watch-list fund row with the same display fields as the fund-star row but without
 * status code, score or follow flag, and with a pin flag added. Every field is an empty-default
 * string with a plain getter and setter, and nothing here derives one value from another.
 */
package com.jalvibex.model;

/**
 * 我的自选Bean
 * 
 * 
 */
public class MyChooseModel {
	private String fund_date= ""; // 日期
	private String unit_net= ""; // 单位净值
	private String fund_short_name= ""; // 基金简称
	private String fund_type= ""; // 基金类型
	private String this_year= ""; // 年化收益率
	private String warn_num= ""; // 预警数
	private String fund_name= ""; // 基金名称
	private String daily_return_rate= ""; // 日收益率
	/**
	 * Nothing checks the code's format or length; any text given to the setter is stored as is.
	 */
	private String fund_code= ""; // 基金编码
	/**
	 * Being text, the flag must be tested with "1".equals(getIs_top()) rather than as a boolean;
	 * the empty default matches neither listed value.
	 */
	private String is_top= "";//是否置顶[0否   1是]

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

	public String getIs_top() {
		return is_top;
	}

	public void setIs_top(String is_top) {
		this.is_top = is_top;
	}

}
