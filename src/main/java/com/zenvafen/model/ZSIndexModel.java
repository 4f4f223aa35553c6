/*
 * Holds one serializable response as a tree: a root object with a few plain fields, lists of
 * static nested beans and single nested beans, each reached through get/set pairs. Every list
 * field, plus learnHistory, jbxx, xqcp, xx, xxjd and notice, starts as a fresh empty instance, so
 * their getters return non-null until a setter is handed null; xxtj, show_tw and tw start as null.
 * Setters keep the exact reference they are given and getters hand back the live object, so a
 * caller that adds to a returned list changes the model itself. No method here calls another, so
 * there is no required order of calls.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable without declaring serialVersionUID, so the runtime derives one from the
 * class shape; adding, removing or renaming members here or in any nested class changes it, and
 * previously serialized instances will then fail to deserialize.
 */
public class ZSIndexModel implements Serializable
{
    /**
     * show_tw and tw have no initializer and default to null, unlike most String fields in the
     * nested beans. They are package-private, like most fields of this class, so other classes in
     * com.zenvafen.model can read and write them without going through the accessors.
     */
    String show_tw;
    String tw;

    /**
     * Returns null when setShow_tw was never called, so callers must check before using the value
     * as text.
     */
    public String getShow_tw()
    {
    	return show_tw;
    }

    public void setShow_tw(String show_tw)
    {
    	this.show_tw = show_tw;
    }

    public String getTw()
    {
    	return tw;
    }

    public void setTw(String tw)
    {
    	this.tw = tw;
    }
	/**
	 * The collection fields below are package-private and each starts as its own empty ArrayList.
	 * The field is named zxlist while its element type is ZSlist, and its accessors follow the
	 * field name, getZxlist and setZxlist.
	 */
	List<ZSlist> zxlist = new ArrayList<ZSlist>();
	List<Stkclist> stkclist = new ArrayList<Stkclist>();
	List<Top_modlist> top_modlist = new ArrayList<Top_modlist>();
	List<Bottom_modlist> bottom_modlist = new ArrayList<Bottom_modlist>();
	/**
	 * The field certZt and the nested type CertZt differ only in case: inside this class the
	 * lower-case name is the list and the upper-case name is the element type.
	 */
	List<CertZt> certZt = new ArrayList<CertZt>();
	List<Icap_introlist> icap_introlist = new ArrayList<Icap_introlist>();
	List<Fia_introlist> fia_introlist = new ArrayList<Fia_introlist>();
	List<Jxjylist> jxjylist = new ArrayList<Jxjylist>();
	List<Wdlist> wdlist = new ArrayList<Wdlist>();
	List<Jcztlist> jcztlist = new ArrayList<Jcztlist>();
	/**
	 * learnHistory, jbxx, xqcp, xx and xxjd are single beans created eagerly, so reading their
	 * fields needs no null check on the bean itself unless a setter has replaced it with null.
	 */
	LearnHistory learnHistory = new LearnHistory();
	List<Scjdlist> scjdlist = new ArrayList<Scjdlist>();
	Jbxx jbxx = new Jbxx();
	Xqcp xqcp = new Xqcp();
	/**
	 * Separate from learnHistory above: a list of LearnHistorys, a different type whose fields
	 * default to null instead of empty strings.
	 */
	List<LearnHistorys> learnHistorys = new ArrayList<LearnHistorys>();
	XxBean xx=new XxBean();
	XxjdBean xxjd=new XxjdBean();
	List<FjbxxBean> fjbxx = new ArrayList<FjbxxBean>();

	/**
	 * Unlike the other nested-bean fields, xxtj has no initializer, so getXxtj returns null until
	 * setXxtj is called with an instance.
	 */
	private XxtjBean xxtj;
	public XxtjBean getXxtj()
	{
		return xxtj;
	}

	public void setXxtj(XxtjBean xxtj)
	{
		this.xxtj = xxtj;
	}

	//消息提示字段
	int owninfo;

	/**
	 * owninfo is a primitive int, so it reads as 0 rather than null when nothing was ever set, and
	 * a setter cannot clear it.
	 */
	public int getOwninfo() {
		return owninfo;
	}

	public void setOwninfo(int owninfo) {
		this.owninfo = owninfo;
	}

	/**
	 * Static nested, so it holds no reference to an enclosing ZSIndexModel and can be created or
	 * serialized on its own; its three String fields default to null.
	 */
	public static class XxtjBean implements Serializable
	{
		private String bzxx_sc;

		public String getBzxx_sc()
		{
			return bzxx_sc;
		}

		public void setBzxx_sc(String bzxx_sc)
		{
			this.bzxx_sc = bzxx_sc;
		}

		public String getJrxx_sc()
		{
			return jrxx_sc;
		}

		public void setJrxx_sc(String jrxx_sc)
		{
			this.jrxx_sc = jrxx_sc;
		}

		public String getNow_date()
		{
			return now_date;
		}

		public void setNow_date(String now_date)
		{
			this.now_date = now_date;
		}
		private String jrxx_sc;
		private String now_date;
	}

	public Xqcp getXqcp() {
		return xqcp;
	}

	public void setXqcp(Xqcp xqcp) {
		this.xqcp = xqcp;
	}

	public LearnHistory getLearnHistory() {
		return learnHistory;
	}

	public void setLearnHistory(LearnHistory learnHistory) {
		this.learnHistory = learnHistory;
	}

	/**
	 * Hands out the live list rather than a copy, so adding, removing or sorting through this
	 * reference changes what the model holds.
	 */
	public List<Scjdlist> getScjdlist() {
		return scjdlist;
	}

	public void setScjdlist(List<Scjdlist> scjdlist) {
		this.scjdlist = scjdlist;
	}

	public Jbxx getJbxx() {
		return jbxx;
	}

	public void setJbxx(Jbxx jbxx) {
		this.jbxx = jbxx;
	}

	public List<Jcztlist> getJcztlist() {
		return jcztlist;
	}

	public void setJcztlist(List<Jcztlist> jcztlist) {
		this.jcztlist = jcztlist;
	}

	public Notice getNotice() {
		return notice;
	}

	public void setNotice(Notice notice) {
		this.notice = notice;
	}

	/**
	 * notice is private and initialized where it is declared, after its accessors; Java runs field
	 * initializers before the constructor body whatever their position, so getNotice still returns
	 * this instance.
	 */
	private Notice notice = new Notice();

	public List<Wdlist> getWdlist() {
		return wdlist;
	}

	public void setWdlist(List<Wdlist> wdlist) {
		this.wdlist = wdlist;
	}

	public List<Jxjylist> getJxjylist() {
		return jxjylist;
	}

	public void setJxjylist(List<Jxjylist> jxjylist) {
		this.jxjylist = jxjylist;
	}

	public List<Fia_introlist> getFia_introlist() {
		return fia_introlist;
	}

	public void setFia_introlist(List<Fia_introlist> fia_introlist) {
		this.fia_introlist = fia_introlist;
	}

	public List<Icap_introlist> getIcap_introlist() {
		return icap_introlist;
	}

	public void setIcap_introlist(List<Icap_introlist> icap_introlist) {
		this.icap_introlist = icap_introlist;
	}

	public List<Bottom_modlist> getBottom_modlist() {
		return bottom_modlist;
	}

	public void setBottom_modlist(List<Bottom_modlist> bottom_modlist) {
		this.bottom_modlist = bottom_modlist;
	}

	public List<CertZt> getCertZt() {
		return certZt;
	}

	public void setCertZt(List<CertZt> certZt) {
		this.certZt = certZt;
	}

	public List<Top_modlist> getTop_modlist() {
		return top_modlist;
	}

	public void setTop_modlist(List<Top_modlist> top_modlist) {
		this.top_modlist = top_modlist;
	}
	public List<Stkclist> getStkclist() {
		return stkclist;
	}

	public void setStkclist(List<Stkclist> stkclist) {
		this.stkclist = stkclist;
	}

	public List<ZSlist> getZxlist() {
		return zxlist;
	}

	/**
	 * Stores the given list as-is; passing null makes getZxlist return null, which undoes the
	 * empty-list default. The same holds for every list setter in this class.
	 */
	public void setZxlist(List<ZSlist> zxlist) {
		this.zxlist = zxlist;
	}

	public List<LearnHistorys> getLearnHistorys() {
		return learnHistorys;
	}

	/**
	 * JavaBeans introspection pairs accessors by name, so this setter and getLearnHistorys form
	 * two separate properties, a write-only learnHistoryList and a read-only learnHistorys, rather
	 * than one.
	 */
	public void setLearnHistoryList(List<LearnHistorys> learnHistorys) {
		this.learnHistorys = learnHistorys;
	}

	/**
	 * The accessor pair names this property XxBean while the field is xx, so a mapping done by
	 * fields and a mapping done by accessors use different keys for the same value.
	 */
	public XxBean getXxBean() {
		return xx;
	}

	public void setXxBean(XxBean xx) {
		this.xx = xx;
	}

	public XxjdBean getXxjd() {
		return xxjd;
	}

	public void setXxjd(XxjdBean xxjd) {
		this.xxjd = xxjd;
	}
	
	public List<FjbxxBean> getFjbxx() {
		return fjbxx;
	}

	public void setFjbxx(List<FjbxxBean> fjbxx) {
		this.fjbxx = fjbxx;
	}
	
	/**
	 * Every String field here starts as an empty string, so getters return "" rather than null for
	 * values that were never set. click_num is held as a String like the rest, and nothing in this
	 * class parses it.
	 */
	public static  class ZSlist implements Serializable {
		private String info_id="";
		private String title="";
		private String pic_url="";
		private String click_num="";
		private String dz="";
		private String type_from="";
		private String upload_time="";

		public String getInfo_id() {
			return info_id;
		}

		public void setInfo_id(String info_id) {
			this.info_id = info_id;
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

		public String getClick_num() {
			return click_num;
		}

		public void setClick_num(String click_num) {
			this.click_num = click_num;
		}

		public String getDz() {
			return dz;
		}

		public void setDz(String dz) {
			this.dz = dz;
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
	/**
	 * Uses the field name cert_id, which also appears in Bottom_modlist, CertZt and Jxjylist;
	 * nothing in these classes links those values to one another.
	 */
	public static  class Stkclist implements Serializable {
		private String stk_img="";
		private String cert_id="";

		public String getStk_img() {
			return stk_img;
		}

		public void setStk_img(String stk_img) {
			this.stk_img = stk_img;
		}

		public String getCert_id() {
			return cert_id;
		}

		public void setCert_id(String cert_id) {
			this.cert_id = cert_id;
		}
	}
	/**
	 * Carries two groups of fields, pic_url/id/name/linkurl and module_pic/module_id/module_name,
	 * all defaulting to empty strings; no code here checks which group is filled.
	 */
	public static  class Top_modlist implements Serializable {
		private String pic_url="";
		private String id="";
		private String name="";
		private String linkurl="";
		private String module_pic="";
		private String module_id="";
		private String module_name="";

		public String getPic_url() {
			return pic_url;
		}

		public void setPic_url(String pic_url) {
			this.pic_url = pic_url;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getLinkurl() {
			return linkurl;
		}

		public void setLinkurl(String linkurl) {
			this.linkurl = linkurl;
		}

		public String getModule_pic() {
			return module_pic;
		}

		public void setModule_pic(String module_pic) {
			this.module_pic = module_pic;
		}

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
	}

	/**
	 * Holds the same module_* fields as Top_modlist plus a cert_id, but it is an unrelated type,
	 * so a list of one cannot be assigned to a field declared as a list of the other.
	 */
	public static  class Bottom_modlist implements Serializable {
		private String module_pic="";
		private String module_id="";
		private String module_name="";
		private String cert_id="";

		public String getModule_pic() {
			return module_pic;
		}

		public void setModule_pic(String module_pic) {
			this.module_pic = module_pic;
		}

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

		public String getCert_id() {
			return cert_id;
		}

		public void setCert_id(String cert_id) {
			this.cert_id = cert_id;
		}
	}
	/**
	 * has_sign is stored as a String, not a boolean, so callers compare its text rather than test
	 * a flag; all five fields default to empty strings.
	 */
	public static  class CertZt implements Serializable {
		private String cert_id="";
		private String wait_msg="";
		private String has_sign="";
		private String cert_type="";
		private String class_id="";



		public String getHas_sign() {
			return has_sign;
		}

		public void setHas_sign(String has_sign) {
			this.has_sign = has_sign;
		}
		public String getCert_id() {
			return cert_id;
		}

		public void setCert_id(String cert_id) {
			this.cert_id = cert_id;
		}

		public String getWait_msg() {
			return wait_msg;
		}

		public void setWait_msg(String wait_msg) {
			this.wait_msg = wait_msg;
		}

		public String getCert_type() {
			return cert_type;
		}

		public void setCert_type(String cert_type) {
			this.cert_type = cert_type;
		}

		public String getClass_id() {
			return class_id;
		}

		public void setClass_id(String class_id) {
			this.class_id = class_id;
		}
	}


	/**
	 * Has exactly the same fields as Fia_introlist but is a separate type, so a
	 * List<Icap_introlist> cannot be passed where a List<Fia_introlist> is expected, and a field
	 * added to one does not appear in the other.
	 */
	public static  class Icap_introlist implements Serializable {
		private String intro_name="";
		private String intro_img="";
		private String intro_icon="";
		private String intro_code="";
		private String intro_url="";

		public String getIntro_url() {
			return intro_url;
		}

		public void setIntro_url(String intro_url) {
			this.intro_url = intro_url;
		}
		public String getIntro_name() {
			return intro_name;
		}

		public void setIntro_name(String intro_name) {
			this.intro_name = intro_name;
		}

		public String getIntro_img() {
			return intro_img;
		}

		public void setIntro_img(String intro_img) {
			this.intro_img = intro_img;
		}

		public String getIntro_icon() {
			return intro_icon;
		}

		public void setIntro_icon(String intro_icon) {
			this.intro_icon = intro_icon;
		}

		public String getIntro_code() {
			return intro_code;
		}

		public void setIntro_code(String intro_code) {
			this.intro_code = intro_code;
		}
	}

	/**
	 * Shares no supertype with Icap_introlist beyond Serializable, so code that handles both lists
	 * needs a branch or a copy for each type.
	 */
	public static  class Fia_introlist implements Serializable {
		private String intro_name="";
		private String intro_img="";
		private String intro_icon="";
		private String intro_code="";
		private String intro_url="";

		public String getIntro_url() {
			return intro_url;
		}

		public void setIntro_url(String intro_url) {
			this.intro_url = intro_url;
		}
		public String getIntro_name() {
			return intro_name;
		}

		public void setIntro_name(String intro_name) {
			this.intro_name = intro_name;
		}

		public String getIntro_img() {
			return intro_img;
		}

		public void setIntro_img(String intro_img) {
			this.intro_img = intro_img;
		}

		public String getIntro_icon() {
			return intro_icon;
		}

		public void setIntro_icon(String intro_icon) {
			this.intro_icon = intro_icon;
		}

		public String getIntro_code() {
			return intro_code;
		}

		public void setIntro_code(String intro_code) {
			this.intro_code = intro_code;
		}
	}

	/**
	 * Both fields default to empty strings, so an element built without setters still returns ""
	 * for cert_id and jxjy_img.
	 */
	public static  class Jxjylist implements Serializable {
		private String cert_id="";
		private String jxjy_img="";

		public String getCert_id() {
			return cert_id;
		}

		public void setCert_id(String cert_id) {
			this.cert_id = cert_id;
		}

		public String getJxjy_img() {
			return jxjy_img;
		}

		public void setJxjy_img(String jxjy_img) {
			this.jxjy_img = jxjy_img;
		}
	}
	/**
	 * All ten fields, including plsl and clickgoodcount, are Strings defaulting to empty;
	 * theme_name's accessors come first but field order has no effect on behavior.
	 */
	public static  class Wdlist implements Serializable {
		private String plsl="";
		private String createtime="";
		private String memname="";
		private String intro="";
		private String discuss_id="";
		private String pic_path="";
		private String title="";
		private String memimg="";
		private String clickgoodcount="";
		private String theme_name="";

		public String getTheme_name() {
			return theme_name;
		}

		public void setTheme_name(String theme_name) {
			this.theme_name = theme_name;
		}

		public String getPlsl() {
			return plsl;
		}

		public void setPlsl(String plsl) {
			this.plsl = plsl;
		}

		public String getCreatetime() {
			return createtime;
		}

		public void setCreatetime(String createtime) {
			this.createtime = createtime;
		}

		public String getMemname() {
			return memname;
		}

		public void setMemname(String memname) {
			this.memname = memname;
		}

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}

		public String getDiscuss_id() {
			return discuss_id;
		}

		public void setDiscuss_id(String discuss_id) {
			this.discuss_id = discuss_id;
		}

		public String getPic_path() {
			return pic_path;
		}

		public void setPic_path(String pic_path) {
			this.pic_path = pic_path;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getMemimg() {
			return memimg;
		}

		public void setMemimg(String memimg) {
			this.memimg = memimg;
		}

		public String getClickgoodcount() {
			return clickgoodcount;
		}

		public void setClickgoodcount(String clickgoodcount) {
			this.clickgoodcount = clickgoodcount;
		}
	}
	/**
	 * Held in the private notice field, which starts as a fresh instance, so
	 * getNotice().getTitle() returns "" rather than failing when no notice was set.
	 */
	public static  class Notice implements Serializable {
		private String title="";
		private String notice_id="";

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getNotice_id() {
			return notice_id;
		}

		public void setNotice_id(String notice_id) {
			this.notice_id = notice_id;
		}
	}

	/**
	 * Three String fields, all starting as empty strings; it has no link to the other list element
	 * types beyond the shared pic_path field name.
	 */
	public static  class Jcztlist implements Serializable {
		private String column_id="";
		private String column_name="";
		private String pic_path="";

		public String getColumn_id() {
			return column_id;
		}

		public void setColumn_id(String column_id) {
			this.column_id = column_id;
		}

		public String getColumn_name() {
			return column_name;
		}

		public void setColumn_name(String column_name) {
			this.column_name = column_name;
		}

		public String getPic_path() {
			return pic_path;
		}

		public void setPic_path(String pic_path) {
			this.pic_path = pic_path;
		}
	}
	/**
	 * A single record held in learnHistory; it shares the course_id, pic_path, title and series_id
	 * names with LearnHistorys, but here every field defaults to "" while in LearnHistorys they
	 * default to null.
	 */
	public static  class LearnHistory implements Serializable {
		private String view_speed="";
		private String course_id="";
		private String yxrs="";
		private String pic_path="";
		private String title="";
		private String series_id="";
		private String kcsl="";
		private String yxsl="";

		public String getView_speed() {
			return view_speed;
		}

		public void setView_speed(String view_speed) {
			this.view_speed = view_speed;
		}

		public String getCourse_id() {
			return course_id;
		}

		public void setCourse_id(String course_id) {
			this.course_id = course_id;
		}

		public String getYxrs() {
			return yxrs;
		}

		public void setYxrs(String yxrs) {
			this.yxrs = yxrs;
		}

		public String getPic_path() {
			return pic_path;
		}

		public void setPic_path(String pic_path) {
			this.pic_path = pic_path;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSeries_id() {
			return series_id;
		}

		public void setSeries_id(String series_id) {
			this.series_id = series_id;
		}

		public String getKcsl() {
			return kcsl;
		}

		public void setKcsl(String kcsl) {
			this.kcsl = kcsl;
		}

		public String getYxsl() {
			return yxsl;
		}

		public void setYxsl(String yxsl) {
			this.yxsl = yxsl;
		}
	}
	/**
	 * Five String fields that start as empty strings; only getClass_id repairs a null, so the
	 * other getters return null if a setter stored it.
	 */
	public static  class Jbxx implements Serializable {
		private String student_no="";
		private String class_id="";
		private String hasWdxx="";
		private String class_name="";
		private String username="";
		public String getStudent_no() {
			return student_no;
		}
		public void setStudent_no(String student_no) {
			this.student_no = student_no;
		}

		/**
		 * The only getter in this file that guards against null: it writes "" into class_id before
		 * returning. For example, after setClass_id(null) this call returns "" and the field holds
		 * "" from then on, so a getter call changes the object's state.
		 */
		public String getClass_id() {
			if(class_id==null){
				class_id="";
			}
			return class_id;
		}
		public void setClass_id(String class_id) {
			this.class_id = class_id;
		}
		public String getHasWdxx() {
			return hasWdxx;
		}
		public void setHasWdxx(String hasWdxx) {
			this.hasWdxx = hasWdxx;
		}
		public String getClass_name() {
			return class_name;
		}
		public void setClass_name(String class_name) {
			this.class_name = class_name;
		}
		public String getUsername() {
			return username;
		}

		public void setUsername(String username) {
			this.username = username;
		}
	}

	/**
	 * type and its accessors come before the other fields; all eight fields default to empty
	 * strings, so no getter here returns null unless a setter stored it.
	 */
	public static class Scjdlist implements Serializable
	{
		private String type = "";

		public String getType()
		{
			return type;
		}

		public void setType(String type)
		{
			this.type = type;
		}

		private String course_id = "";
		private String publishtime = "";
		private String course_status = "";
		private String clicknum = "";
		private String pic_path = "";
		private String book_id = "";
		private String title = "";

		public String getCourse_id()
		{
			return course_id;
		}

		public void setCourse_id(String course_id)
		{
			this.course_id = course_id;
		}

		public String getPublishtime()
		{
			return publishtime;
		}

		public void setPublishtime(String publishtime)
		{
			this.publishtime = publishtime;
		}

		public String getCourse_status()
		{
			return course_status;
		}

		public void setCourse_status(String course_status)
		{
			this.course_status = course_status;
		}

		public String getClicknum()
		{
			return clicknum;
		}

		public void setClicknum(String clicknum)
		{
			this.clicknum = clicknum;
		}

		public String getPic_path()
		{
			return pic_path;
		}

		public void setPic_path(String pic_path)
		{
			this.pic_path = pic_path;
		}

		public String getBook_id()
		{
			return book_id;
		}

		public void setBook_id(String book_id)
		{
			this.book_id = book_id;
		}

		public String getTitle()
		{
			return title;
		}

		public void setTitle(String title)
		{
			this.title = title;
		}
	}
	/**
	 * exam_id is declared after its accessors, which Java allows; both fields default to empty
	 * strings.
	 */
	public static  class Xqcp implements Serializable {
		private String hasrecord="";

		public String getExam_id() {
			return exam_id;
		}

		public void setExam_id(String exam_id) {
			this.exam_id = exam_id;
		}

		private String exam_id="";

		public String getHasrecord() {
			return hasrecord;
		}

		public void setHasrecord(String hasrecord) {
			this.hasrecord = hasrecord;
		}
		

	}

	/**
	 * None of the ten fields has an initializer, and the declarations are split around the
	 * accessors, so every getter returns null until its setter runs and callers must null-check
	 * before string operations.
	 */
	public static  class LearnHistorys implements Serializable {
		private String course_id;
		private String pic_path;
		private String title;
		private String ks;

		public String getCourse_id() {
			return course_id;
		}

		public void setCourse_id(String course_id) {
			this.course_id = course_id;
		}

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public String getYxzj() {
			return yxzj;
		}

		public void setYxzj(String yxzj) {
			this.yxzj = yxzj;
		}

		public String getStudy_time() {
			return study_time;
		}

		public void setStudy_time(String study_time) {
			this.study_time = study_time;
		}

		public String getSeries_name() {
			return series_name;
		}

		public void setSeries_name(String series_name) {
			this.series_name = series_name;
		}

		public String getKs() {
			return ks;
		}

		public void setKs(String ks) {
			this.ks = ks;
		}

		public String getWcd() {
			return wcd;
		}

		public void setWcd(String wcd) {
			this.wcd = wcd;
		}

		private String create_time;
		private String yxzj;
		private String study_time;
		private String series_name;
		private String wcd;

		public String getPic_path() {
			return pic_path;
		}

		public void setPic_path(String pic_path) {
			this.pic_path = pic_path;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getSeries_id() {
			return series_id;
		}

		public void setSeries_id(String series_id) {
			this.series_id = series_id;
		}

		private String series_id;
	}

	/**
	 * Unlike most beans here, its five fields are package-private with no initializer, so they are
	 * null until set and can be reached directly from anywhere in the package.
	 */
	public static  class XxBean implements Serializable {
		String create_time;
		String msg_type;
		String message_id;
		String wdxx;
		String content;

		public String getCreate_time() {
			return create_time;
		}

		public void setCreate_time(String create_time) {
			this.create_time = create_time;
		}

		public String getMsg_type() {
			return msg_type;
		}

		public void setMsg_type(String msg_type) {
			this.msg_type = msg_type;
		}

		public String getMessage_id() {
			return message_id;
		}

		public void setMessage_id(String message_id) {
			this.message_id = message_id;
		}

		public String getWdxx() {
			return wdxx;
		}

		public void setWdxx(String wdxx) {
			this.wdxx = wdxx;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}

	/**
	 * The three String fields default to null, while course_type starts as an empty ArrayList that
	 * getCourse_type hands out live, so appending through it changes this bean.
	 */
	public static  class XxjdBean implements Serializable {
		public String getZrw() {
			return zrw;
		}

		public void setZrw(String zrw) {
			this.zrw = zrw;
		}

		String zrw;
		String wxx;
		String yxx;

		public String getWxx() {
			return wxx;
		}

		public void setWxx(String wxx) {
			this.wxx = wxx;
		}

		public String getYxx() {
			return yxx;
		}

		public void setYxx(String yxx) {
			this.yxx = yxx;
		}

		public List<Course_typeBean> getCourse_type() {
			return course_type;
		}

		/**
		 * Replaces the list reference outright; passing null makes getCourse_type return null
		 * instead of an empty list.
		 */
		public void setCourse_type(List<Course_typeBean> course_type) {
			this.course_type = course_type;
		}

		List<Course_typeBean> course_type=new ArrayList<>();

		/**
		 * Nested two levels deep and static, so instances need neither an XxjdBean nor a
		 * ZSIndexModel to exist; its three fields default to null.
		 */
		public static class Course_typeBean implements Serializable {
			public String getZs() {
				return zs;
			}

			public void setZs(String zs) {
				this.zs = zs;
			}

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public String getWcsl() {
				return wcsl;
			}

			public void setWcsl(String wcsl) {
				this.wcsl = wcsl;
			}

			String zs;
			String title;
			String wcsl;
		}
	}
	
	/**
	 * Its fields default to null; elements of this type live in the fjbxx list, which itself
	 * starts as an empty ArrayList.
	 */
	public static class FjbxxBean implements Serializable {
		String id;
		String title;
		String pic_url;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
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
	}
}
