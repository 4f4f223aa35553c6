/*
 * Serializable value holder for one directory row, where every field is a String that defaults to
 * an empty string, so getters return "" rather than null until a setter stores null.
 * DirectoryItemAdapter reads course_type, is_click, is_free, is_speed, course_status and
 * menu_title to style a row, and DirectoryModel holds a list of these rows under a menu entry.
 */
package com.zenvafen.citypicker;

import java.io.Serializable;

/**
 * Every field is a String, so the whole object serializes without custom handling, and with no
 * serialVersionUID declared the default one is derived from the class.
 */
public class DirectoryItemModel implements Serializable {

	private String course_id = "";
	
	private String viewtime = "";

	private String custom = "";

	private String course_status = "";// 0：未学 1:学习中 2:已学

	private String p_menu_id = "";

	private String menu_grade = "";

	private String menu_title = "";

	private String menu_id = "";

	private String filesize = "";

	/**
	 * DirectoryItemAdapter labels codes "1", "2", "3", "4" and "6"; only "3" also gets a details
	 * link.
	 */
	private String course_type = "";

	private String  filepath = "";

	// 0:不能免费 1：本章可以免费 2：已购买 3:已定制
	private String is_free = "";

	private String viewspeed = "";

	// 是否点击过
	private String is_click = "";// 1:点击过，0：没有点击过

	/**
	 * The adapter treats every value except "0", the empty default included, as watched.
	 */
	private String is_speed = "";// 1:看过，0:没有看过

	private String detail_url = "";//课程详情

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getViewtime() {
		return viewtime;
	}

	public void setViewtime(String viewtime) {
		this.viewtime = viewtime;
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	public String getCourse_status() {
		return course_status;
	}

	public void setCourse_status(String course_status) {
		this.course_status = course_status;
	}

	public String getP_menu_id() {
		return p_menu_id;
	}

	public void setP_menu_id(String p_menu_id) {
		this.p_menu_id = p_menu_id;
	}

	public String getMenu_grade() {
		return menu_grade;
	}

	public void setMenu_grade(String menu_grade) {
		this.menu_grade = menu_grade;
	}

	public String getMenu_title() {
		return menu_title;
	}

	public void setMenu_title(String menu_title) {
		this.menu_title = menu_title;
	}

	public String getMenu_id() {
		return menu_id;
	}

	public void setMenu_id(String menu_id) {
		this.menu_id = menu_id;
	}

	public String getFilesize() {
		return filesize;
	}

	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}

	public String getCourse_type() {
		return course_type;
	}

	public void setCourse_type(String course_type) {
		this.course_type = course_type;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public String getIs_free() {
		return is_free;
	}

	public void setIs_free(String is_free) {
		this.is_free = is_free;
	}

	public String getViewspeed() {
		return viewspeed;
	}

	public void setViewspeed(String viewspeed) {
		this.viewspeed = viewspeed;
	}

	public String getIs_click() {
		return is_click;
	}

	public void setIs_click(String is_click) {
		this.is_click = is_click;
	}

	public String getIs_speed() {
		return is_speed;
	}

	public void setIs_speed(String is_speed) {
		this.is_speed = is_speed;
	}

	public String getDetail_url() {
		return detail_url;
	}

	public void setDetail_url(String detail_url) {
		this.detail_url = detail_url;
	}
}
