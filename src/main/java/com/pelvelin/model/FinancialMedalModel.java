/*
 * Holds a response made of a return code and message, one member block and a list of themes, each
 * theme carrying its own list of cups, so the data nests three levels deep: model, theme, cup. No
 * field has an initializer, so anything never set stays null, and callers must check before using
 * it. Counts such as medal_num arrive as text and have to be parsed before any arithmetic.
 */
package com.pelvelin.model;

import java.util.List;

/**
 * The user's medals (ConstGloble.getMyMedal), as Gson reads them: the user and the medal themes with their cups.
 */
public class FinancialMedalModel {
	/**
	 * returncode and returnmsg are stored as text and nothing here interprets them, so the caller
	 * decides what counts as success.
	 */
	private String returncode;
	private String returnmsg;
	private InfoBean infoBean;
	/**
	 * cupinfo is null, not empty, when it was never set, and getCupinfo returns this same list
	 * rather than a copy, so changes made through it change the model.
	 */
	private List<CupinfoBean> cupinfo;
	public String getReturncode() {
		return returncode;
	}
	public void setReturncode(String returncode) {
		this.returncode = returncode;
	}
	public String getReturnmsg() {
		return returnmsg;
	}
	public void setReturnmsg(String returnmsg) {
		this.returnmsg = returnmsg;
	}
	public InfoBean getInfoBean() {
		return infoBean;
	}
	public void setInfoBean(InfoBean infoBean) {
		this.infoBean = infoBean;
	}
	public List<CupinfoBean> getCupinfo() {
		return cupinfo;
	}
	public void setCupinfo(List<CupinfoBean> cupinfo) {
		this.cupinfo = cupinfo;
	}

	/**
	 * filepath is stored exactly as given; nothing here builds a full address from it.
	 */
	public static class InfoBean {
		private String memname;
		private String filepath;
		private String medal_num;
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
		public String getMedal_num() {
			return medal_num;
		}
		public void setMedal_num(String medal_num) {
			this.medal_num = medal_num;
		}
	}

	/**
	 * js is kept as plain text beside the theme name, and cups is null until it is set.
	 */
	public static class CupinfoBean {
		private String theme_name;
		private String js;
		private List<CupsBean> cups;
		public String getTheme_name() {
			return theme_name;
		}
		public void setTheme_name(String theme_name) {
			this.theme_name = theme_name;
		}
		public String getJs() {
			return js;
		}
		public void setJs(String js) {
			this.js = js;
		}
		public List<CupsBean> getCups() {
			return cups;
		}
		public void setCups(List<CupsBean> cups) {
			this.cups = cups;
		}

		/**
		 * CupsBean pairs a cup's name with its picture path, both plain strings with no default.
		 */
		public static class CupsBean {
			private String cup_name;
			private String cup_pic;
			public String getCup_name() {
				return cup_name;
			}
			public void setCup_name(String cup_name) {
				this.cup_name = cup_name;
			}
			public String getCup_pic() {
				return cup_pic;
			}
			public void setCup_pic(String cup_pic) {
				this.cup_pic = cup_pic;
			}
		}
	}
}
