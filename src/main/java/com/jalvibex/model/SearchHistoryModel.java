/*
 * Holds one fund search entry with its short spelling, name, type, code and follow flag, plus
 * status fields, each an empty-default string with plain accessors.
 */
package com.jalvibex.model;

/**
 * 基金搜索bean
 * 
 * 
 */
public class SearchHistoryModel {
	private String returncode = "";
	private String returnmsg = "";
	/**
	 * Stored apart from fund_short_name; nothing generates the spelling from the name, so both
	 * must be set.
	 */
	private String fund_short_spell = "";// 基金简拼
	private String fund_short_name = "";// 基金名称
	private String fund_type = "";// 基金类型
	private String fund_code = "";// 基金代码
	/**
	 * Free text with no defined values in this class; a check must match the producer's exact
	 * strings.
	 */
	private String isfollow = "";// 是否关注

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

	public String getFund_short_spell() {
		return fund_short_spell;
	}

	public void setFund_short_spell(String fund_short_spell) {
		this.fund_short_spell = fund_short_spell;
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

	public String getFund_code() {
		return fund_code;
	}

	public void setFund_code(String fund_code) {
		this.fund_code = fund_code;
	}

	public String getIsfollow() {
		return isfollow;
	}

	public void setIsfollow(String isfollow) {
		this.isfollow = isfollow;
	}
}
