/*
 * Holds compile-time constants for the live and replay features: preference keys, small request
 * codes and server endpoint strings. Most endpoints are the url base joined with a path, so
 * changing url moves them all together. Entries written out in full keep their own host and path
 * and do not follow url. Because these are static final strings and ints, the compiler copies
 * their values into every class that uses them, so those classes must be rebuilt after a change
 * here.
 */
package com.weltevel.utils;

public class ConstGloble_Live {
//	请求域名
	public static final String url = "http://www.vendor.example/live_module/";
	public static final int RECORD_AUDIO = 5;
	public static final int WRITE_EXTERNAL_STORAGE = 1;
	public static final int CAMERA = 2;

	public static final String GOLD = "gold";
	public static final String TOKEN = "token";
	public static final String CERT_TOKEN = "cert_token";
	public static final String MEMID = "memid";
	public static final String HOME_FIND = "home_find";
	public static final String CHAT_SERVER_URL = "http://livepush.vendor.example/";
	public static final String CHAT="chat";
	public static final String GIFT="gift";
	public static final String NUMS="nums";
	public static final String FILEPATH="filepath";
	public static final String START_PLAY = "start_play";
	public static final String SOCKET_TYPE="ZHLCS";

	/**
	 * COLOR, IS_CUSTOM and RGB are the preference keys ChangeColorUtil reads. IS_CUSTOM must hold
	 * "1" before the other two are used; COLOR holds a color string and RGB a comma-separated
	 * triple.
	 */
	public static final String COLOR="color";
	public static final String IS_CUSTOM="is_custom";
	public static final String RGB="rgb";//颜色值
	public static final String share_url="http://app.vendor.example/";//分享地址
	public static final String md_url="http://click.vendor.example/log/c.gif";//埋点

	/**
	 * Built by appending to url, which already ends in a slash, so each path here must not start
	 * with one.
	 */
	public final static String getLatest3Cover=url+"live/getLatest3Cover.php";//最新回放的三个封面图片
	/**
	 * Written out in full, this resolves to the same string as wealthVodapplyLive, but it will not
	 * follow a change to url.
	 */
	public final static String LIVE_APPLY="http://www.vendor.example/live_module/live/applyLive.php";//直播间申请
	public final static String liveStart=url+ "live/liveStart.php";//直播开始
	public final static String liveEnd=url+"live/liveEnd.php";//直播结束
	public final static String getLiveList=url+"live/getLiveList.php";//获取直播列表
	public final static String addLiveComment=url+"live/addLiveComment.php";//发表评论
	public final static String sendFlowerTwo=url+"live/sendGift.php";//送花
	public final static String collectLive=url+"live/collectLive.php";//关注
	public final static String clickgoodtwo=url+"live/clickgood.php";//点赞
	public final static String validGold=url+"appfront/validGold.php";//验证积分
	public final static String addComment=url+"replay/addComment.php";//回放评论发表评论
	public final static String getLiveComment=url+"replay/getLiveComment.php";//回放评论
	public final static String getVideoPlayList=url+"replay/getVideoPlayList.php";//获取老师回放列表
	public final static String recordLiveCourseTime=url+"live/recordLiveCourseTime.php";//回放播放记录
	public final static String delLiveRecord=url+"replay/delLiveRecord.php";//删除回放
	public final static String courseList=url+"myfav/courseList.php";//追课表
	public final static String message=url+"fundWarn/warnNewInfo.php";//个人消息
	public final static String customIndex=url+ "appCustom/customIndex.php";//个人首页
	public final static String commonIndex=url+ "appCommon/commonIndex.php";//首页推荐
	public final static String index=url+ "appIndex/index.php";//首页推荐
	public final static String getMembal=url+"pay/getMembal.php";//个人资产
	public final static String teacherAuth=url+ "appIndex/teacherAuth.php";//教师认证
	public final static String getMemInfo=url+"app/getMemInfo.php";//登录
	public final static String register=url+"app/register.php";//注册
	public final static String upload=url+"app/upload.php";//上传图片
	public final static String getAnalysis=url+"character/getAnalysis.php";//课程分析
	public final static String share=url+"ping/share.php" ;//分享送积分
	/**
	 * Resolves to the same string as getLiveList.
	 */
	public final static String getLiveList_livelist=url+"live/getLiveList.php";//直播列表

	public final static String wealthVodgetLiveInfo = url+"live/getLiveInfo.php";//直播间信息
	/**
	 * These use a different host from url and are written out in full, so changing url leaves them
	 * as they are.
	 */
	public final static String buyLive = "http://app.vendor.example/vod/buyLive.php";//购买直播
	public final static String getRecommendTeacherList = "http://app.vendor.example/vod/getRecommendTeacherList.php";//老师
	public final static String getTeacherTypeList = "http://app.vendor.example/vod/getTeacherTypeList.php";//老师类型
	public final static String commitTeacherInfo = "http://app.vendor.example/vod/commitTeacherInfo.php";
	public final static String checkRole = "http://app.vendor.example/vod/checkRole.php";
	public final static String wealthVodapplyLive = url+"live/applyLive.php";// 预约直播/直播申请
	public final static String appid = "YOUR_APP_ID";

	public static final String getsign = "http://app.vendor.example/cos/getCosSign.php";//前端获取签名
	public static final String appname = "zhlcs";
	public static final String PIC_URL = "http://zhlcs-YOUR_APP_ID.cos.ap-shanghai.myqcloud.com/";
	public static final String jmp_url = "http://app.vendor.example/";

	/**
	 * Equal to addComment, but spelled out in full rather than built from url.
	 */
	public final static String addCommentTwo = "http://www.vendor.example/live_module/replay/addComment.php";//回放评论添加评论

	/**
	 * A relative path with no scheme or host.
	 */
	public static final String Meming= "data/upload/document/1/default_memimg.png";//默认头像
	}
