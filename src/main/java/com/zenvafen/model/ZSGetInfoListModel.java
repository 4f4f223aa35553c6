/*
 * Serializable wrapper around one list of ZxList entries, each a flat set of seven string
 * properties defaulting to "". The list starts empty, so getZxList returns an empty list rather
 * than null unless setZxList stores null.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class ZSGetInfoListModel implements Serializable {
	/**
	 * The list is package-private, so same-package code can reach it without the accessors. The
	 * getter hands back this same reference, so edits made through it change the model.
	 */
	List<ZxList> zxList = new ArrayList<ZxList>();

	public List<ZxList> getZxList() {
		return zxList;
	}

	public void setZxList(List<ZxList> zxList) {
		this.zxList = zxList;
	}

	public static class ZxList implements Serializable {
		private String dz = "";
		private String info_id = "";
		/**
		 * click_num is a string, so a count stored here must be parsed before any arithmetic.
		 */
		private String click_num = "";
		private String title = "";
		private String pic_url = "";
		private String type_from = "";
		private String upload_time = "";

		public String getDz() {
			return dz;
		}

		public void setDz(String dz) {
			this.dz = dz;
		}

		public String getInfo_id() {
			return info_id;
		}

		public void setInfo_id(String info_id) {
			this.info_id = info_id;
		}

		public String getClick_num() {
			return click_num;
		}

		public void setClick_num(String click_num) {
			this.click_num = click_num;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getPic_url() {
			return pic_url;
		}

		public void setPic_url(String pic_url) {
			this.pic_url = pic_url;
		}

		public String getType_from() {
			return type_from;
		}

		public void setType_from(String type_from) {
			this.type_from = type_from;
		}

		public String getUpload_time() {
			return upload_time;
		}

		public void setUpload_time(String upload_time) {
			this.upload_time = upload_time;
		}

	}
}
