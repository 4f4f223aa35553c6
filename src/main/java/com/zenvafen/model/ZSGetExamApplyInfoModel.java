/*
 * Serializable holder of three string properties, each set to "" at the start and exposed through
 * a plain getter and setter.
 */
package com.zenvafen.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ZSGetExamApplyInfoModel implements Serializable {
	private String ticketInfo_img = "";
	/**
	 * The getter and setter names copy this field's spelling, so renaming any of them changes the
	 * bean property name.
	 */
	private String apply_stauts = "";
	private String msg = "";

	public String getTicketInfo_img() {
		return ticketInfo_img;
	}

	public void setTicketInfo_img(String ticketInfo_img) {
		this.ticketInfo_img = ticketInfo_img;
	}

	public String getApply_stauts() {
		return apply_stauts;
	}

	public void setApply_stauts(String apply_stauts) {
		this.apply_stauts = apply_stauts;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
