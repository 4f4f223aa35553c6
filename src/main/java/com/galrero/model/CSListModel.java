/*
 * Serializable pair of a class id and a class name. Both are Strings that start empty, so getters
 * return non-null unless null is set.
 */
package com.galrero.model;

import java.io.Serializable;

public class CSListModel implements Serializable {
	private String class_id = "";
	private String class_name = "";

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
}
