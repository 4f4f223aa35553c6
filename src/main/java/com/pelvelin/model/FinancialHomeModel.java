/*
 * Holds the parsed JSON reply that FinancialHomeAsyn passes to FinancialHomeActivity.result. Gson
 * maps the JSON keys by field name into the reply status, one InfoBeanBean and a list of
 * TypelistBean entries. Any key the reply lacks leaves its field null.
 */
package com.pelvelin.model;

import java.util.List;

public class FinancialHomeModel {

	private String returnmsg;
	/**
	 * Only a reply whose returncode was the string "0" gets parsed into this model at all.
	 */
	private String returncode;
	/**
	 * Filled from a JSON key spelled exactly infoBean; any other spelling leaves this null.
	 */
	private InfoBeanBean infoBean;
	private List<TypelistBean> typelist;
	public String getReturnmsg() {
		return returnmsg;
	}
	public void setReturnmsg(String returnmsg) {
		this.returnmsg = returnmsg;
	}
	public String getReturncode() {
		return returncode;
	}
	public void setReturncode(String returncode) {
		this.returncode = returncode;
	}
	public InfoBeanBean getInfoBean() {
		return infoBean;
	}
	public void setInfoBean(InfoBeanBean infoBean) {
		this.infoBean = infoBean;
	}
	public List<TypelistBean> getTypelist() {
		return typelist;
	}
	public void setTypelist(List<TypelistBean> typelist) {
		this.typelist = typelist;
	}

	/**
	 * A different type from FinancialStudyReportModel.InfoBeanBean despite the same simple name,
	 * so code using both must qualify one of them.
	 */
	public static class InfoBeanBean {

		private String medal_num;
		private String memname;
		private String filepath;
		private String grade_name;
		private String timeEnd;
		private String jdtext;
		private String timebfb;

		public String getTimeEnd() {
			return timeEnd;
		}

		public void setTimeEnd(String timeEnd) {
			this.timeEnd = timeEnd;
		}

		public String getMedal_num() {
			return medal_num;
		}

		public void setMedal_num(String medal_num) {
			this.medal_num = medal_num;
		}

		public String getMemname() {
			return memname;
		}

		public void setMemname(String memname) {
			this.memname = memname;
		}

		public String getFilepath() {
			return filepath;
		}

		public void setFilepath(String filepath) {
			this.filepath = filepath;
		}

		public String getGrade_name() {
			return grade_name;
		}

		public void setGrade_name(String grade_name) {
			this.grade_name = grade_name;
		}

		public String getJdtext() {
			return jdtext;
		}

		public void setJdtext(String jdtext) {
			this.jdtext = jdtext;
		}

		public String getTimebfb() {
			return timebfb;
		}

		public void setTimebfb(String timebfb) {
			this.timebfb = timebfb;
		}
	}

	/**
	 * One element of the typelist array. isshow stays the raw String from the reply, so any show
	 * or hide decision is made by whoever reads it.
	 */
	public static class TypelistBean {

		private String isshow;
		private String text;
		private String type;

		public String getIsshow() {
			return isshow;
		}

		public void setIsshow(String isshow) {
			this.isshow = isshow;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}
	}
}
