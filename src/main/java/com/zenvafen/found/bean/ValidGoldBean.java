/*
 * Holds the server's reply for the coin-payment dialog settings: a return code, a message and the
 * background picture address, all Strings that default to "".
 */
package com.zenvafen.found.bean;

import java.io.Serializable;

/** The coin-payment settings kept for the recharge dialog (its background picture). */
public class ValidGoldBean implements Serializable {
	private String returncode = "";
	private String returnmsg = "";
	/**
	 * Stays "" until setPay_bg_img is called, so code that shows the picture must handle an empty
	 * address.
	 */
	private String pay_bg_img = "";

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

	public String getPay_bg_img() {
		return pay_bg_img;
	}

	public void setPay_bg_img(String pay_bg_img) {
		this.pay_bg_img = pay_bg_img;
	}
}
