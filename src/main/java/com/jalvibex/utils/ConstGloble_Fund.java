/*
 * Collects the fund module's endpoint URLs and a few key names as public static final strings.
 * Every endpoint is url_fund followed by a script path, so all of them move together when the base
 * changes. TOKEN, CERT_TOKEN and MEMID hold key names, not values. Request classes pass an
 * endpoint as the first argument of MyJsonObjectRequest, for example zhfx_result in
 * zhfx_resultasyn and zhfxbefor in zuhejijinasyn.
 */
package com.jalvibex.utils;

/**
 * All members are static and built only from literals, so each is a compile-time constant that
 * Java copies into the classes that use it. After changing url_fund or a path, recompile those
 * callers too. Several Javadoc labels repeat, such as on calc and calcGroup or on zhfx and
 * savefundzhgm, so tell endpoints apart by their script path.
 */
public class ConstGloble_Fund {	
	/**
	 * url
	 */
	public static final String url_fund ="http://www.fundserver.example/fund_module/";	 
	/**
	 * 理财产品入口
	 */
	public static final  String lccpwy=url_fund+"financial/financialList.php";
	/**
	 * 新增理财产品
	 */
	public static final  String lccptj=url_fund+"financial/addFinancial.php";
	/**
	 * 理财产品编辑
	 */
	public static final  String lccpbj=url_fund+"financial/editFinancial.php";
	/**
	 * 批量删除理财产品
	 */
	public static final  String lccpsc=url_fund+"financial/deleteFinancialMany.php";
	/**
	 * 理财产品详情分析
	 */
	public static final  String lccpfx=url_fund+"financial/compare_lcfx.php";

	/**
	 * 理财产品分析
	 */
	public static final  String fxlccp=url_fund+"fund/query_lcfx.php";
	/**
	 * 您的系统登入码（tokenid）
	 */
	public final static String TOKEN="token";

	/**
	 * 您的系统登入码（tokenid）
	 */
	public final static String CERT_TOKEN="cert_token";
	/**
	 * 客户id
	 */
	public final static String MEMID="memid";
	/*fund*/
	/**
	 * url
	 */
	public static final String search=url_fund+"investment/searchfundbasicdata.php";
	/**
	 * Has no label of its own. getClientNumAndFundNumasyn uses it, and it resolves to url_fund
	 * plus fund/getClientNumAndFundNum.php. The request classes read the token preference with the
	 * literal "token", the same text that TOKEN holds.
	 */
	public static final String getClientNumAndFundNum=url_fund+"fund/getClientNumAndFundNum.php";
	/**
	 * 组合诊断第一步1-2步骤，加入组合
	 */
	public static final String joinzuhe=url_fund+"fund/get_fund_for_zhfx.php";
	/**
	 * 查询最后资金规信息（添加组合）
	 */
	public static final String zlgx=url_fund+"investment/getLastFund.php";
	/**
	 * 智能提醒
	 */
	public static final String isyj=url_fund+"fundWarn/warnTypeAndCount.php";
	/**
	 * 是否关注
	 */
	public static final String ischoose=url_fund+"fund/updatefundfollow.php";
	/**
	 * 收盈益提醒
	 */
	public static final String syyj=url_fund+"fundWarn/profitWarnList.php";
	/**
	 * 事件提醒
	 */
	public static final String sjyj=url_fund+"fundWarn/eventWarnList.php";
	/**
	 * 事件提醒已读
	 */
	public static final String syyjread=url_fund+"fundWarn/setEventWarnRead.php";
	/**
	 * 收益提醒开启
	 */
	public static final String syyjopen=url_fund+"fundWarn/setProfitWarnOpen.php";
	/**
	 * 收盈益提醒关闭
	 */
	public static final String syyjgbjk=url_fund+"fundWarn/setProfitWarnClose.php";
	/**
	 * 	删除预警
	 */
	public static final String delWarn=url_fund+"fundWarn/delWarn.php";
	/**
	 * 收盈益提醒重新购买确认
	 */
	public static final String syyjdone=url_fund+"fundWarn/setProfitWarnDone.php";
	/**
	 * 设置组合
	 */
	public static final String calc=url_fund+"fundSet/calc.php";
	/**
	 * 设置组合
	 */
	public static final String calcGroup=url_fund+"fundSet/calcGroup.php";
	/**
	 * 获取返回时间
	 */
	public static final String fundSet=url_fund+"fundSet/fundTime.php";
	/**
	 * 保存组合新方法
	 */
	public static final String savefundzh=url_fund+"fundSet/savefundzh.php";

	/**
	 * 组合诊断
	 */
	public static final String zhfx=url_fund+"fund/savefundzh_ios.php";
	/**
	 * 组合诊断
	 */
	public static final String savefundzhgm=url_fund+"fund/savefundzhgm.php";
	/**
	 * 基金详情页基础数据
	 */
	public static final String funddetailsbase=url_fund+"fund/dyfx_base_data_one.php";
	/**
	 * 基金详情深度数据
	 */
	public static final String funddepthbase=url_fund+"fund/dyfx_deep_data_new.php";
	/**
	 * 股基债基相似度
	 */
	public static final String jjxzhlx=url_fund+"fund/zhfx_similarity_data.php";
	/**
	 * 综合分析
	 */
	public static final String zhfx_result=url_fund+"fund/zhfx_new.php";
	/**
	 * 综合分析之前的数据
	 */
	public static final String zhfxbefor=url_fund+"fund/zhfx_base_data.php";
	
	/**
	 * 综合分析之前的准备
	 */
	public static final String zhfxquery=url_fund+"fund/zhfx_pre_ios.php";
	
	/**
	 * 基金分析
	 */
	public static final String dyfx_base_data_area=url_fund+"fund/sylzst_new.php";
	/**
	 * 资产配置类型(暂时用不到)
	 */
	public static final String zcpzhlx=url_fund+"fund/zhfx_zcpz_data.php";
	/**
	 * 客户类别
	 */
	public static final String khlbhq=url_fund+"fund/searchfundcif.php";
	/**
	 * 组合基金获取净值
	 */
	public static final String gmfe=url_fund+"fund/get_fund_unit_net.php";
	/**
	 * 客户
	 */
	public static final String kulb=url_fund+"fund/mycif_list_data.php";
	/**
	 *组合
	 */
	public static final String wdkh=url_fund+"fund/fund_manager_list_data.php";
	/**
	 *组合删除
	 */
	public static final String wdkhdel=url_fund+"fund/remove_fund_purchase_by_cifid_many.php";
	/**
	 *我的关注
	 */
	public static final String mychoose=url_fund+"fund/fund_follow_list_data.php";
	/**
	 *定投我的关注
	 */
	public static final String mykingchoose=url_fund+"fund/platform_fund_follow_list_data.php";
	/**
	 *定投储存
	 */
	public static final String savePurchaseWarn=url_fund+"fund/savePurchaseWarn.php";
	/**
	 *组合买入后确定持有份额
	 */
	public static final String updateFundTop=url_fund+"fund/updateFundTop.php";
	/**
	 * 基金持有 和 快速买入
	 */
	public static final String addfund=url_fund+"fund/add_fund_purchase_ios.php";
	/**
	 *卖出
	 */
	public static final String jjsell=url_fund+"fund/sell_fund_purchase.php";
	/**
	 *修改基金持有（C端） 	
	 */
	public static final String xuigai=url_fund+"fund/modify_fund_purchase.php";
	/**
	 *客户已持有基金
	 */
	public static final String yhcjj=url_fund+"fund/query_fund_purchase.php";
	
	/**
	 *客户删除已持有基金
	 */
	public static final String yhdel=url_fund+"fund/remove_fund_purchase_many.php";
	
	/**
	 *获取缓存组合历史
	 */
	public static final String searchhisotory=url_fund+"fund/getFundHit.php";
	
	/**
	 *	清除缓存组合历史
	 */
	public static final String delsearchhisotory=url_fund+"fund/clearFundHit.php";
}
