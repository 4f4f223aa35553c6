/*
 * Carries one test paper's description, id, name, type code, attention note and a has_done flag as
 * strings that each default to "", so an unset field reads as empty rather than null.
 */
package com.ralnenor.ceping;

import java.io.Serializable;

/**
 * Being Serializable, the whole object can travel as one value between screens; with no
 * serialVersionUID declared, the JVM derives one from the class shape.
 */
public class GetCharacterListModel implements Serializable {
	private String des = "";
	/**
	 * has_done is kept as text; nothing here turns it into a boolean.
	 */
	private String has_done = "";
	private String paper_id = "";
	private String paper_name = "";
	private String type_code = "";
	private String paperAttention = "";

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getHas_done() {
		return has_done;
	}

	public void setHas_done(String has_done) {
		this.has_done = has_done;
	}

	public String getPaper_id() {
		return paper_id;
	}

	public void setPaper_id(String paper_id) {
		this.paper_id = paper_id;
	}

	public String getPaper_name() {
		return paper_name;
	}

	public void setPaper_name(String paper_name) {
		this.paper_name = paper_name;
	}

	public String getType_code() {
		return type_code;
	}

	public void setType_code(String type_code) {
		this.type_code = type_code;
	}

	public String getPaperAttention() {
		return paperAttention;
	}

	public void setPaperAttention(String paperAttention) {
		this.paperAttention = paperAttention;
	}
}
