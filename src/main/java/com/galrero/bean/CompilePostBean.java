/*
 * Serializable holder of a type and a job's name and id. Every field starts empty rather than
 * null, so readers get non-null values unless a setter stores null.
 */
package com.galrero.bean;

import java.io.Serializable;

public class CompilePostBean implements Serializable {
	private String type = "";
	private String job_name = "";
	private String job_id = "";

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getJob_name() {
		return job_name;
	}

	public void setJob_name(String job_name) {
		this.job_name = job_name;
	}

	public String getJob_id() {
		return job_id;
	}

	public void setJob_id(String job_id) {
		this.job_id = job_id;
	}
}
