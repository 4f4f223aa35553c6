/*
 * Holds one course listing: title, picture path, click count, gold cost, payment flag, type and
 * id. Every value is a String that starts as "", so whoever reads the numbers and flags must parse
 * them or compare them as strings.
 */
package com.ralnenor.kechengku;

import java.io.Serializable;

public class GetCourseModel implements Serializable {
	private String clicknum = "";
	private String title = "";
	/**
	 * gold_cost and clicknum are text; passing an unset "" or any non-numeric value to
	 * Integer.parseInt throws NumberFormatException.
	 */
	private String gold_cost = "";
	private String pic_path = "";
	private String custom = "";
	private String is_payed = "";
	private String course_type = "";
	/**
	 * course_id is the only identifier here, but since no equals is defined, two objects with the
	 * same id are still treated as distinct.
	 */
	private String course_id = "";

	public String getClicknum() {
		return clicknum;
	}

	public void setClicknum(String clicknum) {
		this.clicknum = clicknum;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getGold_cost() {
		return gold_cost;
	}

	public void setGold_cost(String gold_cost) {
		this.gold_cost = gold_cost;
	}

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	public String getIs_payed() {
		return is_payed;
	}

	public void setIs_payed(String is_payed) {
		this.is_payed = is_payed;
	}

	public String getCourse_type() {
		return course_type;
	}

	public void setCourse_type(String course_type) {
		this.course_type = course_type;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}
}
