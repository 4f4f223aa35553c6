/*
 * Holds one member's data, namely id, name and job, the answers with a commit flag, the group's
 * total performance and a loan limit, as strings that all start at "".
 */
package com.ralnenor.shapan;

import java.io.Serializable;

public class VipModel implements Serializable {
	/**
	 * answers is a single string; any splitting into separate answers happens outside this class.
	 */
	private String answers = "";
	private String is_commit = "";
	private String group_total_perform = "";
	private String member_job = "";
	private String member_id = "";
	private String member_name = "";
	/**
	 * group_total_perform and loan_limit are text, so passing an unset "" to Double.parseDouble
	 * throws NumberFormatException.
	 */
	private String loan_limit = "";

	public String getAnswers() {
		return answers;
	}

	public void setAnswers(String answers) {
		this.answers = answers;
	}

	public String getIs_commit() {
		return is_commit;
	}

	public void setIs_commit(String is_commit) {
		this.is_commit = is_commit;
	}

	public String getGroup_total_perform() {
		return group_total_perform;
	}

	public void setGroup_total_perform(String group_total_perform) {
		this.group_total_perform = group_total_perform;
	}

	public String getMember_job() {
		return member_job;
	}

	public void setMember_job(String member_job) {
		this.member_job = member_job;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getMember_name() {
		return member_name;
	}

	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}

	public String getLoan_limit() {
		return loan_limit;
	}

	public void setLoan_limit(String loan_limit) {
		this.loan_limit = loan_limit;
	}
}
