/*
 * Holds one question from a gateway's quesList as strings with plain accessors: id, stem, answer,
 * type, analysis, label, four options, level and creation time. GetGatewayQuesAsyn fills it with
 * Gson, which matches JSON keys to these field names. Every field starts as "", so a key absent
 * from the reply reads back as an empty string rather than null.
 */
package com.zenvafen.kecheng;

public class GetQuesBean {

	/**
	 * 试题Id
	 */
	private String qstid = "";

	/**
	 * 题干
	 */
	private String qstdesc = "";
	/**
	 * 答案
	 */
	private String answer = "";
	/**
	 * 试题类型
	 */
	private String qsttype = "";
	/**
	 * 答案分析
	 */
	private String analysis = "";
	/**
	 * 试题标签
	 */
	private String qstlabel = "";
	/**
	 * 选择项1的内容
	 */
	private String option1 = "";
	/**
	 * 选择项2的内容
	 */
	private String option2 = "";
	/**
	 * 选择项3的内容
	 */
	private String option3 = "";
	/**
	 * 选择项4的内容
	 */
	private String option4 = "";
	/**
	 * 试题等级
	 */
	private String qstlevel = "";
	/**
	 * 创建日期
	 */
	private String createtime = "";

	public String getQstid() {
		return qstid;
	}

	public void setQstid(String qstid) {
		this.qstid = qstid;
	}

	public String getQstdesc() {
		return qstdesc;
	}

	public void setQstdesc(String qstdesc) {
		this.qstdesc = qstdesc;
	}

	/**
	 * The answer is kept as raw text, and the bean holds no link between it and the option fields.
	 */
	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getQsttype() {
		return qsttype;
	}

	public void setQsttype(String qsttype) {
		this.qsttype = qsttype;
	}

	public String getAnalysis() {
		return analysis;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public String getQstlabel() {
		return qstlabel;
	}

	public void setQstlabel(String qstlabel) {
		this.qstlabel = qstlabel;
	}

	/**
	 * Only option1 to option4 exist here, so Gson drops any further option keys in a quesList
	 * entry.
	 */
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

	public String getQstlevel() {
		return qstlevel;
	}

	public void setQstlevel(String qstlevel) {
		this.qstlevel = qstlevel;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

}
