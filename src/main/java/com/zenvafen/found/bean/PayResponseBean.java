/*
 * Carries the reply to a coin payment: the server's return code and message, each starting as ""
 * so an unset one reads as empty until set.
 */
package com.zenvafen.found.bean;

import java.io.Serializable;

/** The answer of a payment with coins. */
public class PayResponseBean implements Serializable {
	private String returncode = "";
	private String returnmsg = "";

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
}
