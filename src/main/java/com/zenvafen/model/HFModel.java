/*
 * Holds one set of four text values with getters and setters, each starting as an empty string and
 * stored unchanged.
 */
package com.zenvafen.model;

import java.io.Serializable;

public class HFModel implements Serializable {

	private String skin_name = "";
	private String skin_id = "";
	private String img_url = "";
	private String hasselect = "";

	public String getSkin_name() {
		return skin_name;
	}

	public void setSkin_name(String skin_name) {
		this.skin_name = skin_name;
	}

	public String getSkin_id() {
		return skin_id;
	}

	public void setSkin_id(String skin_id) {
		this.skin_id = skin_id;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getHasselect() {
		return hasselect;
	}

	/**
	 * hasselect is a String, not a boolean, so the class places no limit on what it holds.
	 */
	public void setHasselect(String hasselect) {
		this.hasselect = hasselect;
	}

}
