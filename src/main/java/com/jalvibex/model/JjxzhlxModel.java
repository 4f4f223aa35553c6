/*
 * Holds one comparison result as plain string fields, each starting empty and changed only by its
 * paired setter; a getter returns exactly what was last stored, with no parsing, trimming or
 * checks. The fields come in left and right pairs (code, name, score) beside single-valued ones,
 * and nothing ties the two sides of a pair together, so setting one side leaves the other at
 * whatever it held before.
 */
package com.jalvibex.model;

/**
 * 基金相似 
 * 
 * 
 */
public class JjxzhlxModel {
	/**
	 * The status code and message travel in the same object as the payload, and both default to an
	 * empty string rather than null.
	 */
	private String returncode = "";
	private String returnmsg = "";
	/**
	 * Scores are text, so Double.parseDouble(getComp_score_l()) throws NumberFormatException while
	 * the field still holds its empty default.
	 */
	private String comp_score_l = "";
	private String fund_code_r = "";
	private String fund_name_r = "";
	/**
	 * similarity and similarity_rate are separate strings; setting one never updates the other.
	 */
	private String similarity = "";
	private String similarity_advice = "";
	/**
	 * The accessors keep this exact spelling, so a rename must change the field,
	 * getHight_score_fund and setHight_score_fund together.
	 */
	private String hight_score_fund = "";
	private String low_score_fund = "";
	private String comp_score_r = "";
	private String fund_code_l = "";
	private String similarity_rate = "";
	private String fund_name_l = "";
	private String fund_name = "";
	private String fund_code = "";
	private String jjxzhlx = "";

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

	public String getComp_score_l() {
		return comp_score_l;
	}

	public void setComp_score_l(String comp_score_l) {
		this.comp_score_l = comp_score_l;
	}

	public String getFund_code_r() {
		return fund_code_r;
	}

	public void setFund_code_r(String fund_code_r) {
		this.fund_code_r = fund_code_r;
	}

	public String getFund_name_r() {
		return fund_name_r;
	}

	public void setFund_name_r(String fund_name_r) {
		this.fund_name_r = fund_name_r;
	}

	public String getSimilarity() {
		return similarity;
	}

	public void setSimilarity(String similarity) {
		this.similarity = similarity;
	}

	public String getSimilarity_advice() {
		return similarity_advice;
	}

	public void setSimilarity_advice(String similarity_advice) {
		this.similarity_advice = similarity_advice;
	}

	public String getHight_score_fund() {
		return hight_score_fund;
	}

	public void setHight_score_fund(String hight_score_fund) {
		this.hight_score_fund = hight_score_fund;
	}

	public String getLow_score_fund() {
		return low_score_fund;
	}

	public void setLow_score_fund(String low_score_fund) {
		this.low_score_fund = low_score_fund;
	}

	public String getComp_score_r() {
		return comp_score_r;
	}

	public void setComp_score_r(String comp_score_r) {
		this.comp_score_r = comp_score_r;
	}

	public String getFund_code_l() {
		return fund_code_l;
	}

	public void setFund_code_l(String fund_code_l) {
		this.fund_code_l = fund_code_l;
	}

	public String getSimilarity_rate() {
		return similarity_rate;
	}

	public void setSimilarity_rate(String similarity_rate) {
		this.similarity_rate = similarity_rate;
	}

	public String getFund_name_l() {
		return fund_name_l;
	}

	public void setFund_name_l(String fund_name_l) {
		this.fund_name_l = fund_name_l;
	}

	public String getFund_name() {
		return fund_name;
	}

	public void setFund_name(String fund_name) {
		this.fund_name = fund_name;
	}

	public String getFund_code() {
		return fund_code;
	}

	public void setFund_code(String fund_code) {
		this.fund_code = fund_code;
	}

	public String getJjxzhlx() {
		return jjxzhlx;
	}

	/**
	 * Stores the argument as given, so passing null replaces the empty default and later getter
	 * calls return null.
	 */
	public void setJjxzhlx(String jjxzhlx) {
		this.jjxzhlx = jjxzhlx;
	}
}
