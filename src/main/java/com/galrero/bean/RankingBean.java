/*
 * Serializable holder of a type, an area's name and number, and a group's id and name. All are
 * Strings that start empty.
 */
package com.galrero.bean;

import java.io.Serializable;

public class RankingBean implements Serializable {
	private String type = "";
	private String areaname = "";
	/**
	 * Identifiers kept as text, so leading zeros survive. Compare them with equals rather than ==.
	 */
	private String areano = "";
	private String group_id = "";
	private String group_name = "";

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

	public String getAreano() {
		return areano;
	}

	public void setAreano(String areano) {
		this.areano = areano;
	}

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
