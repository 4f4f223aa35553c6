/*
 * Serializable holder of a role type and a group's name and id, all Strings that start empty.
 * These are the same three fields as NewGetGroupListModel, so values map one to one.
 */
package com.galrero.bean;

import java.io.Serializable;

public class RightDrawerBean implements Serializable {
	private String role_type = "";
	private String group_name = "";
	private String group_id = "";

	public String getRole_type() {
		return role_type;
	}

	public void setRole_type(String role_type) {
		this.role_type = role_type;
	}

	public String getGroup_name() {
		return group_name;
	}

	public void setGroup_name(String group_name) {
		this.group_name = group_name;
	}

	public String getGroup_id() {
		return group_id;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}
}
