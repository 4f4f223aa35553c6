/*
 * Serializable data holder that GetWorkDetailAsyn uses in two roles. One instance carries a work
 * item's own fields (title, content, attachment, teacher ids, weight, scores), and one instance
 * per comment carries the comment fields (id, text, score, anonymity, reply target, module, best
 * flag). In each role, the fields of the other role keep their defaults. Since every field is a
 * String or int, instances can be put into an Intent or Bundle as Serializable extras.
 */
package com.ralnenor.zuoye;

import java.io.Serializable;

public class GetWorkDetailBean implements Serializable {

	/**
	 * No initializer, so a comment bean reports 0; only the work-level bean gets a value, from
	 * work_id.
	 */
	private int work_id;
	/**
	 * 作业标题
	 */
	private String work_title = "";
	/**
	 * 作业内容
	 */
	private String work_content = "";
	/**
	 * 附件路径
	 */
	private String file_path = "";
	/**
	 * 创建时间
	 */
	private String createtime = "";
	/**
	 * 添加该评作业老师id
	 */
	private String teacher_mem_ids = "";
	/**
	 * 学号
	 */
	private String memno = "";
	/**
	 * 头像
	 */
	private String memimg = "";
	/***
	 * 附件类型
	 */
	private String file_type_name = "";
	/**
	 * Set from class_id on the work-level bean, 0 when absent and on comment beans.
	 */
	private int class_id;
	/***
	 * 老师权重
	 */
	private int teacher_weight;
	/***
	 * 评价该作业学生总数
	 */
	private int scoreMemNum;
	/***
	 * 平均分
	 */
	private String score;
	/**
	 * 评论id
	 */
	private String comment_id = "";
	/***
	 * 评论内容
	 */
	private String comment = "";
	/**
	 * 评论分数
	 */
	private String comment_score = "";
	/**
	 * 评论人id
	 */
	private int memid;
	/**
	 * 是否匿名评论
	 */
	private String isAnonymous = "";
	/**
	 * 修改时间
	 */
	private String modifytime = "";
	/**
	 * 回复的评论id
	 */
	private String to_comment_id = "";
	/**
	 * 评论模块id
	 */
	private String module_id = "";
	/**
	 * 评论那个模块
	 */
	private String module = "";
	/**
	 * 是否最佳评论
	 */
	private String isBest = "";
	/**
	 * 我的评价分
	 */
	private int myscore;
	
	
	public String getMemimg() {
		return memimg;
	}

	public void setMemimg(String memimg) {
		this.memimg = memimg;
	}

	public String getFile_type_name() {
		return file_type_name;
	}

	public void setFile_type_name(String file_type_name) {
		this.file_type_name = file_type_name;
	}

	/**
	 * Set in both roles: the work-level bean takes memno from workDetail and each comment bean
	 * takes that comment's memno; memimg above works the same way.
	 */
	public String getMemno() {
		return memno;
	}

	public void setMemno(String memno) {
		this.memno = memno;
	}

	
	public int getWork_id() {
		return work_id;
	}

	public void setWork_id(int work_id) {
		this.work_id = work_id;
	}

	public String getWork_title() {
		return work_title;
	}

	public void setWork_title(String work_title) {
		this.work_title = work_title;
	}

	public String getWork_content() {
		return work_content;
	}

	public void setWork_content(String work_content) {
		this.work_content = work_content;
	}

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getTeacher_mem_ids() {
		return teacher_mem_ids;
	}

	public void setTeacher_mem_ids(String teacher_mem_ids) {
		this.teacher_mem_ids = teacher_mem_ids;
	}

	public int getClass_id() {
		return class_id;
	}

	public void setClass_id(int class_id) {
		this.class_id = class_id;
	}

	public int getTeacher_weight() {
		return teacher_weight;
	}

	public void setTeacher_weight(int teacher_weight) {
		this.teacher_weight = teacher_weight;
	}

	public int getScoreMemNum() {
		return scoreMemNum;
	}

	public void setScoreMemNum(int scoreMemNum) {
		this.scoreMemNum = scoreMemNum;
	}

	/**
	 * score has no initializer, so this returns null on comment beans, which never call setScore;
	 * the work-level bean gets "0" when the key is absent.
	 */
	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	/**
	 * Comment fields are mostly strings, including comment_id and comment_score, so callers must
	 * parse them to compare numerically; on the work-level bean they stay "".
	 */
	public String getComment_id() {
		return comment_id;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getComment_score() {
		return comment_score;
	}

	public void setComment_score(String comment_score) {
		this.comment_score = comment_score;
	}

	/**
	 * Filled only on comment beans, from memid; the work-level bean leaves it at 0.
	 */
	public int getMemid() {
		return memid;
	}

	public void setMemid(int memid) {
		this.memid = memid;
	}

	public String getIsAnonymous() {
		return isAnonymous;
	}

	public void setIsAnonymous(String isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

	public String getModifytime() {
		return modifytime;
	}

	public void setModifytime(String modifytime) {
		this.modifytime = modifytime;
	}

	public String getTo_comment_id() {
		return to_comment_id;
	}

	public void setTo_comment_id(String to_comment_id) {
		this.to_comment_id = to_comment_id;
	}

	public String getModule_id() {
		return module_id;
	}

	public void setModule_id(String module_id) {
		this.module_id = module_id;
	}

	public String getModule() {
		return module;
	}

	public void setModule(String module) {
		this.module = module;
	}

	public String getIsBest() {
		return isBest;
	}

	public void setIsBest(String isBest) {
		this.isBest = isBest;
	}

	/**
	 * 0 if myscore was absent; only the work-level bean sets it.
	 */
	public int getMyscore() {
		return myscore;
	}

	public void setMyscore(int myscore) {
		this.myscore = myscore;
	}

	/**
	 * Defaults to "" through the field initializer below, which Java applies at construction
	 * wherever the declaration sits in the class.
	 */
	public String getSingle_file_type() {
		return single_file_type;
	}

	public void setSingle_file_type(String single_file_type) {
		this.single_file_type = single_file_type;
	}
	private String single_file_type = "";
	
	
	/**
	 * Set only on the work-level bean, from mycomment.
	 */
	private String mycomment = "";

	public String getMycomment() {
		return mycomment;
	}

	public void setMycomment(String mycomment) {
		this.mycomment = mycomment;
	}
	
	

}
