/*
 * Holds one round result's name, round_order and title as strings starting at "". Because
 * round_order is text, sorting by it as a string puts "10" before "2".
 */
package com.ralnenor.shapan;

import java.io.Serializable;

public class ResultModel implements Serializable {
	private String result_name = "";
	private String round_order = "";
	private String title = "";

	public String getResult_name() {
		return result_name;
	}

	public void setResult_name(String result_name) {
		this.result_name = result_name;
	}

	public String getRound_order() {
		return round_order;
	}

	public void setRound_order(String round_order) {
		this.round_order = round_order;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
