/*
 * Serializable holder of a bank's code and name, a product_flag, and an area's name and number.
 * All are Strings that start empty, with plain accessors.
 */
package com.galrero.model;

import java.io.Serializable;

public class GetBankprovModel implements Serializable {
	private String bankcode = "";
	private String bankname = "";
	/**
	 * Text, so any check on it is a string comparison. This class gives it no meaning and no
	 * default other than empty.
	 */
	private String product_flag = "";
	private String areaname = "";
	private String areano = "";

	public String getBankcode() {
		return bankcode;
	}

	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getProduct_flag() {
		return product_flag;
	}

	public void setProduct_flag(String product_flag) {
		this.product_flag = product_flag;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public String getAreano() {
		return areano;
	}

	public void setAreano(String areano) {
		this.areano = areano;
	}
}
