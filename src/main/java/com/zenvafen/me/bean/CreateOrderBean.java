/*
 * Holds the server's reply to creating a VIP order: a return code, a message and the fields the
 * two payment channels need, all Strings that default to "".
 */
package com.zenvafen.me.bean;

import java.io.Serializable;

/** A VIP order: the Alipay order string, or the WeChat Pay fields. */
public class CreateOrderBean implements Serializable {
	private String returncode = "";
	private String returnmsg = "";
	/**
	 * Each field defaults to "", so a field left out of the reply reads as empty rather than null;
	 * check the ones the chosen channel needs before passing them on.
	 */
	private String orderInfo = "";
	private String partnerid = "";
	private String prepayid = "";
	private String noncestr = "";
	/**
	 * timestamp is text, not a number, and stays "" until set.
	 */
	private String timestamp = "";
	private String sign = "";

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

	public String getOrderInfo() {
		return orderInfo;
	}

	public void setOrderInfo(String orderInfo) {
		this.orderInfo = orderInfo;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public void setPartnerid(String partnerid) {
		this.partnerid = partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public void setPrepayid(String prepayid) {
		this.prepayid = prepayid;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public void setNoncestr(String noncestr) {
		this.noncestr = noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}
}
