/*
 * Serializable holder of five string properties, all defaulting to the empty string, with plain
 * getters and setters and no checks on content.
 */
package com.zenvafen.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ZSGetExpInfoModel implements Serializable {
	/**
	 * cert_pic holds whatever string is set; nothing here loads or verifies it.
	 */
	private String cert_pic = "";
	private String full_name = "";
	private String exp_name = "";
	private String exp_no = "";
	/**
	 * address is a single free-form string; no splitting or format check happens here.
	 */
	private String address = "";

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCert_pic() {
		return cert_pic;
	}

	public void setCert_pic(String cert_pic) {
		this.cert_pic = cert_pic;
	}

	public String getFull_name() {
		return full_name;
	}

	public void setFull_name(String full_name) {
		this.full_name = full_name;
	}

	public String getExp_name() {
		return exp_name;
	}

	public void setExp_name(String exp_name) {
		this.exp_name = exp_name;
	}

	public String getExp_no() {
		return exp_no;
	}

	public void setExp_no(String exp_no) {
		this.exp_no = exp_no;
	}

}
