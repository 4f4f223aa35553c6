/*
 * Holds one question as six strings, qsno, qstdesc and four option slots, each starting at "".
 */
package com.ralnenor.ceping;

import java.io.Serializable;

public class GetCharacterQuesListTwoModel implements Serializable {
	private String qsno = "";
	/**
	 * Only four option slots exist, so a question with more choices cannot be held here, and an
	 * unused slot stays "".
	 */
	private String option1 = "";
	private String option2 = "";
	private String option3 = "";
	private String option4 = "";
	private String qstdesc = "";

	public String getQsno() {
		return qsno;
	}

	public void setQsno(String qsno) {
		this.qsno = qsno;
	}

	public String getOption1() {
		return option1;
	}

	public void setOption1(String option1) {
		this.option1 = option1;
	}

	public String getOption2() {
		return option2;
	}

	public void setOption2(String option2) {
		this.option2 = option2;
	}

	public String getOption3() {
		return option3;
	}

	public void setOption3(String option3) {
		this.option3 = option3;
	}

	public String getOption4() {
		return option4;
	}

	public void setOption4(String option4) {
		this.option4 = option4;
	}

	public String getQstdesc() {
		return qstdesc;
	}

	public void setQstdesc(String qstdesc) {
		this.qstdesc = qstdesc;
	}
}
