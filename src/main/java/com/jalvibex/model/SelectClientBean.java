/*
 * Pairs a client id and name with a net value and date, plus a status code and message, all as
 * empty-default strings with plain accessors; unlike MyKHModel, which shares the client fields, it
 * is not Serializable.
 */
package com.jalvibex.model;

public class SelectClientBean {

	/**
	 * Same field names as in MyKHModel but the classes are unrelated, so values move between them
	 * only by copying each field by hand.
	 */
	private String fund_cif_id = "";
	private String fund_cif_name = "";
	private String returnmsg = "";
	private String returncode = "";
	/**
	 * Net value and date are set independently of the client fields; nothing checks that they
	 * belong to the same client.
	 */
	private String unit_net = "";
	private String fund_date = "";

	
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

	public String getFund_cif_name() {
		return fund_cif_name;
	}

	public void setFund_cif_name(String fund_cif_name) {
		this.fund_cif_name = fund_cif_name;
	}

}
