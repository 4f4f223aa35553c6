/*
 * Carries the parsed detail of one material from getDocumentDetailAsyn to sp_member_id. Every
 * field starts as "" and is replaced by the optString value, which is "" again when the key is
 * absent.
 */
package com.ralnenor.ziliao;

public class getDocumentDetailBean {
	private String   memname="";//上传人
	private String   thumbnail_path="";//缩略图路径
	private String   document_content="";//内容
	/**
	 * A comma-separated list; entry i here matches entry i of single_file_type.
	 */
	private String file_path="";
	private String single_file_type="";
	
	public String getMemname() {
		return memname;
	}

	public void setMemname(String memname) {
		this.memname = memname;
	}

	public String getThumbnail_path() {
		return thumbnail_path;
	}

	public void setThumbnail_path(String thumbnail_path) {
		this.thumbnail_path = thumbnail_path;
	}

	public String getDocument_content() {
		return document_content;
	}

	public void setDocument_content(String document_content) {
		this.document_content = document_content;
	}

	public String getFile_path() {
		return file_path;
	}

	public void setFile_path(String file_path) {
		this.file_path = file_path;
	}

	public String getSingle_file_type() {
		return single_file_type;
	}

	public void setSingle_file_type(String single_file_type) {
		this.single_file_type = single_file_type;
	}
}
