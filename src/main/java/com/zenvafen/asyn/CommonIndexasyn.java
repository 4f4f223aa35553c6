/*
 * Fetches the home-page data for MainActivity with Volley and turns the JSON reply into model
 * objects. postHttp and postHttpForRefresh build the same request: a URL carrying the stored
 * token, plus a success listener. That listener checks returncode, walks each optional top-level
 * key into the instance lists and three per-reply models, and then hands everything to
 * MainActivity.successFindValues. The lists and KZmsg are fields of this object, filled by
 * whichever reply arrives and never cleared here, so a second reply handled by the same instance
 * is appended after the first one's items. Network failures in either method show a toast and call
 * MainActivity.errorAsynFind. The two methods differ only in how they handle the loading dialog
 * and how they report a JSONException.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.Quarovex.R;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenvafen.MainActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.ButtonListModel;
import com.zenvafen.model.CertificateListModel;
import com.zenvafen.model.ColumnListModel;
import com.zenvafen.model.DiscussListModel;
import com.zenvafen.model.FinancialMapModel;
import com.zenvafen.model.InferInformationModel;
import com.zenvafen.model.ModuleListModel;
import com.zenvafen.model.SanAndProfessionInfoModel;
import com.zenvafen.model.SeriesListModel;
import com.zenvafen.model.cycleListBean;
import com.zenvafen.util.DensityUtil;
import com.renrolin.util.SPFUtile;
import com.weltevel.model.LiveListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is bound to one Context for its whole life. Both request methods share its fields,
 * so the order and number of calls on one instance decide what the lists hold when MainActivity
 * receives them.
 */
public class CommonIndexasyn {
	/**
	 * Used for the dialog, the token lookup, toasts and the callbacks. The listeners treat it as
	 * an Activity only after an instanceof MainActivity check, so any other Context gets no
	 * callback at all.
	 */
	private Context context;
	/**
	 * Set only when a reply has a non-null KZList. Because it is a field, a later reply without
	 * KZList hands the previous reply's message to successFindValues again.
	 */
	private String KZmsg = "";
	/**
	 * Stores the context only; nothing is requested until postHttp or postHttpForRefresh is called
	 * with a RequestQueue.
	 */
	public CommonIndexasyn(Context context) {
		this.context = context;
	}

	/**
	 * Result lists shared by both methods and by every reply this instance handles. Each parsed
	 * reply appends to them and nothing here resets them, so two successful replies with 3 banners
	 * each leave 6 entries in list_cycle. The listener passes these field references straight to
	 * successFindValues.
	 */
	List<cycleListBean> list_cycle = new ArrayList<cycleListBean>();
	List<ButtonListModel> buttonListModels = new ArrayList<ButtonListModel>();
	List<ModuleListModel> moduleListModels = new ArrayList<ModuleListModel>();
	List<LiveListModel> liveListModels = new ArrayList<LiveListModel>();
	/**
	 * courseListModels and readPartyListModels reuse LiveListModel but fill only its Kc_ setters,
	 * while liveListModels fills the plain setters, so each list's items leave the other group of
	 * fields untouched.
	 */
	List<LiveListModel> courseListModels = new ArrayList<LiveListModel>();
	List<LiveListModel> readPartyListModels = new ArrayList<LiveListModel>();
	List<ColumnListModel> columnListModels  = new ArrayList<ColumnListModel>();
	List<DiscussListModel> discussListModels = new ArrayList<DiscussListModel>();
	/**
	 * certificateListModels and careerTestListModels share CertificateListModel. KZList entries
	 * set only the kz fields and careerTestList entries only the test fields.
	 */
	List<CertificateListModel> certificateListModels = new ArrayList<CertificateListModel>();
	List<CertificateListModel> careerTestListModels = new ArrayList<CertificateListModel>();
	List<SeriesListModel> seriesListModels=new ArrayList<SeriesListModel>();
	/**
	 * 初始化首页
	 */
	public void postHttp(RequestQueue queue) {
		// Opened before the request is built and closed by dismissDialog at the start of whichever
		// listener runs, so a finished request removes it whether it succeeded or failed.
		DensityUtil.showDialog(context);
		String url = "https://route.showapi.com/213-3";
		Map<String, String> params = new HashMap<String, String>();
		// The token value is read through SPFUtile under the key "token". appendParameter then
		// puts it on the URL, which is the only place the request carries it.
		params.put("token",
				SPFUtile.getSharePreferensFinals("token", context));
		String newurl = MyJsonObjectRequest.appendParameter(url, params);
		// Runs when Volley delivers a JSONObject reply. Only a string returncode of "0" counts as
		// success. Every top-level key after that is optional, but some nested keys become
		// required once their parent is present.
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog();
				// Any JSONException below abandons the whole reply, so nothing is delivered and
				// MainActivity receives errorAsynFind instead of successFindValues. Failures of
				// other kinds, such as a ClassCastException from the casts or a
				// NullPointerException, are not caught here.
				try {
					// equals compares against the String "0", so the server must send returncode
					// as a JSON string. {"returncode":"0"} succeeds, while {"returncode":0} yields
					// an Integer, fails the test and takes the returnmsg toast branch. A missing
					// returncode makes get throw JSONException.
					if ("0".equals(response.get("returncode"))) {
						//金融地图详情
						FinancialMapModel financialMapModel = new FinancialMapModel();
						// isNull is true both for a missing key and for an explicit JSON null, so
						// either one skips the whole block.
						if (!response.isNull("financialMap")) {
							//重要地图详情
							JSONObject financialMap = (JSONObject) response.get("financialMap");
							// A JSONObject's text is at least "{}", so this test passes for any
							// object, including an empty one. An empty financialMap therefore
							// reaches the get below and throws JSONException, dropping the reply.
							if (!TextUtils.isEmpty(financialMap.toString())) {
								JSONObject importantMap = (JSONObject) financialMap.get("importantMap");
								financialMapModel.setCourse_id(importantMap.optString("course_id", ""));
								financialMapModel.setTeacher_name(importantMap.optString("teacher_name", ""));
								financialMapModel.setCourse_type(importantMap.optString("course_type", ""));
								financialMapModel.setCreate_time(importantMap.optString("create_time", ""));
								financialMapModel.setGold_cost(importantMap.optString("gold_cost", ""));
								financialMapModel.setClicknum(importantMap.optString("clicknum", ""));
								financialMapModel.setPic_path(importantMap.optString("pic_path", ""));
								financialMapModel.setTitle(importantMap.optString("title", ""));
								financialMapModel.setCourse_brief(importantMap.optString("course_brief", ""));
								//每日一图
								JSONObject dailyMap = (JSONObject) financialMap.get("dailyMap");
								financialMapModel.setDailyMap_clicknum(dailyMap.optString("clicknum", ""));
								financialMapModel.setDailyMap_title(dailyMap.optString("title", ""));
								financialMapModel.setBegindate(dailyMap.optString("begindate", ""));
								financialMapModel.setDocid(dailyMap.optString("docid", ""));
								financialMapModel.setFilepath(dailyMap.optString("filepath", ""));
								financialMapModel.setDuration(dailyMap.optString("duration", ""));
								//金融导图
								JSONObject financeMap = (JSONObject) financialMap.get("financeMap");
								financialMapModel.setFinanceMap_course_id(financeMap.optString("course_id", ""));
								financialMapModel.setFinanceMap_teacher_name(financeMap.optString("teacher_name", ""));
								financialMapModel.setFinanceMap_course_type(financeMap.optString("course_type", ""));
								financialMapModel.setFinanceMap_create_time(financeMap.optString("create_time", ""));
								financialMapModel.setFinanceMap_gold_cost(financeMap.optString("gold_cost", ""));
								financialMapModel.setFinanceMap_clicknum(financeMap.optString("clicknum", ""));
								financialMapModel.setFinanceMap_pic_path(financeMap.optString("pic_path", ""));
								financialMapModel.setFinanceMap_title(financeMap.optString("title", ""));
								financialMapModel.setFinanceMap_course_brief(financeMap.optString("course_brief", ""));

							}
						}
						
						// buttonList, seriesList, moduleList and cycleList are looped without the
						// array-text test used further down. The behaviour matches, since an empty
						// array just runs the loop zero times.
						if (!response.isNull("buttonList")) {
							JSONArray buttonList = (JSONArray) response.get("buttonList");
							for (int i = 0; i < buttonList.length(); i++) {
								ButtonListModel buttonListModel = new ButtonListModel();
								// getJSONObject(i) throws JSONException when an element is not an
								// object, for example a bare string. That drops the whole reply
								// instead of skipping one element, and the items added so far stay
								// in the field lists.
								buttonListModel.setModule_id(buttonList.getJSONObject(i).optString("module_id", ""));
								buttonListModel.setModule_name(buttonList.getJSONObject(i).optString("module_name", ""));
								buttonListModel.setModule_pic(buttonList.getJSONObject(i).optString("module_pic", ""));
								// Appends to the field list, so buttons from an earlier reply on
								// this instance stay ahead of these.
								buttonListModels.add(buttonListModel);
							}
						}
						
						if (!response.isNull("seriesList")) {
							JSONArray seriesList = (JSONArray) response.get("seriesList");
							for (int i = 0; i < seriesList.length(); i++) {
								SeriesListModel seriesListModel = new SeriesListModel();
								seriesListModel.setClicknum(seriesList.getJSONObject(i).optString("clicknum", ""));
								seriesListModel.setCreate_time(seriesList.getJSONObject(i).optString("create_time", ""));
								seriesListModel.setGold_cost(seriesList.getJSONObject(i).optString("gold_cost", ""));
								seriesListModel.setIs_payed(seriesList.getJSONObject(i).optString("is_payed", ""));
								seriesListModel.setIs_serialize(seriesList.getJSONObject(i).optString("is_serialize", ""));
								seriesListModel.setPic_path(seriesList.getJSONObject(i).optString("pic_path", ""));
								// series_id is stored like every other field, as a string with an
								// empty fallback; nothing here checks that it is present or
								// unique.
								seriesListModel.setSeries_id(seriesList.getJSONObject(i).optString("series_id", ""));
								seriesListModel.setTeacher_name(seriesList.getJSONObject(i).optString("teacher_name", ""));
								seriesListModel.setTheme_name(seriesList.getJSONObject(i).optString("theme_name", ""));
								seriesListModel.setTitle(seriesList.getJSONObject(i).optString("title", ""));
								seriesListModels.add(seriesListModel);
							}
						}
						
						if (!response.isNull("moduleList")) {
							JSONArray moduleList = (JSONArray) response.get("moduleList");
							for (int i = 0; i < moduleList.length(); i++) {
								ModuleListModel moduleListModel = new ModuleListModel();
								// display is kept as raw text; whatever decides whether a module
								// is shown reads it later from the model.
								moduleListModel.setDisplay(moduleList.getJSONObject(i).optString("display", ""));
								moduleListModel.setModule_id(moduleList.getJSONObject(i).optString("module_id", ""));
								moduleListModel.setModule_name(moduleList.getJSONObject(i).optString("module_name", ""));
								moduleListModels.add(moduleListModel);
							}
						}

						if (!response.isNull("cycleList")) {
							JSONArray cycleList = (JSONArray) response.get("cycleList");
							for (int i = 0 ; i <cycleList.length();i++) {
								// The local variable has the same name as its type. Inside the
								// loop, cycleListBean refers to the new instance, so the setter
								// calls below act on it, not on the class.
								cycleListBean cycleListBean = new cycleListBean();
								cycleListBean.setModule_id(cycleList.getJSONObject(i).optString("module_id",""));
								cycleListBean.setTitle(cycleList.getJSONObject(i).optString("title", ""));
								cycleListBean.setModule_type(cycleList.getJSONObject(i).optString("module_type", ""));
								cycleListBean.setInfo_url(cycleList.getJSONObject(i).optString("info_url", ""));
								cycleListBean.setCreate_time(cycleList.getJSONObject(i).optString("create_time", ""));
								cycleListBean.setPic_id(cycleList.getJSONObject(i).optString("pic_id", ""));
								cycleListBean.setPic_path(cycleList.getJSONObject(i).optString("pic_path", ""));
								cycleListBean.setModule(cycleList.getJSONObject(i).optString("module", ""));
								cycleListBean.setShare_title(cycleList.getJSONObject(i).optString("share_title", ""));
								cycleListBean.setShare_desc(cycleList.getJSONObject(i).optString("share_desc", ""));
								// Banner entries collect in list_cycle, which successFindValues
								// receives as its second argument after moduleListModels.
								list_cycle.add(cycleListBean);
							}
						}

						if (!response.isNull("columnList")) {
							JSONArray columnList = (JSONArray) response.get("columnList");
							// An array's text is at least "[]", so this holds for every array. An
							// empty columnList adds nothing and moves on.
							if (!TextUtils.isEmpty(columnList.toString())) {
								for (int i = 0; i < columnList.length(); i++) {
									ColumnListModel columnListModel = new ColumnListModel();
									columnListModel.setColumn_id(columnList.getJSONObject(i).optString("column_id", ""));
									columnListModel.setColumn_name(columnList.getJSONObject(i).optString("column_name", ""));
									columnListModel.setPic_path(columnList.getJSONObject(i).optString("pic_path", ""));
									columnListModel.setSubhead(columnList.getJSONObject(i).optString("subhead", ""));
									columnListModel.setIs_subscribe(columnList.getJSONObject(i).optString("is_subscribe", ""));
									// is_subscribe is copied as text, so a JSON true or 1 reaches
									// the model as "true" or "1" for the caller to interpret.
									columnListModels.add(columnListModel);
								}
							}
						}

						// Live entries fill the plain setters of LiveListModel. An item missing a
						// key gets an empty string for that field, not a failure.
						if (!response.isNull("liveList")) {//直播列表
							JSONArray liveList = (JSONArray) response.get("liveList");
							if (!TextUtils.isEmpty(liveList.toString())) {
								for (int i = 0; i < liveList.length(); i++) {
									LiveListModel liveListModel = new LiveListModel();
									liveListModel.setCover(liveList.getJSONObject(i).optString("cover", ""));
									liveListModel.setDate(liveList.getJSONObject(i).optString("date", ""));
									liveListModel.setBuy_flag(liveList.getJSONObject(i).optString("buy_flag", ""));
									liveListModel.setDevice_type(liveList.getJSONObject(i).optString("device_type", ""));
									liveListModel.setDirectcode(liveList.getJSONObject(i).optString("directcode", ""));
									liveListModel.setGroupid(liveList.getJSONObject(i).optString("groupid", ""));
									liveListModel.setIntro(liveList.getJSONObject(i).optString("intro", ""));
									liveListModel.setLive_cost(liveList.getJSONObject(i).optString("live_cost", ""));
									liveListModel.setLive_id(liveList.getJSONObject(i).optString("live_id", ""));
									liveListModel.setLive_status(liveList.getJSONObject(i).optString("live_status", ""));
									liveListModel.setMemid(liveList.getJSONObject(i).optString("memid", ""));
									liveListModel.setMemno(liveList.getJSONObject(i).optString("memno", ""));
									// playurl is stored unchanged; no check here confirms it is a
									// usable address.
									liveListModel.setPlayurl(liveList.getJSONObject(i).optString("playurl", ""));
									liveListModel.setPopularity(liveList.getJSONObject(i).optString("popularity", ""));
									liveListModel.setTitle(liveList.getJSONObject(i).optString("title", ""));
									liveListModel.setVideo_flag(liveList.getJSONObject(i).optString("video_flag", ""));
									liveListModels.add(liveListModel);
								}
							}
						}
						// Party-lesson items use the Kc_ setters. The reply key create_time is
						// stored as Kc_release_date, and custom feeds Kc_custom.
						if (!response.isNull("readPartyList")) {//微党课列表
							JSONArray readPartyList = (JSONArray) response.get("readPartyList");
							if (!TextUtils.isEmpty(readPartyList.toString())) {
								for (int i = 0; i < readPartyList.length(); i++) {
									LiveListModel liveListModel = new LiveListModel();
									liveListModel.setKc_custom(readPartyList.getJSONObject(i).optString("custom", ""));
									liveListModel.setKc_is_payed(readPartyList.getJSONObject(i).optString("is_payed", ""));
									liveListModel.setKc_clicknum(readPartyList.getJSONObject(i).optString("clicknum", ""));
									liveListModel.setKc_course_brief(readPartyList.getJSONObject(i).optString("course_brief", ""));
									liveListModel.setKc_course_id(readPartyList.getJSONObject(i).optString("course_id", ""));
									liveListModel.setKc_course_status(readPartyList.getJSONObject(i).optString("course_status", ""));
									liveListModel.setKc_course_type(readPartyList.getJSONObject(i).optString("course_type", ""));
									liveListModel.setKc_gold_cost(readPartyList.getJSONObject(i).optString("gold_cost", ""));
									liveListModel.setKc_pic_path(readPartyList.getJSONObject(i).optString("pic_path", ""));
									liveListModel.setKc_release_date(readPartyList.getJSONObject(i).optString("create_time", ""));
									liveListModel.setKc_teacher_name(readPartyList.getJSONObject(i).optString("teacher_name", ""));
									liveListModel.setKc_title(readPartyList.getJSONObject(i).optString("title", ""));
									readPartyListModels.add(liveListModel);
								}
							}
						}
						// Course items map the same keys as readPartyList, with create_time again
						// becoming Kc_release_date, and add ques_status and ques_done_status,
						// which the other list never sets.
						if (!response.isNull("courseList")) {//精品列表
							JSONArray courseList = (JSONArray) response.get("courseList");
							if (!TextUtils.isEmpty(courseList.toString())) {
								for (int i = 0; i < courseList.length(); i++) {
									LiveListModel liveListModel = new LiveListModel();
									liveListModel.setKc_is_payed(courseList.getJSONObject(i).optString("is_payed", ""));
									liveListModel.setKc_clicknum(courseList.getJSONObject(i).optString("clicknum", ""));
									liveListModel.setKc_course_brief(courseList.getJSONObject(i).optString("course_brief", ""));
									liveListModel.setKc_course_id(courseList.getJSONObject(i).optString("course_id", ""));
									liveListModel.setKc_course_status(courseList.getJSONObject(i).optString("course_status", ""));
									liveListModel.setKc_course_type(courseList.getJSONObject(i).optString("course_type", ""));
									liveListModel.setKc_gold_cost(courseList.getJSONObject(i).optString("gold_cost", ""));
									liveListModel.setKc_pic_path(courseList.getJSONObject(i).optString("pic_path", ""));
									liveListModel.setKc_ques_done_status(courseList.getJSONObject(i).optString("ques_done_status", ""));
									liveListModel.setKc_ques_status(courseList.getJSONObject(i).optString("ques_status",""));
									liveListModel.setKc_release_date(courseList.getJSONObject(i).optString("create_time", ""));
									liveListModel.setKc_teacher_name(courseList.getJSONObject(i).optString("teacher_name", ""));
									liveListModel.setKc_title(courseList.getJSONObject(i).optString("title", ""));
									liveListModel.setKc_custom(courseList.getJSONObject(i).optString("custom", ""));
									courseListModels.add(liveListModel);
								}
							}
						}
						// Career tests go into CertificateListModel objects that carry only
						// pic_path, test_id and test_name.
						if (!response.isNull("careerTestList")) {//职业测试列表
							JSONArray careerTestList = (JSONArray) response.get("careerTestList");
							if (!TextUtils.isEmpty(careerTestList.toString())) {
								for (int i = 0; i < careerTestList.length(); i++) {
									CertificateListModel certificateListModel = new CertificateListModel();
									certificateListModel.setPic_path(careerTestList.getJSONObject(i).optString("pic_path", ""));
									certificateListModel.setTest_id(careerTestList.getJSONObject(i).optString("test_id", ""));
									certificateListModel.setTest_name(careerTestList.getJSONObject(i).optString("test_name", ""));
									careerTestListModels.add(certificateListModel);
								}
							}
						}
						

						if (!response.isNull("KZList")) {//证书列表
							JSONArray KZList = (JSONArray) response.get("KZList");
							// KZmsg is read with getString before the loop, so a reply with KZList
							// but no KZmsg throws and is dropped entirely. A numeric KZmsg is
							// turned into its text.
							KZmsg = response.getString("KZmsg");
							if (!TextUtils.isEmpty(KZList.toString())) {
								for (int i = 0; i < KZList.length(); i++) {
									CertificateListModel certificateListModel = new CertificateListModel();
									// Certificate items carry only kz_id, kz_name and kz_pic;
									// pic_path and the test fields stay untouched for these
									// entries.
									certificateListModel.setKz_id(KZList.getJSONObject(i).optString("kz_id", ""));
									certificateListModel.setKz_name(KZList.getJSONObject(i).optString("kz_name", ""));
									certificateListModel.setKz_pic(KZList.getJSONObject(i).optString("kz_pic", ""));
									certificateListModels.add(certificateListModel);
								}
							}
						}

						if (!response.isNull("discussList")) {//讨论列表
							JSONArray discussList = (JSONArray) response.get("discussList");
							if (!TextUtils.isEmpty(discussList.toString())) {
								for (int i = 0; i < discussList.length(); i++) {
									// Each discussion item becomes one DiscussListModel. Apart
									// from content, every field is a plain string with an empty
									// fallback.
									DiscussListModel discussListModel = new DiscussListModel();
									discussListModel.setClass_id(discussList.getJSONObject(i).optString("class_id", ""));
									discussListModel.setCommentcount(discussList.getJSONObject(i).optString("commentcount", ""));
									// content must hold JSON array text; an array value is read
									// back as its text and parsed again. A missing or empty field
									// gives an empty array; any other text that is not an array
									// makes new JSONArray throw, which drops the whole reply.
									String content = discussList.getJSONObject(i).optString("content", "");
									discussListModel.setContent(content.length() > 0 ? new JSONArray(content) : new JSONArray());
									discussListModel.setCreatetime(discussList.getJSONObject(i).optString("createtime", ""));
									discussListModel.setDiscuss_id(discussList.getJSONObject(i).optString("discuss_id", ""));
									discussListModel.setGold_amt(discussList.getJSONObject(i).optString("gold_amt", ""));
									discussListModel.setGold_status(discussList.getJSONObject(i).optString("gold_status", ""));
									discussListModel.setGoodcount(discussList.getJSONObject(i).optString("goodcount", ""));
									discussListModel.setIspublic(discussList.getJSONObject(i).optString("ispublic", ""));
									// memid, memimg and memno are copied as given; this listener
									// does not link them to the stored token.
									discussListModel.setMemid(discussList.getJSONObject(i).optString("memid",""));
									discussListModel.setMemimg(discussList.getJSONObject(i).optString("memimg",""));
									discussListModel.setMemno(discussList.getJSONObject(i).optString("memno",""));
									discussListModel.setPic_path(discussList.getJSONObject(i).optString("pic_path", ""));
									discussListModel.setTag(discussList.getJSONObject(i).optString("tag", ""));
									discussListModel.setTagname(discussList.getJSONObject(i).optString("tagname", ""));
									discussListModel.setTitle(discussList.getJSONObject(i).optString("title", ""));
									discussListModels.add(discussListModel);
								}
							}
						}

						//已学习门课程/已完成X个项目
						SanAndProfessionInfoModel sanAndProfessionInfoModel = new SanAndProfessionInfoModel();
						// Once sanAndProfessionInfo is present, its sand and project objects are
						// required, and get throws JSONException if either is missing. url is
						// optional. The model above is created first, so an absent block still
						// delivers an empty one.
						if (!response.isNull("sanAndProfessionInfo")) {//已学习门课程/已完成X个项目
							JSONObject sanAndProfessionInfo = (JSONObject) response.get("sanAndProfessionInfo");
							JSONObject sand = (JSONObject) sanAndProfessionInfo.get("sand");
							sanAndProfessionInfoModel.setClass_type(sand.optString("class_type", ""));
							sanAndProfessionInfoModel.setCount(sand.optString("count", ""));
							sanAndProfessionInfoModel.setLastvisitclassid(sand.optString("lastvisitclassid", ""));

							JSONObject project = (JSONObject) sanAndProfessionInfo.get("project");
							sanAndProfessionInfoModel.setProject_id(project.optString("project_id", ""));
							// project's count goes to Project_count, keeping it apart from sand's
							// count, which was stored by setCount.
							sanAndProfessionInfoModel.setProject_count(project.optString("count", ""));

							sanAndProfessionInfoModel.setUrl(sanAndProfessionInfo.optString("url", ""));
						}

						// Same pattern: created unconditionally and filled only when dailyTest is
						// present and not null.
						InferInformationModel inferInformationModel = new InferInformationModel();
						if (!response.isNull("dailyTest")) {//测试问题
							JSONObject dailyTest = (JSONObject) response.get("dailyTest");
							// isfav must exist, or get throws JSONException. toString turns a
							// boolean or a number such as 1 into its text, "true" or "1".
							inferInformationModel.setIsfav(dailyTest.get("isfav").toString());
							//                                            每日一测
							JSONObject test = (JSONObject) dailyTest.opt("test");
							inferInformationModel.setQstlevel(test.optString("qstlevel",""));
                                            inferInformationModel.setOnce(test.optString("once",""));
                                            inferInformationModel.setQstlabel(test.optString("qstlabel",""));
                                            inferInformationModel.setQstdesc(test.optString("qstdesc",""));
                                            inferInformationModel.setQsttype(test.optString("qsttype",""));
                                            inferInformationModel.setAnalysis(test.optString("analysis",""));
                                            inferInformationModel.setQstgroup(test.optString("qstgroup",""));
                                            inferInformationModel.setOption1(test.optString("option1",""));
                                            inferInformationModel.setCreatetime(test.optString("createtime",""));
                                            inferInformationModel.setModifytime(test.optString("modifytime",""));
                                            inferInformationModel.setOption1(test.optString("option1",""));
                                            inferInformationModel.setOption2(test.optString("option2",""));
                                            inferInformationModel.setOption3(test.optString("option3",""));
                                            inferInformationModel.setOption4(test.optString("option4",""));
                                            inferInformationModel.setPrice(test.optString("price",""));
                                            inferInformationModel.setQstid(test.optString("qstid",""));

							//                                            每日一测详情dailyTest
							JSONObject dailyTest_list = (JSONObject) dailyTest.opt("dailyTest");
							inferInformationModel.setId(dailyTest_list.optString("id",""));
                                            inferInformationModel.setQstids(dailyTest_list.optString("qstid",""));
                                            inferInformationModel.setBuilddate(dailyTest_list.optString("builddate",""));

							//                                            答题成功提示
							JSONObject ansright = (JSONObject) dailyTest.opt("ansright");
							inferInformationModel.setTitle(ansright.optString("title",""));
                                            inferInformationModel.setMessage(ansright.optString("message",""));
							//                                            答题失败提示
							JSONObject answrong = (JSONObject) dailyTest.opt("answrong");
							inferInformationModel.setTitle1(answrong.optString("title",""));
                                            inferInformationModel.setMessage1(answrong.optString("message",""));
							//                                            当天有答题提示
							JSONObject answered = (JSONObject) dailyTest.opt("answered");
							inferInformationModel.setTitle2(answered.optString("title",""));
                                            inferInformationModel.setMessage2(answered.optString("message",""));
							//                                            问题答案详情rs
							JSONObject rs = (JSONObject) dailyTest.opt("rs");
							// rs may be missing, for example before any answer exists. Then opt
							// returns null, and the Rs fields and Realanswer are left unset
							// instead of failing.
							if (rs != null) {
								inferInformationModel.setRsanswer(rs.optString("answer",""));
                                                inferInformationModel.setRsbuilddate(rs.optString("builddate",""));
                                                inferInformationModel.setRscorrect(rs.optString("correct",""));
                                                inferInformationModel.setRscreatetime(rs.optString("createtime",""));
                                                inferInformationModel.setRsid(rs.optString("id",""));
                                                inferInformationModel.setRsmemid(rs.optString("memid",""));
                                                inferInformationModel.setRsqstid(rs.optString("qstid",""));
                                                inferInformationModel.setRealanswer(rs.optString("realanswer",""));
							}
						}
						// optJSONObject returns null when lcsmod is missing or is not an object.
						// In that case button_pic keeps its empty starting value.
						JSONObject lcsmod = response.optJSONObject("lcsmod");
						String button_pic = "";
						if (lcsmod != null) {
							// optString with no fallback yields an empty string if button_pic is
							// absent, so the value passed on is never null.
							button_pic = lcsmod.optString("button_pic");
						}
						
						// Results are delivered only to a MainActivity that is not finishing. With
						// any other Context, or once the activity is closing, the parsed items
						// stay in the fields and no one is told. bulletin falls back to "0" when
						// absent.
						if (context instanceof MainActivity && !((Activity)context).isFinishing()) {
							((MainActivity) context).successFindValues(moduleListModels, list_cycle, buttonListModels, response.optString("bulletin", "0"), financialMapModel, liveListModels, courseListModels, columnListModels, readPartyListModels, discussListModels, certificateListModels, careerTestListModels, inferInformationModel, sanAndProfessionInfoModel, KZmsg,seriesListModels,button_pic);
						}
						
					} else {
						// returnmsg is read with getString, so a failure reply without it throws
						// JSONException. The catch below then calls errorAsynFind after this toast
						// was skipped.
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					if (context instanceof MainActivity && !((Activity)context).isFinishing()) {
						((MainActivity) context).errorAsynFind();
					}
				}
			}
		};
		// Volley calls this only after the retry policy is used up, for transport failures and
		// error statuses alike. The JSON listener is not called for such a request.
		Response.ErrorListener errorlistener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				// The same app_nonetwork text is shown for every kind of VolleyError, so a timeout
				// and a server error look identical to the user.
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
				// A reply that fails with a JSONException while parsing also calls errorAsynFind,
				// from the success listener.
				if (context instanceof MainActivity && !((Activity)context).isFinishing()) {
					((MainActivity) context).errorAsynFind();
				}
			}
		};
		// ConstGloble.commonIndex is passed through to MyJsonObjectRequest together with the URL
		// that already holds the token.
		MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(ConstGloble.commonIndex, newurl, listener, errorlistener, context) {
			@Override
			protected java.util.Map<String, String> getParams() throws AuthFailureError {
				HashMap<String, String> params = new HashMap<String, String>();
				return params;
			};
		};
		// First timeout 15000 ms, one retry, backoff multiplier 1.0. Volley adds timeout ×
		// multiplier after a timed-out attempt, so the retry waits 30000 ms. The error listener
		// can therefore fire up to about 45 seconds after queueing.
		myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		// Only queues the request; the method returns at once, and one of the two listeners runs
		// later.
		queue.add(myJsonObjectRequest);
	}

	
	
	/**
	 * 刷新首页
	 */
	public void postHttpForRefresh(RequestQueue queue) {
		// Same address and token handling as postHttp, but no dialog is opened here.
		String url = "https://route.showapi.com/213-3";
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", SPFUtile.getSharePreferensFinals("token", context));
		String newurl = MyJsonObjectRequest.appendParameter(url, params);
		// Parses with the same key rules as postHttp's listener and appends to the same field
		// lists, so a refresh adds to what an earlier call on this instance collected.
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// This method has no showDialog, so this closes a dialog opened elsewhere, for
				// example by a postHttp still running on this instance.
				DensityUtil.dismissDialog();
				// A JSONException abandons the reply without calling either
				// MainActivity callback.
				try {
					// As in postHttp, a numeric returncode 0 fails this string comparison and
					// leads to the returnmsg toast.
					if ("0".equals(response.get("returncode"))) {
						//金融地图详情
						FinancialMapModel financialMapModel = new FinancialMapModel();
						if (!response.isNull("financialMap")) {
							//重要地图详情
							JSONObject financialMap = (JSONObject) response.get("financialMap");
							// An empty financialMap, "{}", still enters this branch and then needs
							// importantMap, dailyMap and financeMap.
							if (!TextUtils.isEmpty(financialMap.toString())) {
								JSONObject importantMap = (JSONObject) financialMap.get("importantMap");
								financialMapModel.setCourse_id(importantMap.optString("course_id", ""));
								financialMapModel.setTeacher_name(importantMap.optString("teacher_name", ""));
								financialMapModel.setCourse_type(importantMap.optString("course_type", ""));
								financialMapModel.setCreate_time(importantMap.optString("create_time", ""));
								financialMapModel.setGold_cost(importantMap.optString("gold_cost", ""));
								financialMapModel.setClicknum(importantMap.optString("clicknum", ""));
								financialMapModel.setPic_path(importantMap.optString("pic_path", ""));
								financialMapModel.setTitle(importantMap.optString("title", ""));
								financialMapModel.setCourse_brief(importantMap.optString("course_brief", ""));
								
								//每日一图
								JSONObject dailyMap = (JSONObject) financialMap.get("dailyMap");
								financialMapModel.setDailyMap_clicknum(dailyMap.optString("clicknum", ""));
								financialMapModel.setDailyMap_title(dailyMap.optString("title", ""));
								financialMapModel.setBegindate(dailyMap.optString("begindate", ""));
								financialMapModel.setDocid(dailyMap.optString("docid", ""));
								financialMapModel.setFilepath(dailyMap.optString("filepath", ""));
								financialMapModel.setDuration(dailyMap.optString("duration", ""));
								
								//金融导图
								JSONObject financeMap = (JSONObject) financialMap.get("financeMap");
								financialMapModel.setFinanceMap_course_id(financeMap.optString("course_id", ""));
								financialMapModel.setFinanceMap_teacher_name(financeMap.optString("teacher_name", ""));
								financialMapModel.setFinanceMap_course_type(financeMap.optString("course_type", ""));
								financialMapModel.setFinanceMap_create_time(financeMap.optString("create_time", ""));
								financialMapModel.setFinanceMap_gold_cost(financeMap.optString("gold_cost", ""));
								financialMapModel.setFinanceMap_clicknum(financeMap.optString("clicknum", ""));
								financialMapModel.setFinanceMap_pic_path(financeMap.optString("pic_path", ""));
								financialMapModel.setFinanceMap_title(financeMap.optString("title", ""));
								financialMapModel.setFinanceMap_course_brief(financeMap.optString("course_brief", ""));

							}
						}
						
						// A refresh does not clear buttonListModels. If postHttp already stored 8
						// buttons and the refresh returns the same 8, the list handed to
						// MainActivity holds 16.
						if (!response.isNull("buttonList")) {
							JSONArray buttonList = (JSONArray) response.get("buttonList");
							for (int i = 0; i < buttonList.length(); i++) {
								ButtonListModel buttonListModel = new ButtonListModel();
								buttonListModel.setModule_id(buttonList.getJSONObject(i).optString("module_id", ""));
								buttonListModel.setModule_name(buttonList.getJSONObject(i).optString("module_name", ""));
								buttonListModel.setModule_pic(buttonList.getJSONObject(i).optString("module_pic", ""));
								buttonListModels.add(buttonListModel);
							}
						}
						
						// Series entries are appended in reply order after any kept from earlier
						// replies, so indexes from this reply start at the old list size.
						if (!response.isNull("seriesList")) {
							JSONArray seriesList = (JSONArray) response.get("seriesList");
							for (int i = 0; i < seriesList.length(); i++) {
								SeriesListModel seriesListModel = new SeriesListModel();
								seriesListModel.setClicknum(seriesList.getJSONObject(i).optString("clicknum", ""));
								seriesListModel.setCreate_time(seriesList.getJSONObject(i).optString("create_time", ""));
								seriesListModel.setGold_cost(seriesList.getJSONObject(i).optString("gold_cost", ""));
								seriesListModel.setIs_payed(seriesList.getJSONObject(i).optString("is_payed", ""));
								seriesListModel.setIs_serialize(seriesList.getJSONObject(i).optString("is_serialize", ""));
								seriesListModel.setPic_path(seriesList.getJSONObject(i).optString("pic_path", ""));
								seriesListModel.setSeries_id(seriesList.getJSONObject(i).optString("series_id", ""));
								seriesListModel.setTeacher_name(seriesList.getJSONObject(i).optString("teacher_name", ""));
								seriesListModel.setTheme_name(seriesList.getJSONObject(i).optString("theme_name", ""));
								seriesListModel.setTitle(seriesList.getJSONObject(i).optString("title", ""));
								seriesListModels.add(seriesListModel);
							}
						}
						
						
						if (!response.isNull("moduleList")) {
							JSONArray moduleList = (JSONArray) response.get("moduleList");
							for (int i = 0; i < moduleList.length(); i++) {
								ModuleListModel moduleListModel = new ModuleListModel();
								moduleListModel.setDisplay(moduleList.getJSONObject(i).optString("display", ""));
								moduleListModel.setModule_id(moduleList.getJSONObject(i).optString("module_id", ""));
								moduleListModel.setModule_name(moduleList.getJSONObject(i).optString("module_name", ""));
								moduleListModels.add(moduleListModel);
							}
						}

						// list_cycle grows the same way, so banner positions from this reply start
						// after those from earlier replies on this instance.
						if (!response.isNull("cycleList")) {
							JSONArray cycleList = (JSONArray) response.get("cycleList");
							for (int i = 0 ; i <cycleList.length();i++) {
								cycleListBean cycleListBean = new cycleListBean();
								cycleListBean.setModule_id(cycleList.getJSONObject(i).optString("module_id",""));
								cycleListBean.setTitle(cycleList.getJSONObject(i).optString("title", ""));
								cycleListBean.setModule_type(cycleList.getJSONObject(i).optString("module_type", ""));
								cycleListBean.setInfo_url(cycleList.getJSONObject(i).optString("info_url", ""));
								cycleListBean.setCreate_time(cycleList.getJSONObject(i).optString("create_time", ""));
								cycleListBean.setPic_id(cycleList.getJSONObject(i).optString("pic_id", ""));
								cycleListBean.setPic_path(cycleList.getJSONObject(i).optString("pic_path", ""));
								cycleListBean.setModule(cycleList.getJSONObject(i).optString("module", ""));
								cycleListBean.setShare_title(cycleList.getJSONObject(i).optString("share_title", ""));
								cycleListBean.setShare_desc(cycleList.getJSONObject(i).optString("share_desc", ""));
								list_cycle.add(cycleListBean);
							}
						}

						// Column, live, party-lesson and course arrays pass the text test for any
						// array value, including an empty one.
						if (!response.isNull("columnList")) {
							JSONArray columnList = (JSONArray) response.get("columnList");
							if (!TextUtils.isEmpty(columnList.toString())) {
								for (int i = 0; i < columnList.length(); i++) {
									ColumnListModel columnListModel = new ColumnListModel();
									columnListModel.setColumn_id(columnList.getJSONObject(i).optString("column_id", ""));
									columnListModel.setColumn_name(columnList.getJSONObject(i).optString("column_name", ""));
									columnListModel.setPic_path(columnList.getJSONObject(i).optString("pic_path", ""));
									columnListModel.setSubhead(columnList.getJSONObject(i).optString("subhead", ""));
									columnListModel.setIs_subscribe(columnList.getJSONObject(i).optString("is_subscribe", ""));
									columnListModels.add(columnListModel);
								}
							}
						}
						
						// Live items land in liveListModels after any kept from the first load.
						if (!response.isNull("liveList")) {//直播列表
							JSONArray liveList = (JSONArray) response.get("liveList");
							if (!TextUtils.isEmpty(liveList.toString())) {
								for (int i = 0; i < liveList.length(); i++) {
									LiveListModel liveListModel = new LiveListModel();
									liveListModel.setCover(liveList.getJSONObject(i).optString("cover", ""));
									liveListModel.setDate(liveList.getJSONObject(i).optString("date", ""));
									liveListModel.setBuy_flag(liveList.getJSONObject(i).optString("buy_flag", ""));
									liveListModel.setDevice_type(liveList.getJSONObject(i).optString("device_type", ""));
									liveListModel.setDirectcode(liveList.getJSONObject(i).optString("directcode", ""));
									liveListModel.setGroupid(liveList.getJSONObject(i).optString("groupid", ""));
									liveListModel.setIntro(liveList.getJSONObject(i).optString("intro", ""));
									liveListModel.setLive_cost(liveList.getJSONObject(i).optString("live_cost", ""));
									liveListModel.setLive_id(liveList.getJSONObject(i).optString("live_id", ""));
									liveListModel.setLive_status(liveList.getJSONObject(i).optString("live_status", ""));
									liveListModel.setMemid(liveList.getJSONObject(i).optString("memid", ""));
									liveListModel.setMemno(liveList.getJSONObject(i).optString("memno", ""));
									liveListModel.setPlayurl(liveList.getJSONObject(i).optString("playurl", ""));
									liveListModel.setPopularity(liveList.getJSONObject(i).optString("popularity", ""));
									liveListModel.setTitle(liveList.getJSONObject(i).optString("title", ""));
									liveListModel.setVideo_flag(liveList.getJSONObject(i).optString("video_flag", ""));
									liveListModels.add(liveListModel);
								}
							}
						}
						
						if (!response.isNull("readPartyList")) {//微党课列表
							JSONArray readPartyList = (JSONArray) response.get("readPartyList");
							if (!TextUtils.isEmpty(readPartyList.toString())) {
								for (int i = 0; i < readPartyList.length(); i++) {
									LiveListModel liveListModel = new LiveListModel();
									liveListModel.setKc_custom(readPartyList.getJSONObject(i).optString("custom", ""));
									liveListModel.setKc_is_payed(readPartyList.getJSONObject(i).optString("is_payed", ""));
									liveListModel.setKc_clicknum(readPartyList.getJSONObject(i).optString("clicknum", ""));
									liveListModel.setKc_course_brief(readPartyList.getJSONObject(i).optString("course_brief", ""));
									liveListModel.setKc_course_id(readPartyList.getJSONObject(i).optString("course_id", ""));
									liveListModel.setKc_course_status(readPartyList.getJSONObject(i).optString("course_status", ""));
									liveListModel.setKc_course_type(readPartyList.getJSONObject(i).optString("course_type", ""));
									liveListModel.setKc_gold_cost(readPartyList.getJSONObject(i).optString("gold_cost", ""));
									liveListModel.setKc_pic_path(readPartyList.getJSONObject(i).optString("pic_path", ""));
									liveListModel.setKc_release_date(readPartyList.getJSONObject(i).optString("create_time", ""));
									liveListModel.setKc_teacher_name(readPartyList.getJSONObject(i).optString("teacher_name", ""));
									liveListModel.setKc_title(readPartyList.getJSONObject(i).optString("title", ""));
									readPartyListModels.add(liveListModel);
								}
							}
						}
						
						// Course items keep the same mapping as in postHttp, including create_time
						// stored as Kc_release_date.
						if (!response.isNull("courseList")) {//精品列表
							JSONArray courseList = (JSONArray) response.get("courseList");
							if (!TextUtils.isEmpty(courseList.toString())) {
								for (int i = 0; i < courseList.length(); i++) {
									LiveListModel liveListModel = new LiveListModel();
									liveListModel.setKc_is_payed(courseList.getJSONObject(i).optString("is_payed", ""));
									liveListModel.setKc_clicknum(courseList.getJSONObject(i).optString("clicknum", ""));
									liveListModel.setKc_course_brief(courseList.getJSONObject(i).optString("course_brief", ""));
									liveListModel.setKc_course_id(courseList.getJSONObject(i).optString("course_id", ""));
									liveListModel.setKc_course_status(courseList.getJSONObject(i).optString("course_status", ""));
									liveListModel.setKc_course_type(courseList.getJSONObject(i).optString("course_type", ""));
									liveListModel.setKc_gold_cost(courseList.getJSONObject(i).optString("gold_cost", ""));
									liveListModel.setKc_pic_path(courseList.getJSONObject(i).optString("pic_path", ""));
									liveListModel.setKc_ques_done_status(courseList.getJSONObject(i).optString("ques_done_status", ""));
									liveListModel.setKc_ques_status(courseList.getJSONObject(i).optString("ques_status",""));
									liveListModel.setKc_release_date(courseList.getJSONObject(i).optString("create_time", ""));
									liveListModel.setKc_teacher_name(courseList.getJSONObject(i).optString("teacher_name", ""));
									liveListModel.setKc_title(courseList.getJSONObject(i).optString("title", ""));
									liveListModel.setKc_custom(courseList.getJSONObject(i).optString("custom", ""));
									courseListModels.add(liveListModel);
								}
							}
						}
						
						if (!response.isNull("careerTestList")) {//职业测试列表
							JSONArray careerTestList = (JSONArray) response.get("careerTestList");
							if (!TextUtils.isEmpty(careerTestList.toString())) {
								for (int i = 0; i < careerTestList.length(); i++) {
									CertificateListModel certificateListModel = new CertificateListModel();
									certificateListModel.setPic_path(careerTestList.getJSONObject(i).optString("pic_path", ""));
									certificateListModel.setTest_id(careerTestList.getJSONObject(i).optString("test_id", ""));
									certificateListModel.setTest_name(careerTestList.getJSONObject(i).optString("test_name", ""));
									careerTestListModels.add(certificateListModel);
								}
							}
						}
						

						if (!response.isNull("KZList")) {//证书列表
							JSONArray KZList = (JSONArray) response.get("KZList");
							// Same rule as in postHttp: KZList requires KZmsg beside it, or the
							// whole refresh reply is dropped.
							KZmsg = response.getString("KZmsg");
							if (!TextUtils.isEmpty(KZList.toString())) {
								for (int i = 0; i < KZList.length(); i++) {
									CertificateListModel certificateListModel = new CertificateListModel();
									certificateListModel.setKz_id(KZList.getJSONObject(i).optString("kz_id", ""));
									certificateListModel.setKz_name(KZList.getJSONObject(i).optString("kz_name", ""));
									certificateListModel.setKz_pic(KZList.getJSONObject(i).optString("kz_pic", ""));
									certificateListModels.add(certificateListModel);
								}
							}
						}
						
						// A single item whose content is not array text drops every section of
						// this refresh. The sections already appended stay in the lists, though
						// MainActivity is not called.
						if (!response.isNull("discussList")) {//讨论列表
							JSONArray discussList = (JSONArray) response.get("discussList");
							if (!TextUtils.isEmpty(discussList.toString())) {
								for (int i = 0; i < discussList.length(); i++) {
									DiscussListModel discussListModel = new DiscussListModel();
									discussListModel.setClass_id(discussList.getJSONObject(i).optString("class_id", ""));
									discussListModel.setCommentcount(discussList.getJSONObject(i).optString("commentcount", ""));
									// content must be JSON array text or empty (or missing), which
									// gives an empty array; anything else throws and drops the reply.
									String content = discussList.getJSONObject(i).optString("content", "");
									discussListModel.setContent(content.length() > 0 ? new JSONArray(content) : new JSONArray());
									discussListModel.setCreatetime(discussList.getJSONObject(i).optString("createtime", ""));
									discussListModel.setDiscuss_id(discussList.getJSONObject(i).optString("discuss_id", ""));
									discussListModel.setGold_amt(discussList.getJSONObject(i).optString("gold_amt", ""));
									discussListModel.setGold_status(discussList.getJSONObject(i).optString("gold_status", ""));
									discussListModel.setGoodcount(discussList.getJSONObject(i).optString("goodcount", ""));
									discussListModel.setIspublic(discussList.getJSONObject(i).optString("ispublic", ""));
									discussListModel.setMemid(discussList.getJSONObject(i).optString("memid",""));
									discussListModel.setMemimg(discussList.getJSONObject(i).optString("memimg",""));
									discussListModel.setMemno(discussList.getJSONObject(i).optString("memno",""));
									discussListModel.setPic_path(discussList.getJSONObject(i).optString("pic_path", ""));
									discussListModel.setTag(discussList.getJSONObject(i).optString("tag", ""));
									discussListModel.setTagname(discussList.getJSONObject(i).optString("tagname", ""));
									discussListModel.setTitle(discussList.getJSONObject(i).optString("title", ""));
									discussListModels.add(discussListModel);
								}
							}
						}
						
						//已学习门课程/已完成X个项目
						SanAndProfessionInfoModel sanAndProfessionInfoModel = new SanAndProfessionInfoModel();
						// sand and project must both be objects inside sanAndProfessionInfo; url
						// may be missing.
						if (!response.isNull("sanAndProfessionInfo")) {//已学习门课程/已完成X个项目
							JSONObject sanAndProfessionInfo = (JSONObject) response.get("sanAndProfessionInfo");
							JSONObject sand = (JSONObject) sanAndProfessionInfo.get("sand");
							sanAndProfessionInfoModel.setClass_type(sand.optString("class_type", ""));
							sanAndProfessionInfoModel.setCount(sand.optString("count", ""));
							sanAndProfessionInfoModel.setLastvisitclassid(sand.optString("lastvisitclassid", ""));
							
							JSONObject project = (JSONObject) sanAndProfessionInfo.get("project");
							sanAndProfessionInfoModel.setProject_id(project.optString("project_id", ""));
							sanAndProfessionInfoModel.setProject_count(project.optString("count", ""));
							
							sanAndProfessionInfoModel.setUrl(sanAndProfessionInfo.optString("url", ""));
						}
						
						InferInformationModel inferInformationModel = new InferInformationModel();
	                    // The same dailyTest layout as in postHttp is required here: isfav plus
	                    // the test, dailyTest, ansright, answrong and answered objects.
	                    if (!response.isNull("dailyTest")) {//测试问题
	                        JSONObject dailyTest = (JSONObject) response.get("dailyTest");
	                        inferInformationModel.setIsfav(dailyTest.get("isfav").toString());
//                                            每日一测
	                        JSONObject test = (JSONObject) dailyTest.opt("test");
	                        inferInformationModel.setQstlevel(test.optString("qstlevel",""));
                                            inferInformationModel.setOnce(test.optString("once",""));
                                            inferInformationModel.setQstlabel(test.optString("qstlabel",""));
                                            inferInformationModel.setQstdesc(test.optString("qstdesc",""));
                                            inferInformationModel.setQsttype(test.optString("qsttype",""));
                                            inferInformationModel.setAnalysis(test.optString("analysis",""));
                                            inferInformationModel.setQstgroup(test.optString("qstgroup",""));
                                            inferInformationModel.setOption1(test.optString("option1",""));
                                            inferInformationModel.setCreatetime(test.optString("createtime",""));
                                            inferInformationModel.setModifytime(test.optString("modifytime",""));
                                            inferInformationModel.setOption1(test.optString("option1",""));
                                            inferInformationModel.setOption2(test.optString("option2",""));
                                            inferInformationModel.setOption3(test.optString("option3",""));
                                            inferInformationModel.setOption4(test.optString("option4",""));
                                            inferInformationModel.setPrice(test.optString("price",""));
                                            inferInformationModel.setQstid(test.optString("qstid",""));

//                                            每日一测详情dailyTest
                                            JSONObject dailyTest_list = (JSONObject) dailyTest.opt("dailyTest");
                                            inferInformationModel.setId(dailyTest_list.optString("id",""));
                                            inferInformationModel.setQstids(dailyTest_list.optString("qstid",""));
                                            inferInformationModel.setBuilddate(dailyTest_list.optString("builddate",""));

//                                            答题成功提示
                                            JSONObject ansright = (JSONObject) dailyTest.opt("ansright");
                                            inferInformationModel.setTitle(ansright.optString("title",""));
                                            inferInformationModel.setMessage(ansright.optString("message",""));
//                                            答题失败提示
                                            JSONObject answrong = (JSONObject) dailyTest.opt("answrong");
                                            inferInformationModel.setTitle1(answrong.optString("title",""));
                                            inferInformationModel.setMessage1(answrong.optString("message",""));
//                                            当天有答题提示
                                            JSONObject answered = (JSONObject) dailyTest.opt("answered");
                                            inferInformationModel.setTitle2(answered.optString("title",""));
                                            inferInformationModel.setMessage2(answered.optString("message",""));
//                                            问题答案详情rs
                                            JSONObject rs = (JSONObject) dailyTest.opt("rs");
                                            // Without rs, the Rs fields of this new model stay
                                            // unset, even if an earlier reply had an answer.
                                            if (rs != null) {
                                                inferInformationModel.setRsanswer(rs.optString("answer",""));
                                                inferInformationModel.setRsbuilddate(rs.optString("builddate",""));
                                                inferInformationModel.setRscorrect(rs.optString("correct",""));
                                                inferInformationModel.setRscreatetime(rs.optString("createtime",""));
                                                inferInformationModel.setRsid(rs.optString("id",""));
                                                inferInformationModel.setRsmemid(rs.optString("memid",""));
                                                inferInformationModel.setRsqstid(rs.optString("qstid",""));
                                                inferInformationModel.setRealanswer(rs.optString("realanswer",""));
                                            }
                                        }
						// button_pic stays empty unless lcsmod is an object holding it.
						JSONObject lcsmod = response.optJSONObject("lcsmod");
						String button_pic = "";
						if (lcsmod != null) {
							button_pic = lcsmod.optString("button_pic");
						}
						
						// The same delivery check as postHttp. A refresh finishing after the
						// activity has begun closing updates the fields but calls nothing.
						if (context instanceof MainActivity && !((Activity)context).isFinishing()) {
							((MainActivity) context).successFindValues(moduleListModels, list_cycle, buttonListModels, response.optString("bulletin", "0"), financialMapModel, liveListModels, courseListModels, columnListModels, readPartyListModels, discussListModels, certificateListModels, careerTestListModels, inferInformationModel, sanAndProfessionInfoModel, KZmsg,seriesListModels,button_pic);
						}
					} else {
						// For a returncode other than "0", this toast is the only feedback the
						// refresh gives; successFindValues is not called.
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		// For a refresh, this is the only path that calls errorAsynFind; parse failures in the
		// listener above stay silent.
		Response.ErrorListener errorlistener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog();
				// The same resource text as postHttp's error toast, whatever the error kind.
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
				if (context instanceof MainActivity && !((Activity)context).isFinishing()) {
					((MainActivity) context).errorAsynFind();
				}
			}
		};
		// Built with the same arguments as in postHttp, so both calls reach the server the same
		// way.
		MyJsonObjectRequest myJsonObjectRequest = new MyJsonObjectRequest(ConstGloble.commonIndex, newurl, listener, errorlistener, context) {
			@Override
			protected java.util.Map<String, String> getParams() throws AuthFailureError {
				HashMap<String, String> params = new HashMap<String, String>();
				return params;
			};
		};
		// Runs before the request is queued, so any dialog still showing closes at once, not when
		// the reply arrives; the listeners call dismissDialog again later.
		DensityUtil.dismissDialog();
		// Same policy as postHttp: 15000 ms, then a 30000 ms retry after a timeout, before the
		// error listener runs.
		myJsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		// Queues the refresh and returns; results arrive through the listeners above.
		queue.add(myJsonObjectRequest);
	}
	
}
