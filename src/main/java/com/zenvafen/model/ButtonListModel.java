package com.zenvafen.model;

import java.io.Serializable;

/** An entrance button of a home page (buttonList): module id, name and icon. */
public class ButtonListModel implements Serializable {
	private String module_id = "";
	private String module_name = "";
	private String module_pic = "";

	public String getModule_id() {
		return module_id;
	}

	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}

	public String getModule_name() {
		return module_name;
	}

	public void setModule_name(String module_name) {
		this.module_name = module_name;
	}

	public String getModule_pic() {
		return module_pic;
	}

	public void setModule_pic(String module_pic) {
		this.module_pic = module_pic;
	}
}
