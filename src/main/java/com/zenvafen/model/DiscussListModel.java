/*
 * Holds one discussion entry as eighteen String fields plus a JSONArray content, with getters and
 * setters that pass values through. content is transient, so default serialization skips it, and
 * the custom writeObject and readObject hooks carry it as JSON text instead. The two hooks must
 * keep the same order: default fields first, then one extra object holding the text or null.
 */
package com.zenvafen.model;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class DiscussListModel implements Serializable {
	private String class_id = "";
	private String commentcount = "";
	private String cover_img = "";
	/**
	 * Unlike the String fields this has no default, so getContent returns null until setContent is
	 * called; transient keeps default serialization from touching it.
	 */
	private transient JSONArray content;
	private String createtime = "";
	private String discuss_id = "";
	private String gold_amt = "";
	private String gold_status = "";
	private String goodcount = "";
	private String ispublic = "";
	private String memid = "";
	private String memimg = "";
	private String memno = "";
	private String pic_path = "";
	private String tag = "";
	private String tagname = "";
	private String title = "";
	private String text = "";
	private String src = "";

	public String getClass_id() {
		return class_id;
	}

	public void setClass_id(String class_id) {
		this.class_id = class_id;
	}

	public String getCommentcount() {
		return commentcount;
	}

	public void setCommentcount(String commentcount) {
		this.commentcount = commentcount;
	}

	public String getCover_img() {
		return cover_img;
	}

	public void setCover_img(String cover_img) {
		this.cover_img = cover_img;
	}

	public JSONArray getContent() {
		return content;
	}

	public void setContent(JSONArray content) {
		this.content = content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getDiscuss_id() {
		return discuss_id;
	}

	public void setDiscuss_id(String discuss_id) {
		this.discuss_id = discuss_id;
	}

	public String getGold_amt() {
		return gold_amt;
	}

	public void setGold_amt(String gold_amt) {
		this.gold_amt = gold_amt;
	}

	public String getGold_status() {
		return gold_status;
	}

	public void setGold_status(String gold_status) {
		this.gold_status = gold_status;
	}

	public String getGoodcount() {
		return goodcount;
	}

	public void setGoodcount(String goodcount) {
		this.goodcount = goodcount;
	}

	public String getIspublic() {
		return ispublic;
	}

	public void setIspublic(String ispublic) {
		this.ispublic = ispublic;
	}

	public String getMemid() {
		return memid;
	}

	public void setMemid(String memid) {
		this.memid = memid;
	}

	public String getMemimg() {
		return memimg;
	}

	public void setMemimg(String memimg) {
		this.memimg = memimg;
	}

	public String getMemno() {
		return memno;
	}

	public void setMemno(String memno) {
		this.memno = memno;
	}

	public String getPic_path() {
		return pic_path;
	}

	public void setPic_path(String pic_path) {
		this.pic_path = pic_path;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTagname() {
		return tagname;
	}

	public void setTagname(String tagname) {
		this.tagname = tagname;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	/**
	 * defaultWriteObject writes every non-transient field, then content follows as one String
	 * object, for example ["a",1] for a two-element array, or null when content is null.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		out.writeObject(content == null ? null : content.toString());
	}

	/**
	 * Mirrors writeObject: defaultReadObject restores the String fields, then the next object is
	 * read as the JSON text; null stays null and any other text is parsed into a new JSONArray.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		String json = (String) in.readObject();
		try {
			content = json == null ? null : new JSONArray(json);
		} catch (JSONException e) {
			throw new IOException(e.getMessage());
		}
	}
}
