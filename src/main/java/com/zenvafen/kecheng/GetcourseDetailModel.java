/*
 * Holds the details of one course as a Serializable bean with a getter and setter for each field.
 * It covers ids, title, cost, teacher, theme and job codes, file data, collect and like state,
 * scores and a brief. Almost every field is a string that starts as ""; pptPages is an int and
 * score a double, and both start at 0. No accessor parses, checks or derives a value, so each
 * getter returns exactly what was last set.
 */
package com.zenvafen.kecheng;

import java.io.Serializable;

public class GetcourseDetailModel implements Serializable {

	/**
	 * 课程旧评分
	 */
	private String old_score = "";
	/**
	 * 课程id
	 */
	private String course_id = "";
	/**
	 * 课程类型
	 */
	private String course_type = "";
	private String is_paped = "";
	/**
	 * 课程名称
	 */
	private String title = "";
	/**
	 * 费用(学习币)
	 */
	private String gold_cost = "";
	/**
	 * 教师头像路径
	 */
	private String teacher_img = "";
	/**
	 * 课程专题编码
	 */
	private String theme_code = "";
	/**
	 * 课程专题名称
	 */
	private String theme_name = "";
	/**
	 * 课程职务编码
	 */
	private String job_code = "";
	/**
	 * 课程职务名称
	 */
	private String job_name = "";
	/**
	 * 点击次数
	 */
	private String clicknum = "";
	/**
	 * 难度等级
	 */
	private String difficult_level = "";
	/**
	 * 封面图路径
	 */
	private String pic_path = "";
	/**
	 * 教师id
	 */
	private String teacher_id = "";
	/**
	 * 教师名称
	 */
	private String teacher_name = "";
	/**
	 * 教师简介
	 */
	private String teacher_bries = "";
	/**
	 * 课程文件下载路径
	 */
	private String filepath = "";
	/**
	 * ppt页数
	 */
	private int pptPages;
	/**
	 * 文件大小
	 */
	private String filesize = "";
	/**
	 * 收藏状态
	 */
	private String collect_status = "";
	/**
	 * click_good and clickgoodcount are separate strings, and changing one through its setter does
	 * not update the other.
	 */
	private String click_good = "";
	/**
	 * 课程简介
	 */
	private String course_brief = "";
	private String clickgoodcount = "";

	private String custom = "";

	/**
	 * A string flag, not a boolean; it starts as "" and is returned as set.
	 */
	private String hasScored = "";
	/**
	 * Numeric score that starts at 0.0 and is kept apart from old_score, which is text; setScore
	 * does not touch old_score.
	 */
	private double score;

	public String getOld_score() {
		return old_score;
	}

	public void setOld_score(String old_score) {
		this.old_score = old_score;
	}

	public String getHasScored() {
		return hasScored;
	}

	public void setHasScored(String hasScored) {
		this.hasScored = hasScored;
	}

	public String getCustom() {
		return custom;
	}

	public void setCustom(String custom) {
		this.custom = custom;
	}

	public String getIs_paped() {
		return is_paped;
	}

	public void setIs_paped(String is_paped) {
		this.is_paped = is_paped;
	}

	public String getClickgoodcount() {
		return clickgoodcount;
	}

	public void setClickgoodcount(String clickgoodcount) {
		this.clickgoodcount = clickgoodcount;
	}

	public double getScore() {
		return score;
	}

	public void setScore(double score) {
		this.score = score;
	}

	public String getTeacher_img() {
		return teacher_img;
	}

	public void setTeacher_img(String teacher_img) {
		this.teacher_img = teacher_img;
	}

	public String getCourse_brief() {
		return course_brief;
	}

	public void setCourse_brief(String course_brief) {
		this.course_brief = course_brief;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getCourse_type() {
		return course_type;
	}

	public void setCourse_type(String course_type) {
		this.course_type = course_type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * The cost is held as text, so a caller needing a number must parse it and handle the ""
	 * default.
	 */
	public String getGold_cost() {
		return gold_cost;
	}

	public void setGold_cost(String gold_cost) {
		this.gold_cost = gold_cost;
	}

	public String getTheme_code() {
		return theme_code;
	}

	public void setTheme_code(String theme_code) {
		this.theme_code = theme_code;
	}

	public String getTheme_name() {
		return theme_name;
	}

	public void setTheme_name(String theme_name) {
		this.theme_name = theme_name;
	}

	public String getJob_code() {
		return job_code;
	}

	public void setJob_code(String job_code) {
		this.job_code = job_code;
	}

	public String getJob_name() {
		return job_name;
	}

	public void setJob_name(String job_name) {
		this.job_name = job_name;
	}

	/**
	 * The click count is also text, not an integer, and starts as "".
	 */
	public String getClicknum() {
		return clicknum;
	}

	public void setClicknum(String clicknum) {
		this.clicknum = clicknum;
	}

	public String getDifficult_level() {
		return difficult_level;
	}

	public void setDifficult_level(String difficult_level) {
		this.difficult_level = difficult_level;
	}

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public String getTeacher_id() {
		return teacher_id;
	}

	public void setTeacher_id(String teacher_id) {
		this.teacher_id = teacher_id;
	}

	public String getTeacher_name() {
		return teacher_name;
	}

	public void setTeacher_name(String teacher_name) {
		this.teacher_name = teacher_name;
	}

	public String getTeacher_bries() {
		return teacher_bries;
	}

	public void setTeacher_bries(String teacher_bries) {
		this.teacher_bries = teacher_bries;
	}

	/**
	 * The download path is returned as stored; the bean does not resolve or check it.
	 */
	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	/**
	 * An int that reads 0 until setPptPages is called, unlike the text fields, which read "".
	 */
	public int getPptPages() {
		return pptPages;
	}

	public void setPptPages(int pptPages) {
		this.pptPages = pptPages;
	}

	/**
	 * File size is kept as text with no unit conversion.
	 */
	public String getFilesize() {
		return filesize;
	}

	public void setFilesize(String filesize) {
		this.filesize = filesize;
	}

	/**
	 * Collect state is a string returned as set; no allowed values are enforced here.
	 */
	public String getCollect_status() {
		return collect_status;
	}

	public void setCollect_status(String collect_status) {
		this.collect_status = collect_status;
	}

	public String getClick_good() {
		return click_good;
	}

	public void setClick_good(String click_good) {
		this.click_good = click_good;
	}

}
