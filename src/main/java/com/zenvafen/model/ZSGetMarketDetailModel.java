/*
 * Serializable tree three levels deep. The model holds one MarketInfo with six string properties
 * and a list of Plist entries, and each Plist holds four strings and a list of Clist entries with
 * twelve string properties. Every string starts as "", marketInfo starts as a fresh MarketInfo,
 * and both lists start as empty ArrayLists, so walking from a new model down to plist and clist
 * meets no nulls unless a setter stores one. Clist carries a p_menu_id next to Plist's menu_id,
 * but nothing here ties a Clist to its parent by that value; only the nesting holds the relation.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class ZSGetMarketDetailModel implements Serializable {
	/**
	 * This field is package-private and built up front, so same-package code can read or swap it
	 * without the setter, and getMarketInfo on a new model returns an empty MarketInfo instead of
	 * null.
	 */
	MarketInfo marketInfo = new MarketInfo();
	List<Plist> plist = new ArrayList<Plist>();

	public MarketInfo getMarketInfo() {
		return marketInfo;
	}

	public void setMarketInfo(MarketInfo marketInfo) {
		this.marketInfo = marketInfo;
	}

	public List<Plist> getPlist() {
		return plist;
	}

	public void setPlist(List<Plist> plist) {
		this.plist = plist;
	}

	/**
	 * is_collect also appears in Clist; the two are independent fields, and changing one never
	 * updates the other.
	 */
	public static class MarketInfo implements Serializable {
		private String is_collect = "";
		private String zjs = "";
		private String courseIntro = "";
		private String pic_path = "";
		private String zsc = "";
		private String title = "";

		public String getIs_collect() {
			return is_collect;
		}

		public void setIs_collect(String is_collect) {
			this.is_collect = is_collect;
		}

		public String getZjs() {
			return zjs;
		}

		public void setZjs(String zjs) {
			this.zjs = zjs;
		}

		public String getCourseIntro() {
			return courseIntro;
		}

		public void setCourseIntro(String courseIntro) {
			this.courseIntro = courseIntro;
		}

		public String getPic_path() {
			return pic_path;
		}

		public void setPic_path(String pic_path) {
			this.pic_path = pic_path;
		}

		public String getZsc() {
			return zsc;
		}

		public void setZsc(String zsc) {
			this.zsc = zsc;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

	}

	public static class Plist implements Serializable {
		private String duration = "";
		private String menu_title = "";
		private String menu_id = "";
		/**
		 * Unlike the fields around it, this list has no modifier, so code in the package can reach
		 * it directly. It starts empty, so getClist on a new Plist returns an empty list.
		 */
		List<Clist> clist = new ArrayList<Clist>();
		private String is_close = "";

		public String getIs_close() {
			return is_close;
		}

		public void setIs_close(String is_close) {
			this.is_close = is_close;
		}

		public String getDuration() {
			return duration;
		}

		public void setDuration(String duration) {
			this.duration = duration;
		}

		public String getMenu_title() {
			return menu_title;
		}

		public void setMenu_title(String menu_title) {
			this.menu_title = menu_title;
		}

		public String getMenu_id() {
			return menu_id;
		}

		public void setMenu_id(String menu_id) {
			this.menu_id = menu_id;
		}

		public List<Clist> getClist() {
			return clist;
		}

		public void setClist(List<Clist> clist) {
			this.clist = clist;
		}

		/**
		 * Nested inside Plist rather than in the outer model, so outside code names it
		 * ZSGetMarketDetailModel.Plist.Clist. Its duration, like Plist's, is a plain string, and a
		 * Plist's duration is never computed from its Clist entries.
		 */
		public static class Clist implements Serializable {
			private String duration = "";
			private String is_collect = "";
			private String filepath = "";
			private String has_intro = "";
			/**
			 * viewspeed, viewtime and is_speed are stored as strings; nothing here compares
			 * viewtime against duration.
			 */
			private String viewspeed = "";
			private String viewtime = "";
			private String intro = "";
			private String p_menu_id = "";
			private String title = "";
			private String course_id = "";
			private String course_type = "";
			private String is_speed = "";

			public String getIs_speed() {
				return is_speed;
			}

			public void setIs_speed(String is_speed) {
				this.is_speed = is_speed;
			}

			public String getCourse_type() {
				return course_type;
			}

			public void setCourse_type(String course_type) {
				this.course_type = course_type;
			}

			public String getCourse_id() {
				return course_id;
			}

			public void setCourse_id(String course_id) {
				this.course_id = course_id;
			}

			public String getDuration() {
				return duration;
			}

			public void setDuration(String duration) {
				this.duration = duration;
			}

			public String getIs_collect() {
				return is_collect;
			}

			public void setIs_collect(String is_collect) {
				this.is_collect = is_collect;
			}

			public String getFilepath() {
				return filepath;
			}

			public void setFilepath(String filepath) {
				this.filepath = filepath;
			}

			public String getHas_intro() {
				return has_intro;
			}

			public void setHas_intro(String has_intro) {
				this.has_intro = has_intro;
			}

			public String getViewspeed() {
				return viewspeed;
			}

			public void setViewspeed(String viewspeed) {
				this.viewspeed = viewspeed;
			}

			public String getViewtime() {
				return viewtime;
			}

			public void setViewtime(String viewtime) {
				this.viewtime = viewtime;
			}

			public String getIntro() {
				return intro;
			}

			public void setIntro(String intro) {
				this.intro = intro;
			}

			public String getP_menu_id() {
				return p_menu_id;
			}

			public void setP_menu_id(String p_menu_id) {
				this.p_menu_id = p_menu_id;
			}

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

		}
	}
}
