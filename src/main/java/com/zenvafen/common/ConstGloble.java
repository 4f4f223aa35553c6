/*
 * Defines the app's shared constants as static fields of one class: short literal key strings,
 * integer request codes, a few fixed absolute addresses, and a long run of server endpoint
 * addresses. Most endpoints are built during class initialization by appending a relative path to
 * one of two base strings, url and zs_url, which come from the first and second elements of the
 * array that MyApplication.getHostUrl() returns. Java runs static initializers from top to bottom,
 * so every field that appends to url or zs_url must stay below those two declarations. Each
 * concatenated value is computed once and then stays fixed while the class is loaded. Fields set
 * from plain string or int literals are compile-time constants that callers inline, so reading
 * only those never starts class initialization.
 */
package com.zenvafen.common;

import android.os.Environment;

import com.zenvafen.application.MyApplication;

/**
 * All members are static and no constructor is declared, so the compiler adds a public no-argument
 * constructor, but an instance would carry no state of its own. Class initialization calls
 * Environment.getExternalStorageDirectory() once and MyApplication.getHostUrl() twice. It starts
 * on the first access to any field that is not a compile-time constant, such as url, zs_url,
 * externalStorageDirectory or any endpoint built from them, and it does not start on access to
 * literal keys like PASSWORD.
 */
public class ConstGloble {

	/**
	 * This field and the other literal keys are compile-time constants, so the compiler copies
	 * their text into every class that reads them. A change to the text here only takes effect in
	 * callers that are recompiled against the new value. The key text is compared character by
	 * character and case matters, so each key needs text that no other key uses.
	 */
	public static final String PASSWORD = "password";// 密码
	public static final String MEMNO = "memno";
	public static final String PHONE = "phone";
	public static final String TYPE = "type";// 登陆类型1手机,2微信,3QQ
	public static final String MEMID = "memid";// 用户Id
	public static final String MEMNAME = "memname";// 用户昵称
	public static final String REALNAME = "realname";// 用户Name
	/**
	 * These keys follow the same pattern as the ones above: each holds its own name in lowercase
	 * or camel case. Code that relies on them as lookup names gets a clash if two fields ever
	 * share the same text, so check the existing values before adding another.
	 */
	public static final String LASTCLASSID = "lastclassid";
	public static final String CLASS_LOGO = "class_logo";
	public static final String COLOR = "color";
	public static final String INVITATIONCODE = "invitationcode";

	/**
	 * MEMING and Meming hold exactly the same relative path text. Editing one leaves the other
	 * unchanged, so callers that read different fields would then see different paths. The path
	 * has no scheme or host, so it only gives a full address once it is appended to a base that
	 * ends with a slash.
	 */
	public static final String MEMING = "data/upload/document/1/default_memimg.png";//金课程用户默认头像
	public static final String Meming = "data/upload/document/1/default_memimg.png";//金课程用户默认头像

	/**
	 * FIRSTWELCOME through SPACECOLOR are more literal keys with the same compile-time behaviour:
	 * their text is inlined into callers, and reading them does not trigger the host lookup
	 * further down.
	 */
	public static final String FIRSTWELCOME = "firstwelcome";
	public static final String STATE = "state";
	public static final String CERT_TOKEN = "cert_token";
	public static final String TOKEN = "token";
	public static final String USERSIG = "userSig";
	public static final String RGB = "rgb";
	public static final String FONTCOLOR = "fontcolor";
	public static final String SPACECOLOR = "spacecolor";

	public static final String START_PLAY = "start_play";

	/**
	 * The action-style strings below are plain literals. Any code that matches them does so by
	 * exact, case-sensitive text, so PUSH_LIST_CHANGE_ACTION, CREAT_HOMEFRAGMENT,
	 * NO_CREAT_HOMEFRAGMENT and IS_CREAT_APP must keep distinct values.
	 */
	public static final String PUSH_LIST_CHANGE_ACTION = "push_list_change_action";

	public static final String CREAT_HOMEFRAGMENT = "creat_homefragment";
	public static final String NO_CREAT_HOMEFRAGMENT = "no_creat_homefragment";

	public static final String IS_CREAT_APP = "is_creat_app";

	/**
	 * IS_CUSTOM and the HOME_ and ZS_ keys that follow are further literal tags. Like the other
	 * keys, each field holds its own name in lowercase, so the field name and its value stay in
	 * step.
	 */
	public static final String IS_CUSTOM = "is_custom";//是否定制班

	public static final String HOME_PAY = "home_pay";

	public static final String HOME_FIND = "home_find";

	public static final String ZS_ST = "zs_st";

	public static final String ZS_PAY = "zs_pay";

	public static final String ZS_WK = "zs_wk";

	/**
	 * WX_PAY_APP_ID and WXPAYINTENT are literal constants inlined into callers, so changing either
	 * one means rebuilding every class that reads it.
	 */
	public static final String WX_PAY_APP_ID = "YOUR_WX_APP_ID";//金课程微信支付appid
	public static final String WXPAYINTENT = "wxpay";
	/**
	 * PAYLINK ends with the fragment marker followed by a slash. Anything appended to it becomes
	 * part of the fragment, not the path or query, and browsers keep fragments on the client
	 * instead of sending them to the server.
	 */
	public static final String PAYLINK = "https://www.app.example/genii/wx/index.php?#!/";

	/**
	 * RESULT_LOCAL_IMAGE is 1001 and RESULT_CAMERA_IMAGE is 1002, well away from the small codes
	 * below. If these are passed to startActivityForResult, Android only returns a result for a
	 * request code of zero or more, and every int code in this class is positive.
	 */
	public static final int RESULT_LOCAL_IMAGE = 1001;//相册回调

	public static final int RESULT_CAMERA_IMAGE = 1002;//相机回调

	/**
	 * 创建文档声明权限参数
	 */
	public static final int CAMERA = 2;
	/**
	 * REQUEST_CODE_CROP_IMAGE and CAMERA_PERMISSIONS_REQUEST_CODE both hold 3, and CAMERA and
	 * WRITE_EXTERNAL_STORAGE hold 2 and 1. A single switch on the number cannot tell the two 3s
	 * apart. They stay distinct only when they arrive through different callbacks, such as
	 * onActivityResult and onRequestPermissionsResult, which Android keeps separate.
	 */
	public static final int REQUEST_CODE_CROP_IMAGE = 3;
	public static final int WRITE_EXTERNAL_STORAGE = 1;
	public static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
	public static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;

	/**
	 * appname and SOCKET_TYPE are made of the same letters in different case. String.equals treats
	 * them as different values and equalsIgnoreCase treats them as equal, so any comparison
	 * between them has to use the intended method.
	 */
	public static final String appname = "zhlcs";//金课程移动端

	public static final String SOCKET_TYPE = "ZHLCS";


	/**
	 * FILEPATH is another literal key. In the four request codes that follow, the hundreds digit
	 * marks the source (1 for gallery, 2 for camera) and the last digit marks cropping (1 for
	 * none, 2 for crop). So 202 means camera with crop and 101 means gallery without crop, and
	 * none of the four equals 1001, 1002 or the single-digit codes above.
	 */
	public static final String FILEPATH = "filepath";

	/** 请求码：相册-图片裁剪 */
	public static final int REQUEST_CODE_GALLERY_CUT = 102;

	/** 请求码：拍照-不裁剪 */
	public static final int REQUEST_CODE_TAKE_PICTURE_NOCUT = 201;
	/** 请求码：拍照-图片裁剪 */
	public static final int REQUEST_CODE_TAKE_PICTURE_CUT = 202;

	/** 请求码：相册不图片裁剪 */
	public static final int REQUEST_CODE_GALLERY_NOCUT = 101;

	/**
	 * appid is a literal like the keys above. PIC_URL is a fixed absolute address ending in a
	 * slash, so a relative path such as MEMING's can be appended to it directly, with that
	 * trailing slash acting as the separator.
	 */
	public static final String appid = "YOUR_COS_APP_ID";
	public static final String PIC_URL = "http://images.app.example/";
	/**
	 * Adding a File to a String calls File.toString(), which gives the path, and the trailing
	 * slash lets a file name be appended directly. The value is read once during class
	 * initialization, before url and zs_url, and is not updated later. This field is not a
	 * compile-time constant, so reading it starts class initialization, including the getHostUrl
	 * calls.
	 */
	public static final String externalStorageDirectory = Environment.getExternalStorageDirectory() + "/";
	public static final int STUDY_REPORT_EDIT = 675;

	/**
	 * 服务器路径池
	 */
	public static final String url_fund = "http://www.app.example/fund_module/";
	/**
	 * Reads element 0 of the array returned by MyApplication.getHostUrl() while the class
	 * initializes. If that array has no element 0 here, or no element 1 for zs_url, the index
	 * throws. Class initialization then fails with ExceptionInInitializerError, and every later
	 * use of the class fails with NoClassDefFoundError. The value is captured once, so a host that
	 * getHostUrl returns later never reaches any field in this class.
	 */
	public static final String url = MyApplication.getHostUrl()[0];
	/**
	 * Calls getHostUrl a second time and reads element 1. Every zs_ field appends to this base, as
	 * do the _anti and anti_ fields and a few unprefixed ones such as doZXKSPaper and the Jczs
	 * fields. Check each initializer rather than relying on the field name.
	 */
	public static final String zs_url = MyApplication.getHostUrl()[1];
	/**
	 * ischoose through insure_saveResult spell out the full fund_module address as literals
	 * instead of appending to url_fund. Editing url_fund therefore moves none of them, and because
	 * they are constant expressions, callers keep their own inlined copies.
	 */
	public static final String ischoose = "http://www.app.example/fund_module/fund/updatefundfollow.php";
	public static final String mykingchoose = "http://www.app.example/fund_module/fund/platform_fund_follow_list_data.php";
	public static final String dicNameList = "http://www.app.example/fund_module/index/dicNameList.php";
	public static final String planing = "http://www.app.example/fund_module/investment/planing.php";
	public static final String saveReport = "http://www.app.example/fund_module/investment/saveReport.php";
	public static final String viewReport = "http://www.app.example/fund_module/investment/viewReport.php";
	public static final String getReportList = "http://www.app.example/fund_module/app/getReportList.php";
	public static final String shareReport = "http://www.app.example/fund_module/share/shareReport.php";
	public static final String getUserInfo = "http://www.app.example/fund_module/index/getUserInfo.php";
	public static final String searchUser = "http://www.app.example/fund_module/index/searchUser.php";
	public static final String dealUserInfo = "http://www.app.example/fund_module/index/dealUserInfo.php";
	public static final String insurePlan = "http://www.app.example/fund_module/insure/insurePlan.php";
	public static final String insureList = "http://www.app.example/fund_module/insure/insureList.php";
	public static final String saveInsure = "http://www.app.example/fund_module/insure/saveInsure.php";
	public static final String delInsure = "http://www.app.example/fund_module/insure/delInsure.php";
	public static final String insure_saveResult = "http://www.app.example/fund_module/insure/saveResult.php";
	/**
	 * statapp, md_url and share_url are fixed absolute literals on hosts of their own. They do not
	 * depend on getHostUrl and do not start class initialization when read.
	 */
	public static final String statapp = "http://click.app.example/log/v.gif";
	public static final String md_url = "http://click.app.example/log/c.gif";
	public static final String share_url = "http://share.app.example/";
	/**
	 * From here most fields are url plus a relative path. The join is plain concatenation with no
	 * separator added, and the paths do not start with a slash. So inferurlinformation becomes url
	 * immediately followed by dailytest/doTestNew.php, and the result has a proper separator only
	 * if url ends with a slash.
	 */
	public static final String inferurlinformation = url + "dailytest/doTestNew.php";
	public static final String webviewurl = url + "fund/dyfx_base_data_pic.php";
	public static final String webviewurlone = url + "fund/zhfx_yjbx_data_pic.php";
	public static final String webviewurltwo = url + "fund/zhfx_zcpz_data_pic.php";
	public static final String isfav = url + "dailytest/addFav.php";
	public static final String submitanswer = url + "dailytest/addTestRsCheck.php";
	public static final String yijian = url + "person/addAdvice.php";
	public static final String yqlb = url + "invite/inviteList.php";
	public static final String message = url + "fundWarn/warnNewInfo.php";
	/**
	 * wsxx holds the same text as savemember in the app-login group further down. Both are
	 * separate fields, so changing the path in one does not change the other.
	 */
	public static final String wsxx = url + "app/savememberDetail.php";
	/**
	 * xzgw and selectSandPosition hold identical text. The sand fields that follow mostly come in
	 * pairs: an insert path for submitting a table and a matching query path for reading it back.
	 */
	public static final String xzgw = url + "sand/selectSandPosition.php";//选择岗位s

	public static final String hqdqls = url + "sand/getRoundOrder.php";//获取当前轮次
	public static final String ryfpb = url + "sand/insertHumanDistTable.php";//人员分配表提交
	/**
	 * ryfpb_query and ryfpbsc resolve to the same queryHumanDistTable path. Whatever that one
	 * server path does, both fields point at it.
	 */
	public static final String ryfpb_query = url + "sand/queryHumanDistTable.php";//人员分配表查询
	public static final String ryjobfp = url + "sand/insertJobEnergyDistTable.php";//人员工作业绩目标分配表提交
	public static final String ryjobfp_query = url + "sand/queryJobEnergyDistTable.php";//人员工作业绩目标分配表查询
	public static final String ryyxrw = url + "sand/insertJobDistTable.php";//人员营销任务分配表提交
	public static final String ryyxrw_query = url + "sand/queryJobDistTable.php";//人员营销任务分配表查询
	public static final String wtmbjl = url + "sand/insertExtensionEnergyDistTable.php";//委托目标金融分配表提交
	public static final String wtmbjl_query = url + "sand/queryExtensionEnergyDistTable.php";//委托目标金融分配表查询
	public static final String ryjxfeb = url + "sand/insertHumanSalaryDistTable.php";//人员绩效分配表提交
	public static final String ryjxfeb_query = url + "sand/queryHumanSalaryDistTable.php";//人员绩效分配表查询
	public static final String gwyxfy = url + "sand/insertPositionMarketFeeDistTable.php";//岗位营销费用分配表提交
	public static final String gwyxfy_query = url + "sand/queryPositionMarketFeeDistTable.php";//岗位营销费用分配表查询
	public static final String gwyxfy_rmb = url + "sand/queryMarketValue.php";//岗位营销费用金额
	public static final String glryjl = url + "sand/insertManagerEnergyDistTable.php";//管理人员精力分配表提交
	public static final String glryjl_query = url + "sand/queryManagerEnergyDistTable.php";//管理人员精力分配表查询
	public static final String glrypxz = url + "sand/insertManagerTrainingDistTable.php";//管理人员培训分配表提交
	public static final String glrypxz_query = url + "sand/queryManagerTrainingDistTable.php";//管理人员培训分配表查询

	public static final String sand = url + "sand/isUsePhoneSand.php";

	public static final String selectSandPosition = url + "sand/selectSandPosition.php";//选择岗位

	public static final String xgrycx = url + "sand/querySandMember.php";//修改人员查询
	public static final String xgryxg_update = url + "sand/updateSandMember.php";//修改人员修改
	public static final String ryfpbsc = url + "sand/queryHumanDistTable.php";//人员分配表查询、删除

	public static final String wtqyfdjhb = url + "sand/insertCopLoanPlanTable.php";//委托投资计划分配表提交
	public static final String wtqyfdjhb_query = url + "sand/queryCopLoanPlanTable.php";//委托投资计划分配表查询

	public static final String getRoundRule = url + "sand/sandFirstPage.php";//获取当前轮次规则

	public static final String trainfpb = url + "sand/insertTrainDistTable.php";//培训分配表提交
	public static final String querymmember = url + "sand/queryMarketMember.php";//营销比率查询
	public static final String trainfpb_query = url + "sand/queryTrainDistTable.php";//培训分配表查询
	public static final String zhthqjg = url + "sand/getSandResult.php";//获取各轮次结果

	public static final String qhumansale_result = url + "sand/queryHumanSaleTable.php";//获取各轮次人员信息
	public static final String qclientst_result = url + "sand/queryclientStructionTable.php";//获取各轮次客户结构各分类结果
	public static final String wdklcppbb_result = url + "sand/queryCardConfigurationTable.php";//获取各轮次网点卡类产品配比各分类结果
	public static final String personnlb_result = url + "sand/queryHumanAbilityTable.php";//获取各轮次人力能力各分类结果
	public static final String qmanageat_result = url + "sand/queryManagerAilityTable.php";//获取各轮次管理能力各分类结果
	public static final String qcoploanratio_result = url + "sand/queryCopLoanValueRatio.php";//获取各轮次产品存量发生额占比各分类结果
	public static final String resulttotal_result = url + "sand/queryGroupRoundResult.php";//获取各轮次小班排名和总公司排名
	public static final String waituosettle_result = url + "sand/queryCopLoanSettleTable.php";//获取各轮次产品存量解约提前
	public static final String product_encqlist = url + "sand/queryProductMidincomeTable.php";//获取各轮次产品量中收
	public static final String extensiontable = url + "sand/queryExtensionDepositTable.php";//获取各轮次拓源表
	public static final String salemarkettable = url + "sand/querySaleMarketTalbe.php";//获取各轮次获客表
	public static final String communitytable = url + "sand/queryCommunityTalbe.php";//获取各轮次小区营销
	public static final String officebuidingtable = url + "sand/queryOfficeBuildingTalbe.php";//获取各轮次楼宇营销
	public static final String sandMyGroupPage = url + "sand/sandMyGroupPage.php";//我的沙盘页面
	public static final String querygroup = url + "sand/queryGroupMarketDist.php";//预览增员
	public static final String savefundzhgm = url + "fund/savefundzhgm.php";//陪练管理保存
	/**
	 * savefundzhgm and savefundzh carry the same Chinese note but point to different folders,
	 * fund/ and fundSet/. Pick the field by the path its value holds, not by the note.
	 */
	public static final String savefundzh = url + "fundSet/savefundzh.php";//陪练管理保存
	public static final String getgrouplist = url + "sand/getGroupList.php";//沙盘班级
	public static final String classList = url + "sand/classList.php";//班级列表
	public static final String chooseGroup = url + "sand/chooseGroup.php";//选择班级
	public static final String broadcast = url + "sand/sandBroadcast.php";//班级播报
	public static final String notice = url + "sand/sandNotice.php";//班务通知

	//考试相关接口
	public static final String examFirstPage = url + "newexam/getExamPage.php";
	/**
	 * The url-based exam fields here have zs_ counterparts further down with the same relative
	 * paths; for example, getPracQues and zs_getPracQues both end in newexam/getPracQues.php. They
	 * differ only in their base, so the two resolve to the same address only when url and zs_url
	 * are equal.
	 */
	public static final String getPracQues = url + "newexam/getPracQues.php";
	public static final String getQuesTypeNumList = url + "newexam/getQuesTypeNumList.php";
	public static final String collectoperate = url + "newexam/collectOperate.php";
	public static final String getQuesListByType = url + "newexam/getQuesListByType.php";
	public static final String commitPracQues = url + "newexam/commitPracQues.php";

	public static final String getClassPaperList = url + "newexam/getClassPaperList.php";
	public static final String getPaperQuesList = url + "newexam/getPaperQuesList.php";
	public static final String doClassPaper = url + "newexam/doClassPaper.php";
	public static final String commitPaper = url + "newexam/commitPaper.php";
	public static final String keepPaper = url + "newexam/keepPaper.php";

	//成长之路
	public static final String professionFirstPage = url + "profession/professionFirstPage.php";
	public static final String getRouteInfo = url + "profession/getRouteInfo.php";
	public static final String getRouteCourseRatio = url + "profession/getRouteCourseRatio.php";
	public static final String getGatewayQues = url + "profession/getGatewayQues.php";
	public static final String getCourseQues = url + "profession/getCourseQues.php";
	public static final String commitGatewayQues = url + "profession/commitGatewayQues.php";
	public static final String commitCourseQues = url + "profession/commitCourseQues.php";
	public static final String getGatewayPassInfo = url + "profession/getGatewayPassInfo.php";
	public static final String getRouteCourse = url + "profession/getRouteCourse.php";
	public static final String getCoursePassInfo = url + "profession/getCoursePassInfo.php";
	public static final String openGateway = url + "profession/openGateway.php";
	public static final String getCourseInfo = url + "profession/getCourseInfo.php";
	/**
	 * collectOperate (profession/ folder) and collectoperate in the exam block (newexam/ folder)
	 * differ only in the case of one letter. Java identifiers are case-sensitive, so both compile
	 * side by side and either can be picked by mistake; zcollectOperate later adds a third path
	 * under collect/.
	 */
	public static final String collectOperate = url + "profession/collectOperate.php";
	public static final String clickGoodOperate = url + "profession/clickGoodOperate.php";
	public static final String coursePassOperate = url + "profession/coursePassOperate.php";

	//我的收藏
	public static final String quesList = url + "myfav/quesList.php";
	public static final String cancelQuesFav = url + "myfav/cancelQuesFav.php";
	public static final String courseList = url + "myfav/courseList.php";
	public static final String cancelCourseFav = url + "myfav/cancelCourseFav.php";

	//性格测试
	public static final String getCharacterTestInfo = url + "character/getCharacterTestInfo.php";
	public static final String getCharacterList = url + "character/getCharacterList.php";
	public static final String getCharacterQuesList = url + "character/getCharacterQuesList.php";
	public static final String commitMBTI = url + "character/commitMBTI.php";
	public static final String commitDISC = url + "character/commitDISC.php";
	public static final String getAnalysis = url + "character/getAnalysis.php";

	public static final String getWealthThemeType = url + "wealth/getWealthThemeType.php";

	public static final String getClassCourse = url + "wealth/getCourseList.php";
	public static final String getWorkList = url + "work/getWorkList.php";


	//讨论区

	public static final String getDiscussList = url + "discuss/getDiscussList.php";
	public static final String getWorkDetail = url + "work/getWorkDetail.php";
	public static final String changeWeight = url + "work/changeWeight.php";
	public static final String delwork = url + "work/delwork.php";
	public static final String newWork = url + "work/newWork.php";
	public static final String getWorkTeacher = url + "work/getWorkTeacher.php";
	public static final String newDiscuss = url + "discuss/newDiscuss.php";
	public static final String getTagList = url + "discuss/getTagList.php";
	public static final String clickGood = url + "wealth/clickGood.php";
	/**
	 * clickGood_anti appends video/clickGood.php to zs_url, while clickGood next to it appends
	 * wealth/clickGood.php to url. The _anti fields throughout follow this pattern of zs_url plus
	 * video/.
	 */
	public static final String clickGood_anti = zs_url + "video/clickGood.php";//反馈点赞
	public static final String delDiscuss = url + "discuss/delDiscuss.php";
	public static final String addComment = url + "wealth/addComment.php";
	public static final String getDiscussDetail = url + "discuss/getDiscussDetail.php";
	public static final String newWealthDocument = url + "WealthDocument/newWealthDocument.php";
	public static final String getDocumentList = url + "WealthDocument/getDocumentList.php";
	public static final String addReport = url + "report/addReport.php";
	public static final String sendFlower = url + "discuss/sendFlower.php";
	public static final String courseDetail = url + "wealth/courseDetail.php";
	public static final String getsign = url + "cos/getCosSign.php";
	public static final String courseSendFlower = url + "wealth/courseSendFlower.php";
	public static final String getFirstComment = url + "wealth/getFirstComment.php";
	public static final String courseScore = url + "wealth/courseScore.php";
	public static final String getDocumentDetail = url + "WealthDocument/getDocumentDetail.php";
	public static final String getLiveCourseInfo = url + "profession/getLiveCourseInfo.php";
	public static final String getAllMembers = url + "groupManagement/getAllMembers.php";//班级成员
	public static final String getProductList = url + "groupProduct/getProductList.php";//产品管理列表
	public static final String getScheduleByPro = url + "groupManagement/getScheduleByPro.php";//进度查看
	public static final String getRankByPro = url + "groupManagement/getRankByPro.php";//排名查看
	public static final String getStaffJobList = url + "groupManagement/getStaffJobList.php";//人员分工
	public static final String getDaySummary = url + "groupManagement/getDaySummary.php";//市场运营每日综述
	public static final String ManagerHomepage = url + "groupManagement/ManagerHomepage.php";//班助首页
	public static final String setBasicInfo = url + "groupManagement/setBasicInfo.php";//班助编辑
	public static final String getAllJobList = url + "groupManagement/getAllJobList.php";//岗位分類列表
	public static final String getJobMembers = url + "groupManagement/getJobMembers.php";//修改岗位人員列表
	public static final String setMemberInfo = url + "groupManagement/setMemberInfo.php";//修改班級成員資料
	public static final String getRemindList = url + "groupManagement/getRemindList.php";//班助备忘录
	public static final String memHomePage = url + "groupMem/memHomePage.php";//成员首页
	public static final String sendRemind = url + "groupManagement/sendRemind.php";//班助发备忘录
	public static final String getAllMyRemind = url + "groupMem/getAllMyRemind.php";//成员备忘录
	public static final String getMemProPlanList = url + "groupProduct/getMemProPlanList.php";//成员产品规划
	public static final String modifyMemProPlan = url + "groupProduct/modifyMemProPlan.php";//成员产品规划-修改
	public static final String addProduct = url + "groupProduct/addProduct.php";//成员添加常规产品
	public static final String deletePro = url + "groupProduct/deletePro.php";//成员删除产品
	public static final String updateProduct = url + "groupProduct/updateProduct.php";//班助修改产品
	public static final String delGroupMembers = url + "groupManagement/delGroupMembers.php";//班助删除组员
	public static final String addGroupMember = url + "groupManagement/addGroupMember.php";//添加班级成员
	public static final String getPerformTotalList = url + "groupManagement/getPerformTotalList.php";//班助提交业绩
	public static final String getPerformTotalListTwo = url + "groupMem/getPerformTotalList.php";//组员绩效
	public static final String performShare = url + "perform/performShare.php";//业绩捷报分享
	public static final String getMyEvaluation = url + "memevaluation/getMyEvaluation.php";//自己被评价详情
	public static final String getCourseEvaluation = url + "courseevaluation/getCourseEvaluation.php";//课程评价详情
	public static final String addCourseEvaluation = url + "courseevaluation/addCourseEvaluation.php";//课程评价提交
	public static final String getCommentToMe = url + "memevaluation/getCommentToMe.php";//需要给谁评价列表
	public static final String getMemList = url + "memevaluation/getMemList.php";//成员评价中候选列表
	public static final String getHasMemList = url + "memevaluation/getHasMemList.php";//成员评价中选中成员
	public static final String addEvaluatedMem = url + "memevaluation/addEvaluatedMem.php";//评价成员记录
	public static final String delEvaluatedMem = url + "memevaluation/delEvaluatedMem.php";//删除评价成员记录
	public static final String addMemEvaluation = url + "memevaluation/addMemEvaluation.php";//提交成员评价
	public static final String getEvaluationDetail = url + "memevaluation/getEvaluationDetail.php";//成员评价详情
	public static final String deletePerformGroup = url + "perform/deletePerformGroup.php";//班助是否在业绩小组的判断
	public static final String wrongList = url + "newexamWrongs/wrongList.php";//错题模块列表
	public static final String getWrongListByType = url + "newexamWrongs/getWrongListByType.php";//错题列表
	public static final String deleteWrongRecord = url + "newexamWrongs/deleteWrongRecord.php";//删除错题记录
	public static final String getLiveList = url + "vod/getLiveList.php";//金课堂首页(我要听)
	public static final String applyLive = url + "vod/applyLive.php";//金课堂首页(我要讲)
	public static final String getLatest3Cover = url + "vod/getLatest3Cover.php";//课堂最新3个课程涵盖的模块
	public static final String getLiveInfo = url + "vod/getLiveInfo.php";//播放页面
	public static final String clickgoodtwo = url + "vod/clickgood.php";//金课堂点赞
	public static final String collectLive = url + "vod/collectLive.php";//金课堂视频收藏
	public static final String sendFlowerTwo = url + "/live/sendGift.php";//金课堂送鲜花
	public static final String getCollectLive = url + "vod/getCollectLive.php";//收藏列表
	public static final String getVideoPlayList = url + "vod/getVideoPlayList.php";//获取视频播放列表
	public static final String getLiveComment = url + "vod/getLiveComment.php";//提问列表
	public static final String addCommentTwo = url + "vod/addComment.php";//金课堂用户评论
	public static final String addLiveComment = url + "live/addLiveComment.php";//金课堂直播间评论
	public static final String login = url + "app/login.php";
	public static final String smscode = url + "app/smscode.php";
	public static final String register = url + "app/register.php";
	public static final String verifyVcode = url + "app/verifyVcode.php";
	public static final String resetpwd = url + "app/resetpwd.php";
	/**
	 * getCourseList and getCourseTwoList both hold geniifront/getCourseList.php appended to url,
	 * so they produce the same address.
	 */
	public static final String getCourseList = url + "geniifront/getCourseList.php";
	public static final String getMemInfo = url + "app/getMemInfo.php";
	public static final String index = url + "geniiIndex/index.php";
	public static final String logout = url + "app/logout.php";
	public static final String savemember = url + "app/savememberDetail.php";
	public static final String geniifrontgetDiscussList = url + "geniifront/getDiscussList.php";
	public static final String getMopuList = url + "geniifront/getMopuList.php";
	public static final String getCourseTwoList = url + "geniifront/getCourseList.php";
	public static final String getDocByTheme = url + "geniifront/getDocByTheme.php";
	public static final String asavemember = url + "app/savemember.php";
	public static final String upload = url + "app/upload.php";
	public static final String searchIndex = url + "geniiCommon/search.php";
	public static final String getTopicList = url + "geniifront/getSpecialList.php";
	public static final String privilegeBind = url + "privilege/privilegeBind.php";
	public static final String getCourseDetail = url + "geniifront/getCourseDetail.php";
	public static final String genclickGood = url + "geniifront/clickGood.php";
	public static final String collectCourse = url + "geniifront/collectCourse.php";
	public static final String getReadPartyList = url + "geniifront/getReadPartyList.php";
	public static final String liveStart = url + "vod/liveStart.php";
	public static final String liveEnd = url + "vod/liveEnd.php";
	public static final String getLastVisitClass = url + "privilege/getLastVisitClass.php";
	public static final String delLiveRecord = url + "vod/delLiveRecord.php";
	public static final String commitTeacherInfo = url + "vod/commitTeacherInfo.php";
	public static final String getTeacherTypeList = url + "vod/getTeacherTypeList.php";
	public static final String getRecommendTeacherList = url + "vod/getRecommendTeacherList.php";
	public static final String checkRole = url + "vod/checkRole.php";
	/**
	 * geniifrontcollectCourse holds geniifront/buyCourse.php, not the collectCourse.php path that
	 * collectCourse uses. Go by the value when choosing between them.
	 */
	public static final String geniifrontcollectCourse = url + "geniifront/buyCourse.php";

	/**
	 * The New* fields and their neighbours spread across several newPerform, newGroupManagement,
	 * newGroupProduct, newGroupMem and newGroupNotice folders. Each one is still a single
	 * concatenation with url, evaluated once at class initialization.
	 */
	public static final String performHomaPage = url + "newGroupProduct/performHomaPage.php"; //班级列表
	public static final String getGroupList = url + "newPerform/getGroupList.php";//所有业绩小组
	public static final String NewCreateGroup = url + "newPerform/createGroup.php";
	public static final String NewGetBankprov = url + "newPerform/getBankprov.php";
	public static final String NewGetBankareaOne = url + "perform/getBankareaOne.php";
	public static final String NewGetBankList = url + "newPerform/getBankList.php";
	public static final String NewGetAllMembers = url + "newGroupManagement/getAllMembers.php";
	public static final String NewAddGroupMember = url + "newGroupManagement/addGroupMember.php";
	public static final String NewGetAllProList = url + "newGroupProduct/getAllProList.php";
	public static final String NewAddProduct = url + "newGroupProduct/addProduct.php";
	public static final String NewGetAllJobList = url + "newGroupManagement/getAllJobList.php";
	public static final String NewAddJob = url + "newGroupManagement/addJob.php";
	public static final String NewDeleteJob = url + "newGroupManagement/deleteJob.php";
	public static final String NewSetMemberJob = url + "newGroupManagement/setMemberJob.php";
	public static final String NewBindGroup = url + "newPerform/bindGroup.php";
	public static final String NewGetGroupInfo = url + "newGroupManagement/getGroupInfo.php";
	public static final String NewChangeRole = url + "newGroupManagement/changeRole.php";
	public static final String NewSetObserver = url + "newGroupManagement/setObserver.php";
	public static final String NewDeleteProduct = url + "newGroupProduct/deleteProduct.php";
	public static final String NewUpdateProduct = url + "newGroupProduct/updateProduct.php";
	public static final String NewGetProLibraryList = url + "newGroupProduct/getProLibraryList.php";
	public static final String NewGetMyProList = url + "newGroupMem/getMyProList.php";
	public static final String NewCommitProFinish = url + "newGroupMem/commitProFinish.php";
	public static final String NewGetPerformRanking = url + "newGroupProduct/getPerformRanking.php";
	public static final String NewGetTotalProPerformList = url + "newGroupProduct/getTotalProPerformList.php";
	public static final String NewGetGroupListByArea = url + "newGroupManagement/getGroupListByArea.php";
	public static final String NewOneKeyRank = url + "newGroupManagement/oneKeyRank.php";
	public static final String NewAddNotice = url + "newGroupNotice/addNotice.php";
	public static final String NewGetNoticeDetail = url + "newGroupNotice/getNoticeDetail.php";
	public static final String addProFromLibrary = url + "newGroupManagement/addProFromLibrary.php";
	public static final String getBsaicInfo = url + "newGroupManagement/getBsaicInfo.php";
	public static final String setBsaicInfo = url + "newGroupManagement/setBsaicInfo.php";
	public static final String delMember = url + "newGroupManagement/delMember.php";
	public static final String delGroup = url + "newGroupManagement/delGroup.php";
	public static final String getPerformRecordList = url + "newGroupMem/getPerformRecordList.php";
	public static final String getGoldWay = url + "geniiIndex/getGoldWay.php";
	public static final String vodsendFlower = url + "vod/sendFlower.php";
	public static final String buyLive = url + "vod/buyLive.php";
	public static final String getFinanceNewsList = url + "geniifront/getFinanceNewsList.php";
	public static final String getImportantShateList = url + "geniifront/getImportantShateList.php";
	public static final String teacherAuth = url + "geniiIndex/teacherAuth.php";
	public static final String getCertificateList = url + "newexam/getCertificateList.php";//证书列表
	public static final String buySubject = url + "newexam/buySubject.php";
	public static final String getExamList = url + "newexam/getExamList.php";

	public static final String getQuestionnaireList = url + "newexam/getQuestionnaireList.php";//问卷调查

	public static final String doQuestionnaire = url + "newexam/doQuestionnaire.php";//问卷调查

	public static final String commitQuestionnaire = url + "newexam/commitQuestionnaire.php";//提交问卷调查

	public static final String doSimulatePaper = url + "newexam/doSimulatePaper.php";//模拟试卷

	public static final String upLog = url + "crash/upLog.php";//提交日志

	public static final String getPaperList = url + "newexam/getPaperList.php";//历年试卷列表


	/**
	 * getLiveList_livelist uses the wealthVod/ folder, while getLiveList uses vod/.
	 * wealthVodapplyLive holds the same text as LIVE_APPLY further down, and both differ from
	 * applyLive, which uses vod/.
	 */
	public static final String getLiveList_livelist = url + "wealthVod/getLiveList.php";
	public static final String wealthVodapplyLive = url + "live/applyLive.php";
	public static final String wealthVodgetLiveInfo = url + "live/getLiveInfo.php";

	public static final String getLabelList = url + "wealth/getLabelList.php";
	public static final String signIn = url + "privilege/signIn.php";
	public static final String getClassKZB = url + "geniiCustom/KZB.php";
	public static final String newGroupManagement = url + "newGroupManagement/quitGroup.php";
	public static final String setRealname = url + "app/setRealname.php"; //实名认证
	public static final String getAdInfo = url + "geniiIndex/getAdInfo.php";

	public static final String getClassId = url + "geniiCustom/getClassInfo.php";
	public static final String customIndex = url + "geniiCustom/customIndex.php";
	public static final String updateModuleOrder = url + "geniiCustom/updateModuleOrder.php";
	public static final String resetDefaultOrder = url + "geniiCustom/resetDefaultOrder.php";
	public static final String commonIndex = url + "geniiCommon/commonIndex.php";
	public static final String columnDetail = url + "geniiCustom/columnDetail.php";
	public static final String sectionDetail = url + "geniiCustom/sectionDetail.php";

	//专栏
	public static final String COLUMN_PAY_INFO = url + "geniiCustom/getColumnPayInfo.php";
	public static final String COLUMN_PAY_BUY = url + "geniiCustom/buyColumn.php";

	public static final String zhuanlanList = url + "geniiCustom/getColumnList.php";

	//超市
	public static final String getFreeCourse = url + "geniiCommon/getFreeCourse.php";
	public static final String getCareerTestList = url + "geniiCommon/getCareerTestList.php";
	public static final String getKzSubjectList = url + "geniiCommon/getKzSubjectList.php";

	public static final String delDocument = url + "WealthDocument/delDocument.php";

	public static final String deleteComment = url + "wealth/deleteComment.php";

	public static final String getMyLearnInfo = url + "classLearn/getMyLearnInfo.php";//获取当前班级个人学习信息
	public static final String getClassLearnInfo = url + "classLearn/getClassLearnInfo.php";//获取班级成员学习信息

	public static final String getWwcCourse = url + "classLearn/getWwcCourse.php";//获取学习状态列表

	public static final String getStudentListByZt = url + "classLearn/getStudentListByZt.php";//根据学习状态获取成员信息

	public static final String recordLiveCourseTime = url + "vod/recordLiveCourseTime.php";

	public static final String rechargeProduct = url + "pay/rechargeProduct.php";//充值

	/**
	 * createOrder (pay/ on url), certcreateOrder (cert/ on url) and zs_createOrder (pay/ on
	 * zs_url) are three different addresses. zcreateOrder near the end holds the same text as
	 * createOrder.
	 */
	public static final String createOrder = url + "pay/createOrder.php";

	public static final String certcreateOrder = url + "cert/createOrder.php";

	public static final String getMembal = url + "pay/getMembal.php";

	public static final String dealRecord = url + "pay/dealRecord.php";//交易记录
	public static final String validGold = url + "geniifront/validGold.php";


	public static final String getCourseCommentlayer = url + "wealth/getCourseCommentlayer.php";

	public static final String addCommentLayer = url + "wealth/addCommentLayer.php";

	public static final String deleteCommentlayer = url + "wealth/deleteCommentlayer.php";

	/**
	 * deleteCommentlayer_anti and getChildComment_anti follow the _anti pattern: zs_url plus
	 * video/. Their counterparts deleteCommentlayer and getChildComment use url plus wealth/.
	 * getChildComment points to getCommentDetail.php even though its name differs.
	 */
	public static final String deleteCommentlayer_anti = zs_url + "video/deleteCommentlayer.php";//反馈删除评论

	public static final String getChildComment = url + "wealth/getCommentDetail.php";

	public static final String getChildComment_anti = zs_url + "video/getCommentDetail.php";//反馈获取子评论接口

	//系列课关联接口
	public static final String getSeriesCourseDetail = url + "series/getSeriesCourseDetail.php";

	public static final String collectSeries = url + "series/collectSeries.php";//收藏

	public static final String buySeriesCourse = url + "series/buySeriesCourse.php";//购买

	public static final String addSeriesComment = url + "series/addSeriesComment.php";//评论区
	/**
	 * addAntiSeriesComment and getAntiCourseComment switch to zs_url with video/. addSeriesComment
	 * and getCourseComment stay on url with series/.
	 */
	public static final String addAntiSeriesComment = zs_url + "video/addSeriesComment.php";//反馈评论

	public static final String getCourseComment = url + "series/getCourseComment.php";//系列课评论课程列表
	public static final String getAntiCourseComment = zs_url + "video/getCourseComment.php";//反馈评论课程列表

	public static final String getCommentDetail = url + "series/getCommentDetail.php";

	public static final String recordCourseTime = url + "course/recordCourseTime.php";//同步学习进度

	/**
	 * seriesrecordCourseTime and recordCourseTime share a file name but live in different folders,
	 * series/ and course/, so they are different addresses on the same base.
	 */
	public static final String seriesrecordCourseTime = url + "series/recordCourseTime.php";//系列课同步学习进度

	public static final String getThemeList = url + "series/getThemeList.php";//获取列表主题

	public static final String getSeriesCourseList = url + "series/getSeriesCourseList.php";//获取系列课列表

	public static final String courseReward = url + "series/courseReward.php";//打赏

	public static final String myCollectionList = url + "series/myCollectionList.php";//我的收藏列表

	public static final String cancelCourse = url + "series/cancelCourse.php";

	public static final String getUserSign = url + "app/getUserSign.php";

	public static final String getAllSkin = url + "app/getAllSkin.php";//皮肤中心

	public static final String saveSkin = url + "app/saveSkin.php";//皮肤中心

	public static final String getDailyDetail = url + "showme/getDailyDetail.php";

	public static final String changePhone = url + "app/changePhone.php";//修改手机号

	public static final String share = url + "ping/share.php";

	public static final String getCertInfo = url + "cert/getCertInfo.php";//证书查询

	public static final String getSearchRecord = url + "wealth/getSearchRecord.php";//搜索记录

	public static final String delSearchRecord = url + "wealth/delSearchRecord.php";//删除搜索记录

	//基金资产配置模型
	public static final String getCertToken = url + "app/getCertToken.php";

	//zs_url 接口集合
	public static final String zs_index = zs_url + "cert/newindex.php";
	/**
	 * zs_index and the fields from here up to the anti_ block append to zs_url.
	 * certInfo_getCertInfo points to getNewCertInfo.php, which differs from getCertInfo on url,
	 * whose path is cert/getCertInfo.php.
	 */
	public static final String certInfo_getCertInfo = zs_url + "certInfo/getNewCertInfo.php";//证书信息

	public static final String zs_getDiscussList = zs_url + "discuss/getDiscussList.php";//讨论区

	/**
	 * The _Mine variants of the discuss fields use Cert-named files (getCertDisList,
	 * getCertDiscussDetail, addCertComment, delCertDiscuss, addCertDiscuss) in the same discuss/
	 * folder on zs_url, while the plain variants use the unprefixed file names.
	 */
	public static final String zs_getDiscussList_Mine = zs_url + "discuss/getCertDisList.php";//我的讨论

	public static final String zs_getDiscussDetail = zs_url + "discuss/getDiscussDetail.php";//沙龙详情

	public static final String zs_getDiscussDetail_Mine = zs_url + "discuss/getCertDiscussDetail.php";//我的讨论详情

	public static final String zs_addComment = zs_url + "discuss/addComment.php";//讨论区评论提交

	public static final String zs_addComment_Mine = zs_url + "discuss/addCertComment.php";//我的讨论提交评论

	public static final String zs_addClickGoods = zs_url + "discuss/addClickGoods.php";//讨论区点赞

	public static final String zs_delDiscuss = zs_url + "discuss/delDiscuss.php";//讨论区删除

	public static final String zs_delDiscuss_Mine = zs_url + "discuss/delCertDiscuss.php";//删除我的讨论

	public static final String zs_getThemeList = zs_url + "discuss/getThemeList.php";//主题列表

	public static final String zs_addDiscuss = zs_url + "discuss/addDiscuss.php";//发表讨论

	public static final String zs_addDiscuss_Mine = zs_url + "discuss/addCertDiscuss.php";//发表我的讨论

	public static final String zs_uploadBase64 = zs_url + "upload/uploadBase64.php";//上传Base64图片

	public static final String zs_noticeDetail = zs_url + "message/noticeDetail.php";//消息通知详情

	public static final String zs_infoDetail = zs_url + "message/infoDetail.php";

	public static final String zs_infoDZ = zs_url + "message/infoDZ.php"; //回复点赞

	public static final String zs_getInfoList = zs_url + "message/getInfoList.php";

	public static final String zs_class_index = zs_url + "class/newindex.php";

	public static final String zs_getClassList = zs_url + "class/getClassList.php";

	public static final String zs_getMsgCount = zs_url + "message/getMsgCount.php";

	public static final String zs_getMyMsg = zs_url + "message/getMyMsg.php";

	public static final String zs_getNoticList = zs_url + "message/getNoticList.php";

	public static final String zs_getMsgDetail = zs_url + "message/getMsgDetail.php";

	public static final String zs_getMarketList = zs_url + "market/getMarketList.php";

	public static final String zs_getSeriesList = zs_url + "wkxx/getSeriesList.php";

	/**
	 * zs_anti_getSeriesList appends video/getSeriesList.php, while zs_getSeriesList appends
	 * wkxx/getSeriesList.php; both sit on zs_url.
	 */
	public static final String zs_anti_getSeriesList = zs_url + "video/getSeriesList.php";

	public static final String zs_getWorkList = zs_url + "work/getWorkList.php";//我的作业列表接口

	public static final String zs_delWork = zs_url + "work/delWork.php";//删除已经提交作业

	public static final String zs_getWorkDetail = zs_url + "work/getWorkDetail.php";//作业详情

	public static final String zs_courseList = zs_url + "column/courseList.php";//课程列表

	public static final String zs_getColumnList = zs_url + "column/getColumnList.php";//专栏列表

	public static final String zs_orderInfo = zs_url + "pay/orderInfo.php";//订单信息

	public static final String zs_cert_orderInfo = zs_url + "pay/getProductInfo.php";//证书订单信息

	public static final String zs_createOrder = zs_url + "pay/createOrder.php";//支付接口

	public static final String zs_getExamApplyInfo = zs_url + "certInfo/getExamApplyInfo.php";//证书申请报名详情

	public static final String zs_getUserInfo = zs_url + "certInfo/getUserInfo.php";//证书申请页面个人信息接口

	public static final String zs_getAreaInfo = zs_url + "certInfo/getAreaInfo.php";//证书申请页面地区接口

	public static final String zs_getExamApply = zs_url + "certInfo/getExamApply.php";//获取证书申请考试项目

	/**
	 * zs_submitUserApplyInfo uses the class/ folder and zs_submitFJBUserApplyInfo uses certInfo/.
	 * They share a Chinese note but are different addresses.
	 */
	public static final String zs_submitUserApplyInfo = zs_url + "class/submitUserApplyInfo.php";//提交信息和考试

	public static final String zs_submitFJBUserApplyInfo = zs_url + "certInfo/submitFJBUserApplyInfo.php";//提交信息和考试

	public static final String zs_getScoreList = zs_url + "certInfo/getScoreList.php";//分级宝报名-获取考试成绩

	public static final String zs_applyCertStatus = zs_url + "certInfo/applyCertStatus.php";

	public static final String zs_bkExamSign = zs_url + "certInfo/bkExamSign.php";//补考预约签字考试

	public static final String zs_getNewCertAddress = zs_url + "certInfo/getNewCertAddress.php";//证书邮寄地址

	public static final String zs_addOrModifyAddress = zs_url + "certInfo/addOrModifyAddress.php";//增加邮寄地址

	public static final String zs_getAddressList = zs_url + "certInfo/getAddressList.php";//获取邮寄地址列表

	public static final String zs_certAddressInfo = zs_url + "certInfo/certAddressInfo.php";//证书邮寄地址信息

	public static final String zs_delAddress = zs_url + "certInfo/delAddress.php";//删除邮寄地址

	public static final String zs_applyCertAddress = zs_url + "certInfo/applyCertAddress.php";//申请证书邮寄

	public static final String zs_getExpInfo = zs_url + "certInfo/getExpInfo.php";//物流详情查询

	public static final String zs_newWork = zs_url + "work/newWork.php";//提交作业

	public static final String zs_work_addComment = zs_url + "work/addComment.php";

	public static final String zs_addReport = zs_url + "report/addReport.php";

	public static final String zs_getExamList = zs_url + "newexam/getExamList.php";// 考试列表

	public static final String zs_examFirstPage = zs_url + "newexam/getExamPage.php";//获取课程考试数据

	public static final String zs_getPracQues = zs_url + "newexam/getPracQues.php";//获取随机练题

	public static final String zs_commitPracQues = zs_url + "newexam/commitPracQues.php";//提交组卷

	public static final String zs_collectoperate = zs_url + "newexam/collectOperate.php";//收藏试题

	public static final String zs_getQuesTypeNumList = zs_url + "newexam/getQuesTypeNumList.php";//题目类型数量

	public static final String zs_wrongList = zs_url + "newexamWrongs/wrongList.php";//错题列表

	public static final String zs_getQuesListByType = zs_url + "newexam/getQuesListByType.php";//按题型获取题目

	public static final String zs_getWrongListByType = zs_url + "newexamWrongs/getWrongListByType.php";//错题记录

	public static final String zs_deleteWrongRecord = zs_url + "newexamWrongs/deleteWrongRecord.php";//删除错题记录

	public static final String zs_getClassPaperList = zs_url + "newexam/getClassPaperList.php";//历年试卷

	/**
	 * zs_getClassPaperLists holds exactly the same text as zs_getClassPaperList above it, so code
	 * using either field reaches the same address.
	 */
	public static final String zs_getClassPaperLists = zs_url + "newexam/getClassPaperList.php";//历年试卷

	public static final String zs_getPaperQuesList = zs_url + "newexam/getPaperQuesList.php";//历年试题

	public static final String zs_getPaperList = zs_url + "newexam/getPaperList.php";//周考模考练习考试 列表

	public static final String zs_commitPaper = zs_url + "newexam/commitPaper.php";//提交做题

	public static final String zs_doClassPaper = zs_url + "newexam/doClassPaper.php";//历年试卷提交

	public static final String zs_doQuestionnaire = zs_url + "newexam/doQuestionnaire.php";//问卷调查

	public static final String zs_doSimulatePaper = zs_url + "newexam/doSimulatePaper.php";//模拟试卷

	public static final String zs_keepPaper = zs_url + "newexam/keepPaper.php";//暂存

	public static final String zs_commitQuestionnaire = zs_url + "newexam/commitQuestionnaire.php";//提交问卷

	public static final String zs_getExamQuestion = zs_url + "learnexam/getExamQuestion.php";//连战连捷选择题

	public static final String zs_commitAnswer = zs_url + "learnexam/commitAnswer.php";//提交作答情况

	public static final String zs_getDajx = zs_url + "learnexam/getDajx.php";//考试结果界面

	public static final String zs_courseDetail = zs_url + "column/courseDetail.php";//课程详情

	public static final String zs_getStCourseDetail = zs_url + "cert/getStCourseDetail.php";//课程体系详情

	public static final String zs_getMarketDetail = zs_url + "market/getMarketDetail.php";//专栏详情

	public static final String zs_collect = zs_url + "market/collect.php";//点赞收藏专栏

	public static final String zs_recordLastCourse = zs_url + "market/recordLastCourse.php";//最后一次看的视频

	public static final String zs_getSeriesDetail = zs_url + "wkxx/getSeriesDetail.php";//微课详情

	public static final String zs_anti_getSeriesDetail = zs_url + "video/getSeriesDetail.php";//反馈区微课详情

	public static final String zs_WK_recordLastCourse = zs_url + "wkxx/recordLastCourse.php";//最后一次看的视频

	/**
	 * zs_anti_recordLastCourse holds the same wkxx/ path as zs_WK_recordLastCourse, not a video/
	 * path like most _anti fields. Editing one of the two leaves the other as it is.
	 */
	public static final String zs_anti_recordLastCourse = zs_url + "wkxx/recordLastCourse.php"; //反馈区最后一次看的视频

	public static final String zs_WK_collect = zs_url + "wkxx/collect.php";//点赞收藏

	public static final String zs_getCourseQues = zs_url + "wkxx/getCourseQues.php";//练题

	public static final String zs_commitCourseQues = zs_url + "wkxx/commitCourseQues.php";//提交做题

	public static final String zs_wkxx_getDajx = zs_url + "wkxx/getDajx.php";//答案解析

	public static final String zs_zxks_getExamList = zs_url + "zxks/getExamList.php";//在线考试列表

	public static final String zs_zxks_checkExamStatus = zs_url + "zxks/checkExamStatus.php";//在线考试状态检查

	public static final String zs_zxks_getExamSubjectList = zs_url + "zxks/getExamSubjectList.php";//考试项目

	/**
	 * doZXKSPaper, getJczsTheme, getJczsList and getJczsDetail have no zs_ prefix but still append
	 * to zs_url. This is one more case where only the initializer shows the base.
	 */
	public static final String doZXKSPaper = zs_url + "newexam/doZXKSPaper.php";//在线考试考试

	public static final String getJczsTheme = zs_url + "jczs/getJczsTheme.php";//基础指示主题

	public static final String getJczsList = zs_url + "jczs/getJczsList.php";//基础指示列表

	public static final String getJczsDetail = zs_url + "jczs/getJczsDetail.php";//基础指示详情

	//基金反馈的额接口变换开始

	public static final String anti_getTkPage = zs_url + "fjbtk/getTkPage.php"; //题库列表

	/**
	 * The anti_ block uses zs_url with the fjbtk/ folder for question-bank calls and fjb/ for exam
	 * calls, alongside the zxks/ versions above that have the same file names.
	 */
	public static final String anti_getPracQues = zs_url + "fjbtk/getPracQues.php"; //题目

	public static final String anti_commitPracQues = zs_url + "fjbtk/commitPracQues.php";//提交组卷

	public static final String anti_getExamList = zs_url + "fjb/getExamList.php"; //考试列表

	public static final String anti_checkExamStatus = zs_url + "fjb/checkExamStatus.php";//考试状态检查

	public static final String anti_getExamSubjectList = zs_url + "fjb/getExamSubjectList.php";//考试项目

	//基金反馈的额接口变换结束

	public static final String getOrderList = url + "orderMng/getOrderList.php";//订单物流

	/**
	 * The book store fields go back to url. orderInfo here is bookStore/orderInfo.php on url,
	 * while zs_orderInfo is pay/orderInfo.php on zs_url. Likewise delAddress and zs_delAddress are
	 * different folders on different bases.
	 */
	public static final String orderInfo = url + "bookStore/orderInfo.php";//订单信息

	public static final String getShopList = url + "bookStore/index.php";//书店首页列表

	public static final String bookInfo = url + "bookStore/bookInfo.php";

	public static final String getBookComment = url + "bookStore/getBookComment.php";

	public static final String getBookCommentDetail = url + "bookStore/getCommentDetail.php";

	public static final String addBookComment = url + "bookStore/addBookComment.php";

	public static final String buyBookInfo = url + "bookStore/buyBookInfo.php";

	public static final String addressList = url + "bookStore/addressList.php"; //地址列表

	/**
	 * getAreaInfo appends app/getAreaInfo.php to url, while zs_getAreaInfo appends
	 * certInfo/getAreaInfo.php to zs_url.
	 */
	public static final String getAreaInfo = url + "app/getAreaInfo.php";

	public static final String addAddress = url + "bookStore/addAddress.php"; //添加地址

	public static final String modifyAddress = url + "bookStore/modifyAddress.php"; //修改地址

	public static final String delAddress = url + "bookStore/delAddress.php"; //删除地址

	public static final String createBookOrder = url + "pay/createBookOrder.php"; //后台创建订单

	/**
	 * SIGN_IN_INFO and the uppercase learnreport fields after it are computed from url like their
	 * lowercase neighbours. Despite the constant-style names, they are not inlined into callers.
	 */
	public static final String SIGN_IN_INFO = url + "person/getSignInfo.php";

	//学习总结接口
	public static final String STUDY_REPORT_THEME = url + "learnreport/getReportTheme.php";//主题选择

	public static final String STUDY_REPORT_DETAILS = url + "learnreport/myReport.php";//学习总结详情

	public static final String LEVEL_TYPE = url + "learnreport/getLevelType.php";//级别选择

	public static final String MOD_LEVEL_TYPE = url + "learnreport/modLevelType.php";//级别修改

	public static final String THEME_RANK = url + "learnreport/getThemeRank.php";//排行榜列表

	public static final String THEME_RANK_LIKE = url + "learnreport/clickgood.php";//排行榜点赞

	public static final String STUDY_REPORT_SHARE = url + "learnreport/shareInfo.php";//学习总结分享

	public static final String VIP_PRODUCT = url + "pay/vipProduct.php";

	public static final String LIVE_APPLY = url + "live/applyLive.php";

	public static final String lcs_index = url + "lcsindex/index.php";//悦享祥云主页

	public static final String getModuleByType = url + "lcsindex/getModuleByType.php";//悦享祥云模块内容

	public static final String setLike = url + "lcsindex/setLike.php";//悦享祥云点赞

	public static final String getYxhsList = url + "lcsindex/getYxhsList.php";//悦享祥云--悦享厚生

	public static final String getGrczPage = url + "lcsindex/getGrczPage.php";//悦享祥云--个人成长课程详情

	public static final String getMyMedal = url + "lcsindex/getMyMedal.php";//悦享祥云--个人成长个人主页

	public static final String getReport = url + "lcsindex/getReport.php";//悦享祥云--个人成长我的成长报告

	public static final String recordLcsTime = url + "lcsindex/recordLcsTime.php";//悦享祥云--个人成长播放进度记录

	/**
	 * playMedia holds lcsindex/playMrcx.php. The field name and the file name differ, so go by the
	 * value.
	 */
	public static final String playMedia = url + "lcsindex/playMrcx.php";//悦享祥云--上传本地推荐音频

	public static final String getJJYJY = url + "lcsindex/getJJYJY.php";//悦享祥云--家家有金柚

	public static final String getDailylist = url + "geniiCommon/getDailylist.php";//金日报线下活动


	public static final String getClassSeriesCourseList = url + "series/getClassSeriesCourseList.php";//班级系列课列表

	public static final String getClassSeriesCourseDetail = url + "series/getClassSeriesCourseDetail.php";//班级系列课详情

	/**
	 * zcommonIndex, zcustomIndex, zgetMemInfo, zgetClassSeriesCourseList and
	 * zgetClassSeriesCourseDetail hold the same text as commonIndex, customIndex, getMemInfo,
	 * getClassSeriesCourseList and getClassSeriesCourseDetail. zindex differs from index: it uses
	 * fundIndex/ instead of geniiIndex/.
	 */
	public static final String zcommonIndex = url + "geniiCommon/commonIndex.php";
	public static final String zcustomIndex = url + "geniiCustom/customIndex.php";
	public static final String zindex = url + "fundIndex/index.php";
	public static final String zgetMemInfo = url + "app/getMemInfo.php";
	public static final String zgetClassSeriesCourseList = url + "series/getClassSeriesCourseList.php";//班级系列课列表
	public static final String zgetClassSeriesCourseDetail = url + "series/getClassSeriesCourseDetail.php";//班级系列课详情

	public static final String createSeriesOrder = url + "pay/createSeriesOrder.php";//配资生成班级系列课订单
	/**
	 * zgetCourseComment, zaddSeriesComment and zcollectSeries hold the same text as
	 * getCourseComment, addSeriesComment and collectSeries. Each member of these pairs must be
	 * edited separately.
	 */
	public static final String zgetCourseComment = url + "series/getCourseComment.php";//班级系列课评论
	public static final String zaddSeriesComment = url + "series/addSeriesComment.php";//班级系列课发表评论
	public static final String zcollectSeries = url + "series/collectSeries.php";//班级系列课点赞

	public static final String course_courseDetail = url + "course/courseDetail.php";//广场智库课程详情

	//点睛体系摘要说明
	public static final String getXXFBInfo = url + "course/getInfo.php";

	public static final String wjList = url + "wj/wjList.php";

	/**
	 * examGetCtjjx uses the exam/ folder and getCtjjx uses dt/. They share a file name but are
	 * different addresses.
	 */
	public static final String examGetCtjjx = url + "exam/getCtjjx.php";//班级系列课答题结果

	public static final String getCtjjx = url + "dt/getCtjjx.php";//日测连测结果查看

	public static final String vaildQuest = url + "dt/vaildQuest.php";//日测连测题目验证

	//智库班级测试
	public static final String zdoClassPaper = url + "exam/doClassPaper.php";

	/**
	 * zdoClassPaper, zkeepPaper and zcommitPaper use the exam/ folder, while doClassPaper,
	 * keepPaper and commitPaper use newexam/, and the zs_ versions use newexam/ on zs_url. That
	 * gives three sets of addresses for the same file names.
	 */
	public static final String zkeepPaper = url + "exam/keepPaper.php";

	public static final String zcommitPaper = url + "exam/commitPaper.php";

	public static final String doDailyPaper = url + "dt/doDailyPaper.php";

	public static final String doSpecialPaper = url + "dt/doSpecialPaper.php";

	public static final String examGetCtjList = url + "exam/getCtjList.php";//获取试卷结果列表

	public static final String commitDailyPaper = url + "dt/commitDailyPaper.php";

	public static final String commitSpecialPaper = url + "dt/commitSpecialPaper.php";

	public static final String addExamByPcode = url + "exam/addExamByPcode.php";//兑换码方式提交考试

	public static final String getExamDetail = url + "exam/getExamDetail.php";//获取考试详情

	public static final String doExamPaper = url + "exam/doExamPaper.php";//游客预览考试

	public static final String validExamStart = url + "exam/validExamStart.php";//验证考试是否可以开始

	/**
	 * zgetExamList uses exam/ on url, getExamList uses newexam/ on url, and zs_getExamList uses
	 * newexam/ on zs_url.
	 */
	public static final String zgetExamList = url + "exam/getExamList.php";//考试列表

	public static final String examGetSubjectRecordList = url + "exam/getSubjectRecordList.php";//历史考试记录

	public static final String zxList = url + "geniiCommon/zxList.php";//广场、超市、班级首页最新课程

	public static final String getNewAuthInfo = url + "authen/getNewAuthInfo.php";//新认证

	/**
	 * zgetCertInfo uses pay/getCertInfo.php, which differs from getCertInfo in the cert/ folder.
	 * zcreateOrder repeats createOrder's exact text.
	 */
	public static final String zgetCertInfo = url + "pay/getCertInfo.php";
	public static final String zcreateOrder = url + "pay/createOrder.php";


	/**
	 * zcollectOperate uses the collect/ folder, a third path alongside collectOperate
	 * (profession/) and collectoperate (newexam/).
	 */
	public static final String zcollectOperate = url + "collect/collectOperate.php";//收藏和取消收藏操作
	public static final String getCollectionList = url + "collect/collectList.php";//收藏列表


	/**
	 * questionPaper shares the wj/ folder with wjList. Like every url-based field, it is fixed
	 * when the class initializes.
	 */
	public static final String questionPaper = url + "wj/questionPaper.php";


}
