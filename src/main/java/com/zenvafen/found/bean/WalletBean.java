/*
 * Carries the server's reply with the member's coin balance, alongside the usual return code and
 * message.
 */
package com.zenvafen.found.bean;

import java.io.Serializable;

/** The member's coin balance. */
public class WalletBean implements Serializable {
	private String returncode = "";
	private String returnmsg = "";
	/**
	 * The balance is text, not a number; it stays "" until set, so check that it is non-empty
	 * before parsing it.
	 */
	private String membal = "";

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

	public String getMembal() {
		return membal;
	}

	public void setMembal(String membal) {
		this.membal = membal;
	}
}
