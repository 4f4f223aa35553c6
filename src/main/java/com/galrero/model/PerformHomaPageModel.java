/*
 * Serializable holder of eight Strings that all start empty, with plain accessors. They cover a
 * group, one notice, a role type, a job id and a bank code.
 */
package com.galrero.model;

import java.io.Serializable;

public class PerformHomaPageModel implements Serializable {
	private String group_id = "";
	private String group_name = "";
	/**
	 * The notice fields are independent. notice_date is unparsed text, and nothing ties it to
	 * notice_id or notice_content.
	 */
	private String notice_content = "";
	private String notice_date = "";
	private String notice_id = "";
	/**
	 * role_type, job_id and bankcode match field names in RightDrawerBean, CompilePostBean and
	 * GetBankprovModel. All are Strings, so values copy across without conversion.
	 */
	private String role_type = "";
	private String job_id = "";
	private String bankcode = "";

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

	public String getNotice_content() {
		return notice_content;
	}

	public void setNotice_content(String notice_content) {
		this.notice_content = notice_content;
	}

	public String getNotice_date() {
		return notice_date;
	}

	public void setNotice_date(String notice_date) {
		this.notice_date = notice_date;
	}

	public String getNotice_id() {
		return notice_id;
	}

	public void setNotice_id(String notice_id) {
		this.notice_id = notice_id;
	}

	public String getRole_type() {
		return role_type;
	}

	public void setRole_type(String role_type) {
		this.role_type = role_type;
	}

	public String getJob_id() {
		return job_id;
	}

	public void setJob_id(String job_id) {
		this.job_id = job_id;
	}

	public String getBankcode() {
		return bankcode;
	}

	public void setBankcode(String bankcode) {
		this.bankcode = bankcode;
	}
}
