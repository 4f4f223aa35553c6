/*
 * Serializable holder of a keyword and a class's id, name and type, all Strings that start empty.
 * It has CSListModel's class_id and class_name, plus keyword and class_type.
 */
package com.galrero.model;

import java.io.Serializable;

public class ClassListModel implements Serializable {
	private String keyword = "";
	private String class_id = "";
	private String class_name = "";
	private String class_type = "";

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public String getClass_name() {
		return class_name;
	}

	public void setClass_name(String class_name) {
		this.class_name = class_name;
	}

	public String getClass_type() {
		return class_type;
	}

	public void setClass_type(String class_type) {
		this.class_type = class_type;
	}
}
