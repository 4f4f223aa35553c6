/*
 * Holds one evaluation entry, its time, comment, anonymity flag, memno and memimg, as Strings that
 * default to "", in a Serializable object that can be passed whole.
 */
package com.ralnenor.ceping;

import java.io.Serializable;

public class GetMyEvaluationModel implements Serializable {
	private String createtime = "";
	private String comment = "";
	/**
	 * isAnonymous is text, not a boolean, so any test on it has to compare strings.
	 */
	private String isAnonymous = "";
	private String memno = "";
	private String memimg = "";

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getIsAnonymous() {
		return isAnonymous;
	}

	public void setIsAnonymous(String isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

	public String getMemno() {
		return memno;
	}

	public void setMemno(String memno) {
		this.memno = memno;
	}

	public String getMemimg() {
		return memimg;
	}

	public void setMemimg(String memimg) {
		this.memimg = memimg;
	}
}
