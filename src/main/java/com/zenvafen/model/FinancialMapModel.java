/*
 * Carries course-style data as plain string properties with paired getters and setters, ready for
 * Java serialization or for filling by property name. One object holds three groups: thirteen
 * unprefixed fields, nine financeMap_ fields that repeat the first nine unprefixed names, and two
 * dailyMap_ fields. No method reads any field but its own, so each group is filled and read on its
 * own and nothing keeps the copies in step.
 */
package com.zenvafen.model;

import java.io.Serializable;

/**
 * No stream version is declared, so Java serialization derives one from this class's structure;
 * adding, removing or renaming a field can make instances serialized before the change fail to
 * read back.
 */
public class FinancialMapModel implements Serializable {
	/**
	 * Every field starts as an empty string, so a new instance returns "" rather than null from
	 * each getter until a setter replaces it.
	 */
	private String course_id = "";
	private String teacher_name = "";
	private String course_type = "";
	private String create_time = "";
	/**
	 * Cost and click count are kept as text, so callers must parse them before any arithmetic; the
	 * empty default is not a number, and Integer.parseInt on it throws NumberFormatException.
	 */
	private String gold_cost = "";
	private String clicknum = "";
	private String pic_path = "";
	private String title = "";
	private String course_brief = "";
	/**
	 * These four unprefixed fields, begindate through docid, have no financeMap_ or dailyMap_
	 * counterpart.
	 */
	private String begindate = "";
	private String filepath = "";
	private String duration = "";
	private String docid = "";
	/**
	 * The dailyMap_ group holds only a click count and a title, with no id or other course fields
	 * beside them.
	 */
	private String dailyMap_clicknum = "";
	private String dailyMap_title = "";
	/**
	 * The financeMap_ fields share names with the first nine unprefixed fields but are separate
	 * storage, so writing one copy leaves the other unchanged.
	 */
	private String financeMap_course_id= "";
	private String financeMap_teacher_name= "";
	private String financeMap_course_type= "";
	private String financeMap_create_time= "";
	private String financeMap_gold_cost= "";
	private String financeMap_clicknum= "";
	private String financeMap_pic_path= "";
	private String financeMap_title= "";
	private String financeMap_course_brief= "";
	

	public String getCourse_id() {
		return course_id;
	}

	/**
	 * Setters store the argument as given, with no trimming or null check, so passing null makes
	 * the matching getter return null afterwards instead of the empty default.
	 */
	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}

	public String getCourse_type() {
		return course_type;
	}

	public void setCourse_type(String course_type) {
		this.course_type = course_type;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getGold_cost() {
		return gold_cost;
	}

	public void setGold_cost(String gold_cost) {
		this.gold_cost = gold_cost;
	}

	public String getClicknum() {
		return clicknum;
	}

	public void setClicknum(String clicknum) {
		this.clicknum = clicknum;
	}

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCourse_brief() {
		return course_brief;
	}

	public void setCourse_brief(String course_brief) {
		this.course_brief = course_brief;
	}

	public String getBegindate() {
		return begindate;
	}

	public void setBegindate(String begindate) {
		this.begindate = begindate;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getDocid() {
		return docid;
	}

	public void setDocid(String docid) {
		this.docid = docid;
	}

	public String getDailyMap_clicknum() {
		return dailyMap_clicknum;
	}

	public void setDailyMap_clicknum(String dailyMap_clicknum) {
		this.dailyMap_clicknum = dailyMap_clicknum;
	}

	public String getDailyMap_title() {
		return dailyMap_title;
	}

	public void setDailyMap_title(String dailyMap_title) {
		this.dailyMap_title = dailyMap_title;
	}

	public String getFinanceMap_course_id() {
		return financeMap_course_id;
	}

	/**
	 * Writing here does not touch course_id; code that needs both copies to agree must call both
	 * setters.
	 */
	public void setFinanceMap_course_id(String financeMap_course_id) {
		this.financeMap_course_id = financeMap_course_id;
	}

	public String getFinanceMap_teacher_name() {
		return financeMap_teacher_name;
	}

	public void setFinanceMap_teacher_name(String financeMap_teacher_name) {
		this.financeMap_teacher_name = financeMap_teacher_name;
	}

	public String getFinanceMap_course_type() {
		return financeMap_course_type;
	}

	public void setFinanceMap_course_type(String financeMap_course_type) {
		this.financeMap_course_type = financeMap_course_type;
	}

	public String getFinanceMap_create_time() {
		return financeMap_create_time;
	}

	public void setFinanceMap_create_time(String financeMap_create_time) {
		this.financeMap_create_time = financeMap_create_time;
	}

	public String getFinanceMap_gold_cost() {
		return financeMap_gold_cost;
	}

	public void setFinanceMap_gold_cost(String financeMap_gold_cost) {
		this.financeMap_gold_cost = financeMap_gold_cost;
	}

	public String getFinanceMap_clicknum() {
		return financeMap_clicknum;
	}

	public void setFinanceMap_clicknum(String financeMap_clicknum) {
		this.financeMap_clicknum = financeMap_clicknum;
	}

	public String getFinanceMap_pic_path() {
		return financeMap_pic_path;
	}

	public void setFinanceMap_pic_path(String financeMap_pic_path) {
		this.financeMap_pic_path = financeMap_pic_path;
	}

	public String getFinanceMap_title() {
		return financeMap_title;
	}

	public void setFinanceMap_title(String financeMap_title) {
		this.financeMap_title = financeMap_title;
	}

	public String getFinanceMap_course_brief() {
		return financeMap_course_brief;
	}

	/**
	 * The financeMap_ group stays at its empty defaults unless each of its own setters is called,
	 * even when every unprefixed field has been filled.
	 */
	public void setFinanceMap_course_brief(String financeMap_course_brief) {
		this.financeMap_course_brief = financeMap_course_brief;
	}
	
	
}
