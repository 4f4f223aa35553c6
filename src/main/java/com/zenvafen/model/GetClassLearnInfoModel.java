/*
 * Holds one set of text values with getters and setters, each starting as an empty string; every
 * accessor only stores or returns its own field, so values arrive already formatted as text and
 * come back unchanged.
 */
package com.zenvafen.model;

import java.io.Serializable;

public class GetClassLearnInfoModel implements Serializable {

	private String bfbms = "";// 人数百分比说明
	private String sl = "";// 学习总人数
	private String bfb = "";// 百分比
	private String wxx = "";// 未学习
	private String yxw = "";// 已学完
	private String xxz = "";// 学习中
	private String ifshow = "";// 是否显示
	/**
	 * xyzs and kbsj carry no note, but they are read and written like the rest, with no derived
	 * link to any other field.
	 */
	private String xyzs = "";
	private String qbxw = "";// 全班学完
	private String wkzs = "";// 完课总数
	private String kbsj = "";
	private String memname = "";// 用户名
	private String learnzt = "";// 学习状态
	private String realname = "";// 姓名

	public String getBfbms() {
		return bfbms;
	}

	public void setBfbms(String bfbms) {
		this.bfbms = bfbms;
	}

	public String getSl() {
		return sl;
	}

	public void setSl(String sl) {
		this.sl = sl;
	}

	public String getBfb() {
		return bfb;
	}

	public void setBfb(String bfb) {
		this.bfb = bfb;
	}

	public String getIfshow() {
		return ifshow;
	}

	/**
	 * No accessor reads another field, so ifshow has no effect on what the other getters return
	 * and setters can be called in any order.
	 */
	public void setIfshow(String ifshow) {
		this.ifshow = ifshow;
	}

	public String getWxx() {
		return wxx;
	}

	public void setWxx(String wxx) {
		this.wxx = wxx;
	}

	public String getYxw() {
		return yxw;
	}

	public void setYxw(String yxw) {
		this.yxw = yxw;
	}

	public String getXxz() {
		return xxz;
	}

	public void setXxz(String xxz) {
		this.xxz = xxz;
	}

	public String getXyzs() {
		return xyzs;
	}

	public void setXyzs(String xyzs) {
		this.xyzs = xyzs;
	}

	public String getQbxw() {
		return qbxw;
	}

	public void setQbxw(String qbxw) {
		this.qbxw = qbxw;
	}

	public String getWkzs() {
		return wkzs;
	}

	public void setWkzs(String wkzs) {
		this.wkzs = wkzs;
	}

	public String getKbsj() {
		return kbsj;
	}

	public void setKbsj(String kbsj) {
		this.kbsj = kbsj;
	}

	public String getMemname() {
		return memname;
	}

	public void setMemname(String memname) {
		this.memname = memname;
	}

	public String getLearnzt() {
		return learnzt;
	}

	public void setLearnzt(String learnzt) {
		this.learnzt = learnzt;
	}

	public String getRealname() {
		return realname;
	}

	/**
	 * As with every setter here, a null argument replaces the empty default, and the getter then
	 * returns null.
	 */
	public void setRealname(String realname) {
		this.realname = realname;
	}
}
