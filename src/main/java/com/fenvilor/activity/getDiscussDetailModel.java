/*
 * Holds one comment of a discussion thread, as Gson builds it from an element of the server's
 * commentList array. Each field name matches a JSON key exactly. getDiscussDetailasyn creates and
 * fills these instances and hands them as a list to the detail screen, so renaming a field changes
 * which key fills it.
 */
package com.fenvilor.activity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field makes earlier serialized instances unreadable.
 */
@SuppressWarnings("serial")
public class getDiscussDetailModel implements Serializable{
	/**
	 * "memid": 73,//评论会员Id
                "clickgoodcount": 2,//评论点赞数
                "isanonymous": "",
                "comment": "回答",
                "memno": "",//评论会员电话
                "comment_score": "",//评论分值
                "module_id": 0,
                "comment_id": "1443537541786",//评论对应Id
                "isclickgood": 0,//是否点赞
                "module": "10",
                "modifytime": "2015-10-09 20:39:13",//修改时间
                "to_comment_id": "0",//被评论Id
                "createtime": "2015-09-29 20:19:01",//创建时间
                "isbest": "1",//是否最佳
                "memimg": "http://xx.jpg",
                "to_memno": ""//被评论电话
	 * 
	 * 
	 */
	private int memid;
	private int clickgoodcount;
	/**
	 * Gson builds the object through the implicit no-argument constructor, so these initializers
	 * run first. A key missing from the JSON leaves a String field as the empty string and an int
	 * field as 0.
	 */
	private String isanonymous = "";
	private String comment = "";
	private String memno = "";
	private String to_memno = "";
	private String comment_score = "";
	private int module_id;
	/**
	 * Ids are kept as text, as in the sample "1443537541786"; a thirteen-digit value like that
	 * would overflow an int.
	 */
	private String comment_id = "";
	/**
	 * isclickgood is an int while isbest below is a String, as in the sample (0 and "1"). Callers
	 * must test the first numerically and the second by string comparison.
	 */
	private int isclickgood;
	private String module = "";
	private String modifytime = "";
	private String to_comment_id = "";
	private String createtime = "";
	private String isbest = "";
	private String memimg = "";
	public String getTo_memno() {
		return to_memno;
	}
	public void setTo_memno(String to_memno) {
		this.to_memno = to_memno;
	}
	public String getMemimg() {
		return memimg;
	}
	public void setMemimg(String memimg) {
		this.memimg = memimg;
	}
	public int getMemid() {
		return memid;
	}
	public void setMemid(int memid) {
		this.memid = memid;
	}
	public int getClickgoodcount() {
		return clickgoodcount;
	}
	public void setClickgoodcount(int clickgoodcount) {
		this.clickgoodcount = clickgoodcount;
	}
	public String getIsanonymous() {
		return isanonymous;
	}
	public void setIsanonymous(String isanonymous) {
		this.isanonymous = isanonymous;
	}
	public String getComment() {
		return comment;
	}
	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getMemno() {
		return memno;
	}
	public void setMemno(String memno) {
		this.memno = memno;
	}
	public String getComment_score() {
		return comment_score;
	}
	public void setComment_score(String comment_score) {
		this.comment_score = comment_score;
	}
	public int getModule_id() {
		return module_id;
	}
	public void setModule_id(int module_id) {
		this.module_id = module_id;
	}
	public String getComment_id() {
		return comment_id;
	}
	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}
	public int getIsclickgood() {
		return isclickgood;
	}
	public void setIsclickgood(int isclickgood) {
		this.isclickgood = isclickgood;
	}
	public String getModule() {
		return module;
	}
	public void setModule(String module) {
		this.module = module;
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
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getIsbest() {
		return isbest;
	}
	public void setIsbest(String isbest) {
		this.isbest = isbest;
	}
}
