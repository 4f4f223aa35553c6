/*
 * Plain holders for one response: a return code and message, plus a list of modules. Each module
 * carries an id, type, name and description and several optional nested blocks. Every leaf value
 * is a String, even costs, counts, rates and flags, and nothing here checks or converts it. No
 * field is renamed by an annotation, so each field name is the key Gson fills, and renaming a
 * field changes what gets read. Getters hand back the stored reference, so editing a returned list
 * edits the model.
 */
package com.pelvelin.model;

import java.util.List;

/**
 * Modules of one tab of the growth space (ConstGloble.getModuleByType), as Gson reads them: each module's id and type pick the card that shows it.
 */
public class FinancialHomeUtilsModel {
	/**
	 * Kept as text; nothing here compares it, so callers decide which values mean success.
	 */
	private String returncode;
	/**
	 * Free text that goes with returncode; it may be null if the key is absent.
	 */
	private String returnmsg;
	/**
	 * Null when the key is absent, so check before iterating.
	 */
	private List<ModuleListBean> moduleList;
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
	public List<ModuleListBean> getModuleList() {
		return moduleList;
	}
	public void setModuleList(List<ModuleListBean> moduleList) {
		this.moduleList = moduleList;
	}

	/**
	 * One module. Nothing in this class ties module_type to which of the blocks below is filled,
	 * so a reader must null-check whichever block it uses.
	 */
	public static class ModuleListBean {
		private String module_id;
		private String module_type;
		private String module_name;
		private String module_desc;
		/**
		 * A String, not a boolean; compare it as text.
		 */
		private String likestate;
		/**
		 * dailyMap, financeMap and importantMap are single objects; the remaining blocks are
		 * lists, apart from jjyjy.
		 */
		private DailyMapBean dailyMap;
		private FinanceMapBean financeMap;
		/**
		 * ImportantMapBean inherits every FinanceMapBean field, so code written for FinanceMapBean
		 * also accepts this value.
		 */
		private ImportantMapBean importantMap;
		/**
		 * Each list stays null when its key is absent, which is different from an empty list.
		 */
		private List<LcgwListBean> lcgwList;
		private List<YxhsListBean> yxhsList;
		private List<ToolsListBean> toolsList;
		private List<DocumentListBean> documentList;
		private List<SeriesListBean> seriesList;
		private List<ButtonListBean> buttonList;
		/**
		 * zxjj and scjd hold lists, while jjyjy below holds one object with its own nested parts.
		 */
		private List<ZxjjBean> zxjj;
		private List<ScjdBean> scjd;
		private JjyjyBean jjyjy;
		public String getModule_id() {
			return module_id;
		}
		public void setModule_id(String module_id) {
			this.module_id = module_id;
		}
		public String getModule_type() {
			return module_type;
		}
		public void setModule_type(String module_type) {
			this.module_type = module_type;
		}
		public String getModule_name() {
			return module_name;
		}
		public void setModule_name(String module_name) {
			this.module_name = module_name;
		}
		public String getModule_desc() {
			return module_desc;
		}
		public void setModule_desc(String module_desc) {
			this.module_desc = module_desc;
		}
		public String getLikestate() {
			return likestate;
		}
		public void setLikestate(String likestate) {
			this.likestate = likestate;
		}
		/**
		 * Returns the stored object itself, or null when the response had no such key.
		 */
		public DailyMapBean getDailyMap() {
			return dailyMap;
		}
		public void setDailyMap(DailyMapBean dailyMap) {
			this.dailyMap = dailyMap;
		}
		public FinanceMapBean getFinanceMap() {
			return financeMap;
		}
		public void setFinanceMap(FinanceMapBean financeMap) {
			this.financeMap = financeMap;
		}
		public ImportantMapBean getImportantMap() {
			return importantMap;
		}
		public void setImportantMap(ImportantMapBean importantMap) {
			this.importantMap = importantMap;
		}
		public List<LcgwListBean> getLcgwList() {
			return lcgwList;
		}
		public void setLcgwList(List<LcgwListBean> lcgwList) {
			this.lcgwList = lcgwList;
		}
		public List<YxhsListBean> getYxhsList() {
			return yxhsList;
		}
		public void setYxhsList(List<YxhsListBean> yxhsList) {
			this.yxhsList = yxhsList;
		}
		public List<ToolsListBean> getToolsList() {
			return toolsList;
		}
		public void setToolsList(List<ToolsListBean> toolsList) {
			this.toolsList = toolsList;
		}
		public List<DocumentListBean> getDocumentList() {
			return documentList;
		}
		public void setDocumentList(List<DocumentListBean> documentList) {
			this.documentList = documentList;
		}
		public List<SeriesListBean> getSeriesList() {
			return seriesList;
		}
		public void setSeriesList(List<SeriesListBean> seriesList) {
			this.seriesList = seriesList;
		}
		public List<ButtonListBean> getButtonList() {
			return buttonList;
		}
		public void setButtonList(List<ButtonListBean> buttonList) {
			this.buttonList = buttonList;
		}
		public List<ZxjjBean> getZxjj() {
			return zxjj;
		}
		public void setZxjj(List<ZxjjBean> zxjj) {
			this.zxjj = zxjj;
		}
		public List<ScjdBean> getScjd() {
			return scjd;
		}
		public void setScjd(List<ScjdBean> scjd) {
			this.scjd = scjd;
		}
		public JjyjyBean getJjyjy() {
			return jjyjy;
		}
		public void setJjyjy(JjyjyBean jjyjy) {
			this.jjyjy = jjyjy;
		}

		/**
		 * A single item with an id, title and file path.
		 */
		public static class DailyMapBean {
			private String docid;
			private String title;
			private String filepath;
			/**
			 * Kept as text; no unit or format is enforced here.
			 */
			private String duration;
			public String getDocid() {
				return docid;
			}
			public void setDocid(String docid) {
				this.docid = docid;
			}
			public String getTitle() {
				return title;
			}
			public void setTitle(String title) {
				this.title = title;
			}
			public String getFilepath() {
				return filepath;
			}
			public void setFilepath(String filepath) {
				this.filepath = filepath;
			}
			public String getDuration() {
				return duration;
			}
			public void setDuration(String duration) {
				this.duration = duration;
			}
		}

		/**
		 * Also the parent of ImportantMapBean, so a field added here appears in importantMap too.
		 */
		public static class FinanceMapBean {
			private String course_id;
			private String title;
			private String pic_path;
			private String teacher_name;
			private String course_brief;
			private String course_type;
			/**
			 * Stored exactly as received; nothing here parses it as a date.
			 */
			private String create_time;
			public String getCourse_id() {
				return course_id;
			}
			public void setCourse_id(String course_id) {
				this.course_id = course_id;
			}
			public String getTitle() {
				return title;
			}
			public void setTitle(String title) {
				this.title = title;
			}
			public String getPic_path() {
				return pic_path;
			}
			public void setPic_path(String pic_path) {
				this.pic_path = pic_path;
			}
			public String getTeacher_name() {
				return teacher_name;
			}
			public void setTeacher_name(String teacher_name) {
				this.teacher_name = teacher_name;
			}
			public String getCourse_brief() {
				return course_brief;
			}
			public void setCourse_brief(String course_brief) {
				this.course_brief = course_brief;
			}
			public String getCourse_type() {
				return course_type;
			}
			public void setCourse_type(String course_type) {
				this.course_type = course_type;
			}
			public String getCreate_time() {
				return create_time;
			}
			public void setCreate_time(String create_time) {
				this.create_time = create_time;
			}
		}

		/** The same fields as FinanceMapBean. */
		public static class ImportantMapBean extends FinanceMapBean {
		}

		/**
		 * One list entry of a paid item: id, title, teacher, release date, cost and paid flag.
		 */
		public static class LcgwListBean {
			private String course_id;
			private String title;
			private String teacher_name;
			private String release_date;
			/**
			 * Text, so any arithmetic needs parsing, and the caller must handle a null or
			 * non-numeric value.
			 */
			private String gold_cost;
			/**
			 * A flag kept as text; its allowed values are not defined here.
			 */
			private String is_payed;
			public String getCourse_id() {
				return course_id;
			}
			public void setCourse_id(String course_id) {
				this.course_id = course_id;
			}
			public String getTitle() {
				return title;
			}
			public void setTitle(String title) {
				this.title = title;
			}
			public String getTeacher_name() {
				return teacher_name;
			}
			public void setTeacher_name(String teacher_name) {
				this.teacher_name = teacher_name;
			}
			public String getRelease_date() {
				return release_date;
			}
			public void setRelease_date(String release_date) {
				this.release_date = release_date;
			}
			public String getGold_cost() {
				return gold_cost;
			}
			public void setGold_cost(String gold_cost) {
				this.gold_cost = gold_cost;
			}
			public String getIs_payed() {
				return is_payed;
			}
			public void setIs_payed(String is_payed) {
				this.is_payed = is_payed;
			}
		}

		/**
		 * A title paired with a url.
		 */
		public static class YxhsListBean {
			private String title;
			private String url;
			public String getTitle() {
				return title;
			}
			public void setTitle(String title) {
				this.title = title;
			}
			public String getUrl() {
				return url;
			}
			public void setUrl(String url) {
				this.url = url;
			}
		}

		/**
		 * Nothing here checks that filetype matches the file at filepath.
		 */
		public static class ToolsListBean {
			private String title;
			private String filetype;
			private String filepath;
			public String getTitle() {
				return title;
			}
			public void setTitle(String title) {
				this.title = title;
			}
			public String getFiletype() {
				return filetype;
			}
			public void setFiletype(String filetype) {
				this.filetype = filetype;
			}
			public String getFilepath() {
				return filepath;
			}
			public void setFilepath(String filepath) {
				this.filepath = filepath;
			}
		}

		/**
		 * Shares course_id, title, gold_cost and is_payed with LcgwListBean but has no common
		 * parent type, so each must be handled separately; it adds clicknum.
		 */
		public static class DocumentListBean {
			private String course_id;
			private String title;
			private String gold_cost;
			private String is_payed;
			/**
			 * A count kept as text; parse it before comparing numerically.
			 */
			private String clicknum;
			public String getCourse_id() {
				return course_id;
			}
			public void setCourse_id(String course_id) {
				this.course_id = course_id;
			}
			public String getTitle() {
				return title;
			}
			public void setTitle(String title) {
				this.title = title;
			}
			public String getGold_cost() {
				return gold_cost;
			}
			public void setGold_cost(String gold_cost) {
				this.gold_cost = gold_cost;
			}
			public String getIs_payed() {
				return is_payed;
			}
			public void setIs_payed(String is_payed) {
				this.is_payed = is_payed;
			}
			public String getClicknum() {
				return clicknum;
			}
			public void setClicknum(String clicknum) {
				this.clicknum = clicknum;
			}
		}

		/**
		 * Keyed by series_id rather than course_id; course_num is a count kept as text.
		 */
		public static class SeriesListBean {
			private String series_id;
			private String title;
			private String pic_path;
			private String course_num;
			private String gold_cost;
			private String is_payed;
			private String clicknum;
			public String getSeries_id() {
				return series_id;
			}
			public void setSeries_id(String series_id) {
				this.series_id = series_id;
			}
			public String getTitle() {
				return title;
			}
			public void setTitle(String title) {
				this.title = title;
			}
			public String getPic_path() {
				return pic_path;
			}
			public void setPic_path(String pic_path) {
				this.pic_path = pic_path;
			}
			public String getCourse_num() {
				return course_num;
			}
			public void setCourse_num(String course_num) {
				this.course_num = course_num;
			}
			public String getGold_cost() {
				return gold_cost;
			}
			public void setGold_cost(String gold_cost) {
				this.gold_cost = gold_cost;
			}
			public String getIs_payed() {
				return is_payed;
			}
			public void setIs_payed(String is_payed) {
				this.is_payed = is_payed;
			}
			public String getClicknum() {
				return clicknum;
			}
			public void setClicknum(String clicknum) {
				this.clicknum = clicknum;
			}
		}

		/**
		 * Carries its own module_id and module_name, separate from the enclosing module's fields
		 * of the same names.
		 */
		public static class ButtonListBean {
			private String module_id;
			private String module_name;
			private String module_pic;
			public String getModule_id() {
				return module_id;
			}
			public void setModule_id(String module_id) {
				this.module_id = module_id;
			}
			public String getModule_name() {
				return module_name;
			}
			public void setModule_name(String module_name) {
				this.module_name = module_name;
			}
			public String getModule_pic() {
				return module_pic;
			}
			public void setModule_pic(String module_pic) {
				this.module_pic = module_pic;
			}
		}

		/**
		 * A fund row. Net value, rate and yearly figures are strings, so their formatting, sign
		 * and precision stay as received.
		 */
		public static class ZxjjBean {
			private String fund_code;
			private String fund_short_name;
			private String unit_net;
			private String fund_date;
			private String daily_return_rate;
			private String this_year;
			public String getFund_code() {
				return fund_code;
			}
			public void setFund_code(String fund_code) {
				this.fund_code = fund_code;
			}
			public String getFund_short_name() {
				return fund_short_name;
			}
			public void setFund_short_name(String fund_short_name) {
				this.fund_short_name = fund_short_name;
			}
			public String getUnit_net() {
				return unit_net;
			}
			public void setUnit_net(String unit_net) {
				this.unit_net = unit_net;
			}
			public String getFund_date() {
				return fund_date;
			}
			public void setFund_date(String fund_date) {
				this.fund_date = fund_date;
			}
			public String getDaily_return_rate() {
				return daily_return_rate;
			}
			public void setDaily_return_rate(String daily_return_rate) {
				this.daily_return_rate = daily_return_rate;
			}
			public String getThis_year() {
				return this_year;
			}
			public void setThis_year(String this_year) {
				this.this_year = this_year;
			}
		}

		/**
		 * Has the same cost, paid-flag and click-count fields as DocumentListBean, plus pic_path
		 * and create_time, with no shared parent type.
		 */
		public static class ScjdBean {
			private String course_id;
			private String title;
			private String pic_path;
			private String create_time;
			private String gold_cost;
			private String is_payed;
			private String clicknum;
			public String getCourse_id() {
				return course_id;
			}
			public void setCourse_id(String course_id) {
				this.course_id = course_id;
			}
			public String getTitle() {
				return title;
			}
			public void setTitle(String title) {
				this.title = title;
			}
			public String getPic_path() {
				return pic_path;
			}
			public void setPic_path(String pic_path) {
				this.pic_path = pic_path;
			}
			public String getCreate_time() {
				return create_time;
			}
			public void setCreate_time(String create_time) {
				this.create_time = create_time;
			}
			public String getGold_cost() {
				return gold_cost;
			}
			public void setGold_cost(String gold_cost) {
				this.gold_cost = gold_cost;
			}
			public String getIs_payed() {
				return is_payed;
			}
			public void setIs_payed(String is_payed) {
				this.is_payed = is_payed;
			}
			public String getClicknum() {
				return clicknum;
			}
			public void setClicknum(String clicknum) {
				this.clicknum = clicknum;
			}
		}

		/**
		 * The only block whose title is an object, TitleBean, instead of a String.
		 */
		public static class JjyjyBean {
			private TitleBean title;
			private List<DetailListBean> detailList;
			public TitleBean getTitle() {
				return title;
			}
			public void setTitle(TitleBean title) {
				this.title = title;
			}
			public List<DetailListBean> getDetailList() {
				return detailList;
			}
			public void setDetailList(List<DetailListBean> detailList) {
				this.detailList = detailList;
			}

			/**
			 * Header of the jjyjy block: date, teacher, title, and two flags for neighbouring
			 * entries.
			 */
			public static class TitleBean {
				private String date;
				private String teacher_name;
				private String title;
				/**
				 * hasLast and hasNext are text, not booleans, so callers compare them as strings.
				 */
				private String hasLast;
				private String hasNext;
				public String getDate() {
					return date;
				}
				public void setDate(String date) {
					this.date = date;
				}
				public String getTeacher_name() {
					return teacher_name;
				}
				public void setTeacher_name(String teacher_name) {
					this.teacher_name = teacher_name;
				}
				public String getTitle() {
					return title;
				}
				public void setTitle(String title) {
					this.title = title;
				}
				public String getHasLast() {
					return hasLast;
				}
				public void setHasLast(String hasLast) {
					this.hasLast = hasLast;
				}
				public String getHasNext() {
					return hasNext;
				}
				public void setHasNext(String hasNext) {
					this.hasNext = hasNext;
				}
			}

			/**
			 * A title paired with a url, one per entry of detailList.
			 */
			public static class DetailListBean {
				private String detailTitle;
				private String detailUrl;
				public String getDetailTitle() {
					return detailTitle;
				}
				public void setDetailTitle(String detailTitle) {
					this.detailTitle = detailTitle;
				}
				public String getDetailUrl() {
					return detailUrl;
				}
				public void setDetailUrl(String detailUrl) {
					this.detailUrl = detailUrl;
				}
			}
		}
	}
}
