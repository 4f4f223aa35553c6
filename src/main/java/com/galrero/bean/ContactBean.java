/*
 * Serializable holder of six Strings that start empty and one Long, photoId, that starts null,
 * each with a plain getter and setter.
 */
package com.galrero.bean;

import java.io.Serializable;

public class ContactBean implements Serializable {
	private String desplayName = "";
	/**
	 * phoneNum and phone are separate fields; nothing here keeps them in step.
	 */
	private String phoneNum = "";
	private String phone = "";
	/**
	 * Stored as given; no ordering logic lives in this class.
	 */
	private String sortKey = "";
	/**
	 * Boxed, unlike the other fields, so it is null when no id is set. Unboxing it to a long
	 * without a check throws NullPointerException.
	 */
	private Long photoId;
	private String lookUpKey = "";
	private String meming = "";

	public String getDesplayName() {
		return desplayName;
	}

	public void setDesplayName(String desplayName) {
		this.desplayName = desplayName;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public Long getPhotoId() {
		return photoId;
	}

	public void setPhotoId(Long photoId) {
		this.photoId = photoId;
	}

	public String getLookUpKey() {
		return lookUpKey;
	}

	public void setLookUpKey(String lookUpKey) {
		this.lookUpKey = lookUpKey;
	}

	public String getMeming() {
		return meming;
	}

	public void setMeming(String meming) {
		this.meming = meming;
	}
}
