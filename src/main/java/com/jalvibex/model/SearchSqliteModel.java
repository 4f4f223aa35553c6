/*
 * Carries one searchable fund entry with a local key, a separate server code, display fields and
 * two timestamps. All fields but update_time start as empty strings; update_time starts as null.
 */
package com.jalvibex.model;

/**
 * 基金搜索bean
 * 
 */
public class SearchSqliteModel {
	private String returncode = "";
	private String returnmsg = "";
	/**
	 * Kept apart from update_time; the class never compares or copies one into the other.
	 */
	private String lasttime = "";// 最后接口更新时间
	/**
	 * Setting fund_code never fills server_fund_code, so a lookup by the server's code must read
	 * getServer_fund_code.
	 */
	private String fund_code = ""; // sqlite主键
	private String server_fund_code = "";// 服务器基金代码
	private String fund_short_name = "";// 基金名称
	private String fund_short_spell = "";// 基金简拼
	private String fund_type = "";// 基金类型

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

	public String getLasttime() {
		return lasttime;
	}

	public void setLasttime(String lasttime) {
		this.lasttime = lasttime;
	}

	public String getFund_code() {
		return fund_code;
	}

	public void setFund_code(String fund_code) {
		this.fund_code = fund_code;
	}

	public String getServer_fund_code() {
		return server_fund_code;
	}

	public void setServer_fund_code(String server_fund_code) {
		this.server_fund_code = server_fund_code;
	}

	public String getFund_short_name() {
		return fund_short_name;
	}

	public void setFund_short_name(String fund_short_name) {
		this.fund_short_name = fund_short_name;
	}

	public String getFund_short_spell() {
		return fund_short_spell;
	}

	public void setFund_short_spell(String fund_short_spell) {
		this.fund_short_spell = fund_short_spell;
	}

	public String getFund_type() {
		return fund_type;
	}

	public void setFund_type(String fund_type) {
		this.fund_type = fund_type;
	}

	// 本地最后更新时间
	private String update_time;

	/**
	 * With no initializer this returns null until setUpdate_time runs, so "t=" + getUpdate_time()
	 * yields "t=null" and calling a method on it throws NullPointerException.
	 */
	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
}
