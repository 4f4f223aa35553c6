/*
 * Serializable holder of eight product fields: id, name, short term, unit, plan total, unit score
 * and start and end dates. Each is a String that starts empty.
 */
package com.galrero.model;

import java.io.Serializable;

public class NewGetAllProListModel implements Serializable {
	/**
	 * Dates are unparsed strings, and no order between startDate and endDate is checked.
	 */
	private String endDate = "";
	private String pro_id = "";
	private String pro_name = "";
	private String short_term = "";
	private String startDate = "";
	private String unit = "";
	/**
	 * pro_plan_total and unit_score stay text. A reader doing arithmetic must parse them and
	 * handle an empty value, since Integer.parseInt("") throws NumberFormatException.
	 */
	private String pro_plan_total = "";
	private String unit_score = "";

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getPro_id() {
		return pro_id;
	}

	public void setPro_id(String pro_id) {
		this.pro_id = pro_id;
	}

	public String getPro_name() {
		return pro_name;
	}

	public void setPro_name(String pro_name) {
		this.pro_name = pro_name;
	}

	public String getShort_term() {
		return short_term;
	}

	public void setShort_term(String short_term) {
		this.short_term = short_term;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getPro_plan_total() {
		return pro_plan_total;
	}

	public void setPro_plan_total(String pro_plan_total) {
		this.pro_plan_total = pro_plan_total;
	}

	public String getUnit_score() {
		return unit_score;
	}

	public void setUnit_score(String unit_score) {
		this.unit_score = unit_score;
	}
}
