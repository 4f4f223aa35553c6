/*
 * Holds the parsed JSON reply that FinancialStudyReportAsyn passes to
 * FinancialStudyReportActivity. Gson fills the reply status, maxtimes, one InfoBeanBean and two
 * lists, themeList and dateList, by matching JSON keys to field names. Fields whose keys are
 * absent stay null.
 */
package com.pelvelin.model;

import java.util.List;

public class FinancialStudyReportModel {

	private String returnmsg;
	private String returncode;
	/**
	 * Kept as a String even if the reply sends a number, because Gson reads a numeric JSON value
	 * into a String field as its text.
	 */
	private String maxtimes;
	
	private InfoBeanBean infoBean;
	private List<ThemeListBean> themeList;
	private List<DateListBean> dateList;

	public String getMaxtimes() {
		return maxtimes;
	}

	public void setMaxtimes(String maxtimes) {
		this.maxtimes = maxtimes;
	}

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

	public List<ThemeListBean> getThemeList() {
		return themeList;
	}

	public void setThemeList(List<ThemeListBean> themeList) {
		this.themeList = themeList;
	}

	public List<DateListBean> getDateList() {
		return dateList;
	}

	public void setDateList(List<DateListBean> dateList) {
		this.dateList = dateList;
	}

	/**
	 * Nested static class, distinct from FinancialHomeModel.InfoBeanBean, so both can share the
	 * name InfoBeanBean without clashing.
	 */
	public static class InfoBeanBean {

		private String stimes;
		private String ljxxstr;
		private String bfb;
		private String sumdays;

		public String getSumdays() {
			return sumdays;
		}

		public void setSumdays(String sumdays) {
			this.sumdays = sumdays;
		}

		public String getStimes() {
			return stimes;
		}

		public void setStimes(String stimes) {
			this.stimes = stimes;
		}

		public String getLjxxstr() {
			return ljxxstr;
		}

		public void setLjxxstr(String ljxxstr) {
			this.ljxxstr = ljxxstr;
		}

		public String getBfb() {
			return bfb;
		}

		public void setBfb(String bfb) {
			this.bfb = bfb;
		}
	}

	/**
	 * Its stimes is separate from InfoBeanBean.stimes. The two are filled independently from
	 * different parts of the reply.
	 */
	public static class ThemeListBean {

		private String stimes;
		private String theme_id;

		public String getStimes() {
			return stimes;
		}

		public void setStimes(String stimes) {
			this.stimes = stimes;
		}

		public String getTheme_id() {
			return theme_id;
		}

		public void setTheme_id(String theme_id) {
			this.theme_id = theme_id;
		}
	}

	/**
	 * One element of dateList. sdate and slevel remain unparsed text, so any date or level
	 * arithmetic is left to the reader.
	 */
	public static class DateListBean {

		private String sdate;
		private String slevel;

		public String getSdate() {
			return sdate;
		}

		public void setSdate(String sdate) {
			this.sdate = sdate;
		}

		public String getSlevel() {
			return slevel;
		}

		public void setSlevel(String slevel) {
			this.slevel = slevel;
		}
	}
}
