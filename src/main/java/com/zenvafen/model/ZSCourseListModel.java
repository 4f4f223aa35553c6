/*
 * Serializable holder of five string properties, all set to the empty string at the start, with
 * plain getters and setters and no validation.
 */
package com.zenvafen.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ZSCourseListModel implements Serializable {
	private String course_id = "";
	private String createtime = "";
	/**
	 * pic_path is stored exactly as given; no path or URL check happens here.
	 */
	private String pic_path = "";
	private String title = "";
	private String yx = "";

	public String getYx() {
		return yx;
	}

	public void setYx(String yx) {
		this.yx = yx;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
