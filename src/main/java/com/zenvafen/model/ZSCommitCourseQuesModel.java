/*
 * Serializable holder of seven string properties with plain getters and setters. Every field
 * starts as the empty string, so getters return "" rather than null until a setter stores
 * something else.
 */
package com.zenvafen.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class ZSCommitCourseQuesModel implements Serializable {
	private String score = "";
	private String result_id = "";
	private String paper_id = "";
	/**
	 * ispass and score are kept as strings, so a caller comparing or adding them must parse them
	 * first.
	 */
	private String ispass = "";
	private String course_id = "";
	private String test_type = "";
	/**
	 * The accessor names copy this field's spelling, so getHasreult and setHasreult define the
	 * bean property name that reflection-based tools see.
	 */
	private String hasreult = "";

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getResult_id() {
		return result_id;
	}

	public void setResult_id(String result_id) {
		this.result_id = result_id;
	}

	public String getPaper_id() {
		return paper_id;
	}

	public void setPaper_id(String paper_id) {
		this.paper_id = paper_id;
	}

	public String getIspass() {
		return ispass;
	}

	public void setIspass(String ispass) {
		this.ispass = ispass;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getTest_type() {
		return test_type;
	}

	public void setTest_type(String test_type) {
		this.test_type = test_type;
	}

	public String getHasreult() {
		return hasreult;
	}

	public void setHasreult(String hasreult) {
		this.hasreult = hasreult;
	}

}
