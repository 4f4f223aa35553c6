/*
 * Carries four serializable String fields, each starting as an empty string so getters return ""
 * rather than null until a setter stores null; money is plain text and nothing here parses or
 * formats it.
 */
package com.zenvafen.model;

import java.io.Serializable;

public class ZSOrderInfoModel implements Serializable{
	private String full_name="";//证书名称
	private String money="";//订单价格
	private String cert_pic="";//证书图片
	private String content="";//证书简介

	public String getFull_name() {
		return full_name;
	}

	public void setFull_name(String full_name) {
		this.full_name = full_name;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getCert_pic() {
		return cert_pic;
	}

	public void setCert_pic(String cert_pic) {
		this.cert_pic = cert_pic;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
