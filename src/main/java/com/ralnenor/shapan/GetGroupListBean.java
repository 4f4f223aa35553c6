/*
 * Pairs a group's id with its name, both strings that default to "" and travel together as one
 * Serializable object.
 */
package com.ralnenor.shapan;

import java.io.Serializable;

public class GetGroupListBean implements Serializable {
	private String group_id = "";
	private String group_name = "";

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}
}
