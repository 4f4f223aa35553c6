/*
 * Holds one set of text values with paired getters and setters, all starting as empty strings.
 * Each accessor only stores or returns its own field, so the object computes nothing and no field
 * is derived from another; any relation between values comes from the code that fills it.
 */
package com.zenvafen.model;

import java.io.Serializable;

public class GetMyLearnInfoModel implements Serializable {

	/**
	 * Many names come in by and bz pairs: bybtime with bzbtime, byetime with bzetime, bywkzs with
	 * bzwkzs, bywcbfb with bzwcbfb, bydxwks with bzdxwks, byxxwks with bzxxwks; each pair is two
	 * independent fields, and setting one leaves its partner untouched.
	 */
	private String bybtime = "";
	private String yxwksl = "";
	private String bzxxwks = "";
	private String bydxwks = "";
	private String bywcbfb = "";
	private String xxcgrs = "";
	private String joinday = "";
	private String bzwkzs = "";
	private String bzetime = "";
	/**
	 * dxwks and wkzs share endings with the by and bz fields, but nothing here ties their values
	 * together.
	 */
	private String dxwks = "";
	private String times = "";
	/**
	 * 参加时间
	 */
	private String jointime = "";
	private String bzwcbfb = "";
	private String bzdxwks = "";
	private String byxxwks = "";
	private String byetime = "";
	/**
	 * 完课总数
	 */
	private String wkzs = "";
	private String bzbtime = "";
	/**
	 * 总体百分比
	 */
	private String bfb = "";
	private String bywkzs = "";

	public String getBybtime() {
		return bybtime;
	}

	public void setBybtime(String bybtime) {
		this.bybtime = bybtime;
	}

	public String getYxwksl() {
		return yxwksl;
	}

	public void setYxwksl(String yxwksl) {
		this.yxwksl = yxwksl;
	}

	public String getBzxxwks() {
		return bzxxwks;
	}

	public void setBzxxwks(String bzxxwks) {
		this.bzxxwks = bzxxwks;
	}

	public String getBydxwks() {
		return bydxwks;
	}

	public void setBydxwks(String bydxwks) {
		this.bydxwks = bydxwks;
	}

	public String getBywcbfb() {
		return bywcbfb;
	}

	public void setBywcbfb(String bywcbfb) {
		this.bywcbfb = bywcbfb;
	}

	public String getXxcgrs() {
		return xxcgrs;
	}

	public void setXxcgrs(String xxcgrs) {
		this.xxcgrs = xxcgrs;
	}

	public String getJoinday() {
		return joinday;
	}

	public void setJoinday(String joinday) {
		this.joinday = joinday;
	}

	public String getBzwkzs() {
		return bzwkzs;
	}

	public void setBzwkzs(String bzwkzs) {
		this.bzwkzs = bzwkzs;
	}

	public String getBzetime() {
		return bzetime;
	}

	public void setBzetime(String bzetime) {
		this.bzetime = bzetime;
	}

	public String getDxwks() {
		return dxwks;
	}

	public void setDxwks(String dxwks) {
		this.dxwks = dxwks;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public String getJointime() {
		return jointime;
	}

	/**
	 * Setters store the argument unchanged, so a null passed in replaces the empty default and the
	 * getter then returns null.
	 */
	public void setJointime(String jointime) {
		this.jointime = jointime;
	}

	public String getBzwcbfb() {
		return bzwcbfb;
	}

	public void setBzwcbfb(String bzwcbfb) {
		this.bzwcbfb = bzwcbfb;
	}

	public String getBzdxwks() {
		return bzdxwks;
	}

	public void setBzdxwks(String bzdxwks) {
		this.bzdxwks = bzdxwks;
	}

	public String getByxxwks() {
		return byxxwks;
	}

	public void setByxxwks(String byxxwks) {
		this.byxxwks = byxxwks;
	}

	public String getByetime() {
		return byetime;
	}

	public void setByetime(String byetime) {
		this.byetime = byetime;
	}

	public String getWkzs() {
		return wkzs;
	}

	public void setWkzs(String wkzs) {
		this.wkzs = wkzs;
	}

	public String getBzbtime() {
		return bzbtime;
	}

	public void setBzbtime(String bzbtime) {
		this.bzbtime = bzbtime;
	}

	public String getBfb() {
		return bfb;
	}

	/**
	 * bfb is plain text, so a caller that needs a number must parse it; the empty default does not
	 * parse.
	 */
	public void setBfb(String bfb) {
		this.bfb = bfb;
	}

	public String getBywkzs() {
		return bywkzs;
	}

	public void setBywkzs(String bywkzs) {
		this.bywkzs = bywkzs;
	}

}
