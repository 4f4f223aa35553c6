package com.pelvelin.model;

/**
 * A medal just awarded (the popup after a study step): its name and picture.
 */
public class CupsBean {
	private String cup_name;
	private String cup_pic;

	public String getCup_name() {
		return cup_name;
	}

	public void setCup_name(String cup_name) {
		this.cup_name = cup_name;
	}

	public String getCup_pic() {
		return cup_pic;
	}

	public void setCup_pic(String cup_pic) {
		this.cup_pic = cup_pic;
	}
}
