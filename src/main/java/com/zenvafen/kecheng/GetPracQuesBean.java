/*
 * Holds one practice question as string fields with plain getters and setters. It implements
 * Serializable, so it can be passed wherever Java serialization is required. Compared with
 * GetQuesBean it adds a question type name, a collect count and state, a last-question flag, a
 * fifth and sixth option, a range, a picture and wclc. Nothing here parses or checks values.
 */
package com.zenvafen.kecheng;

import java.io.Serializable;

public class GetPracQuesBean implements Serializable {

	/**
	 * qsttype_name and collect_num have no initializer, so their getters return null until set;
	 * all other fields start as "".
	 */
	private String qsttype_name;
	/**
	 * 收藏次数
	 */
	private String collect_num;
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
	private String ques_type = "";
	/**
	 * 试题类型
	 */
	private String qsttype = "";
	/**
	 * 答案分析
	 */
	private String analysis = "";
	/**
	 * 所属范围
	 */
	private String qstgroup = "";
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
	 * 选择项5的内容
	 */
	private String option5 = "";
	/**
	 * 选择项6的内容
	 */
	private String option6 = "";
	/**
	 * 试题等级
	 */
	private String qstlevel = "";
	/**
	 * 创建日期
	 */
	private String createtime = "";
	private String wclc = "";

	/**
	 * 收藏状态
	 */
	private String is_collect = "";

	/**
	 * 是否是最后一个题
	 */
	private String isLastQues = "";
	/**
	 * Starts as "", so getQstpic returns an empty string, not null, when no picture has been set.
	 */
	private String qstpic = "";

	public String getQstpic() {
		return qstpic;
	}

	public void setQstpic(String qstpic) {
		this.qstpic = qstpic;
	}

	/**
	 * option5 and option6 extend the four options GetQuesBean carries, and stay "" unless set.
	 */
	public String getOption6() {
		return option6;
	}

	public void setOption6(String option6) {
		this.option6 = option6;
	}

	/**
	 * The flag is text and is returned exactly as stored; nothing here turns it into a boolean, so
	 * callers compare strings.
	 */
	public String getIsLastQues() {
		return isLastQues;
	}

	public void setIsLastQues(String isLastQues) {
		this.isLastQues = isLastQues;
	}

	/**
	 * Collect state is also a string, and setIs_collect leaves collect_num unchanged.
	 */
	public String getIs_collect() {
		return is_collect;
	}

	public void setIs_collect(String is_collect) {
		this.is_collect = is_collect;
	}

	public String getOption5() {
		return option5;
	}

	public void setOption5(String option5) {
		this.option5 = option5;
	}

	public String getQsttype_name() {
		return qsttype_name;
	}

	public void setQsttype_name(String qsttype_name) {
		this.qsttype_name = qsttype_name;
	}

	public String getCollect_num() {
		return collect_num;
	}

	public void setCollect_num(String collect_num) {
		this.collect_num = collect_num;
	}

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

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	/**
	 * ques_type is stored apart from qsttype; setting either one leaves the other unchanged.
	 */
	public String getQues_type() {
		return ques_type;
	}

	public void setQues_type(String ques_type) {
		this.ques_type = ques_type;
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

	public String getQstgroup() {
		return qstgroup;
	}

	public void setQstgroup(String qstgroup) {
		this.qstgroup = qstgroup;
	}

	public String getQstlabel() {
		return qstlabel;
	}

	public void setQstlabel(String qstlabel) {
		this.qstlabel = qstlabel;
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

	/**
	 * wclc starts as "" and is returned unchanged; no other member of the class reads it.
	 */
	public String getWclc() {
		return wclc;
	}

	public void setWclc(String wclc) {
		this.wclc = wclc;
	}

}
