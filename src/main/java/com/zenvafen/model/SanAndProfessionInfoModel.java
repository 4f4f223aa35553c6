/*
 * Six String fields with plain getters and setters; each starts empty, so a record built before
 * any setter runs reads as all empty strings rather than nulls.
 */
package com.zenvafen.model;

import java.io.Serializable;

/** The home page's sandbox and project progress (sanAndProfessionInfo): sand class type, count and last class; project id and count; a link. */
public class SanAndProfessionInfoModel implements Serializable {
	private String class_type = "";
	/**
	 * count and project_count are kept as text, so any progress arithmetic on them needs parsing
	 * by the caller.
	 */
	private String count = "";
	private String lastvisitclassid = "";
	private String project_id = "";
	private String project_count = "";
	/**
	 * url is stored as given; nothing here checks its format.
	 */
	private String url = "";

	public String getClass_type() {
		return class_type;
	}

	public void setClass_type(String class_type) {
		this.class_type = class_type;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getLastvisitclassid() {
		return lastvisitclassid;
	}

	public void setLastvisitclassid(String lastvisitclassid) {
		this.lastvisitclassid = lastvisitclassid;
	}

	public String getProject_id() {
		return project_id;
	}

	public void setProject_id(String project_id) {
		this.project_id = project_id;
	}

	public String getProject_count() {
		return project_count;
	}

	public void setProject_count(String project_count) {
		this.project_count = project_count;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
