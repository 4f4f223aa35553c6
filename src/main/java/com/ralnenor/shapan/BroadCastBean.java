package com.ralnenor.shapan;

import java.io.Serializable;

/**
 * One sandbox battle report ("broadcast") or notice ("notice"), filled by Gson from the server's
 * JSON, so the field names are the JSON keys.
 */
public class BroadCastBean implements Serializable {
	private String title = "";
	private String content = "";
	private String createtime = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
}
