/*
 * Mutable, serializable holder of ten string properties, each with a plain getter and setter and
 * no logic between them. Every field starts as the empty string, so a fresh instance never returns
 * null from a getter; only an explicit setter call with null makes one null.
 */
package com.zenvafen.model;

import java.io.Serializable;

/**
 * The suppression silences the missing serialVersionUID warning. With no declared value, the
 * serialization runtime derives one from the class shape, so adding, removing or renaming a field
 * changes it and stops older serialized instances from reading back.
 */
@SuppressWarnings("serial")
public class YQLBModel implements Serializable {

	private String returncode = "";
	private String returnmsg = "";
	private String invitationcode = "";
	private String invitesecondnum = "";
	private String invite_memno = "";
	private String invitesecondprice = "";
	private String status = "";
	private String goldRicePrice = "";
	private String invitenum = "";


	/**
	 * createtime is stored as a string like the other fields, so no date parsing or validation
	 * happens here.
	 */
	private String createtime = "";


	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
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

	public String getInvitationcode() {
		return invitationcode;
	}

	public void setInvitationcode(String invitationcode) {
		this.invitationcode = invitationcode;
	}

	public String getInvitesecondnum() {
		return invitesecondnum;
	}

	public void setInvitesecondnum(String invitesecondnum) {
		this.invitesecondnum = invitesecondnum;
	}

	public String getInvite_memno() {
		return invite_memno;
	}

	public void setInvite_memno(String invite_memno) {
		this.invite_memno = invite_memno;
	}

	public String getInvitesecondprice() {
		return invitesecondprice;
	}

	public void setInvitesecondprice(String invitesecondprice) {
		this.invitesecondprice = invitesecondprice;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getGoldRicePrice() {
		return goldRicePrice;
	}

	public void setGoldRicePrice(String goldRicePrice) {
		this.goldRicePrice = goldRicePrice;
	}

	public String getInvitenum() {
		return invitenum;
	}

	public void setInvitenum(String invitenum) {
		this.invitenum = invitenum;
	}

}
