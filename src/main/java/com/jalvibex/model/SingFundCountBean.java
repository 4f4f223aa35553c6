/*
 * Collects one fund's cost advice, statistics and returns as formatted strings for display, with
 * no calculation of its own. Every figure, from the counts and maximums to the annualized and
 * index rates, must be computed by the caller before its setter is called. The class implements
 * Serializable, so the whole set of strings can be written and read back as one object.
 */
package com.jalvibex.model;

import java.io.Serializable;

/**
 * 基金的最新成本建议及盈亏统计
 * 
 * 
 */
public class SingFundCountBean implements Serializable {
	/**
	 * No serialVersionUID is declared, so changing any field alters the computed one and earlier
	 * serialized instances fail to load.
	 */
	private String dataanalyze_name = ""; // 投资者类型
	private String pledge = ""; // 质押率配置比例
	/**
	 * Not derived from pledge; the two ratios are set separately and can disagree.
	 */
	private String disposable_pledge = ""; // 可再配置质押率

	/**
	 * These six fields have no comments in the class; like the rest they start empty and are
	 * stored unchanged.
	 */
	private String funddetail_time = "";
	private String tv_fundinput = "";
	private String tv_net_value = "";
	/**
	 * Named without underscores, so the accessors are getFundname and getFundcode, unlike
	 * getFund_code in the other models.
	 */
	private String fundname = "";
	private String fundcode = "";
	private String fund_date = "";

	/**
	 * Each statistic arrives already formatted; the class does no arithmetic, so maximums and
	 * annualized figures must be worked out before setting.
	 */
	private String tv_groupcount_cishu = "";// 申购赎回次数
	private String tv_groupcount_ztr = "";// 最大投入金额
	/**
	 * One field serves either reading in its comment; nothing here records which one a given value
	 * is.
	 */
	private String tv_groupcount_zsy = "";// 最大收益/持有收益
	private String tv_groupcount_blzh = "";// 波动值/年化波动值
	private String tv_groupcount_zsyl = "";// 最大收益率
	private String tv_groupcount_nhsyl = "";// 年化收益率

	private String pledge_one = ""; // 策略配置占比
	/**
	 * basicMoney and totalMoney use camelCase, so their accessors are getBasicMoney and
	 * getTotalMoney.
	 */
	private String basicMoney = "";// 底仓
	private String totalMoney = "";// 总仓
	/**
	 * incomeRate is not computed from basicMoney and totalMoney; all three are set independently.
	 */
	private String incomeRate = "";// 收益率
	private String lineIncomeRate = "";// 年化收益率
	/**
	 * Comparing this with incomeRate as text misleads: "5.2".compareTo("12.0") is positive,
	 * placing 5.2 after 12.0, so parse both first.
	 */
	private String stock300Rate = "";// 沪深300指数收益率

	public String getFund_date() {
		return fund_date;
	}

	public void setFund_date(String fund_date) {
		this.fund_date = fund_date;
	}

	public String getStock300Rate() {
		return stock300Rate;
	}

	public void setStock300Rate(String stock300Rate) {
		this.stock300Rate = stock300Rate;
	}

	public String getBasicMoney() {
		return basicMoney;
	}

	public void setBasicMoney(String basicMoney) {
		this.basicMoney = basicMoney;
	}

	public String getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}

	public String getIncomeRate() {
		return incomeRate;
	}

	public void setIncomeRate(String incomeRate) {
		this.incomeRate = incomeRate;
	}

	public String getLineIncomeRate() {
		return lineIncomeRate;
	}

	public void setLineIncomeRate(String lineIncomeRate) {
		this.lineIncomeRate = lineIncomeRate;
	}

	public String getPledge_one() {
		return pledge_one;
	}

	public void setPledge_one(String pledge_one) {
		this.pledge_one = pledge_one;
	}

	public String getTv_groupcount_cishu() {
		return tv_groupcount_cishu;
	}

	public void setTv_groupcount_cishu(String tv_groupcount_cishu) {
		this.tv_groupcount_cishu = tv_groupcount_cishu;
	}

	public String getTv_groupcount_ztr() {
		return tv_groupcount_ztr;
	}

	public void setTv_groupcount_ztr(String tv_groupcount_ztr) {
		this.tv_groupcount_ztr = tv_groupcount_ztr;
	}

	public String getTv_groupcount_zsy() {
		return tv_groupcount_zsy;
	}

	public void setTv_groupcount_zsy(String tv_groupcount_zsy) {
		this.tv_groupcount_zsy = tv_groupcount_zsy;
	}

	public String getTv_groupcount_blzh() {
		return tv_groupcount_blzh;
	}

	public void setTv_groupcount_blzh(String tv_groupcount_blzh) {
		this.tv_groupcount_blzh = tv_groupcount_blzh;
	}

	public String getTv_groupcount_zsyl() {
		return tv_groupcount_zsyl;
	}

	public void setTv_groupcount_zsyl(String tv_groupcount_zsyl) {
		this.tv_groupcount_zsyl = tv_groupcount_zsyl;
	}

	public String getTv_groupcount_nhsyl() {
		return tv_groupcount_nhsyl;
	}

	public void setTv_groupcount_nhsyl(String tv_groupcount_nhsyl) {
		this.tv_groupcount_nhsyl = tv_groupcount_nhsyl;
	}

	public String getFundname() {
		return fundname;
	}

	public void setFundname(String fundname) {
		this.fundname = fundname;
	}

	public String getFundcode() {
		return fundcode;
	}

	public void setFundcode(String fundcode) {
		this.fundcode = fundcode;
	}

	public String getFunddetail_time() {
		return funddetail_time;
	}

	public void setFunddetail_time(String funddetail_time) {
		this.funddetail_time = funddetail_time;
	}

	public String getTv_fundinput() {
		return tv_fundinput;
	}

	public void setTv_fundinput(String tv_fundinput) {
		this.tv_fundinput = tv_fundinput;
	}

	public String getTv_net_value() {
		return tv_net_value;
	}

	public void setTv_net_value(String tv_net_value) {
		this.tv_net_value = tv_net_value;
	}

	public String getDataanalyze_name() {
		return dataanalyze_name;
	}

	public void setDataanalyze_name(String dataanalyze_name) {
		this.dataanalyze_name = dataanalyze_name;
	}

	public String getPledge() {
		return pledge;
	}

	public void setPledge(String pledge) {
		this.pledge = pledge;
	}

	public String getDisposable_pledge() {
		return disposable_pledge;
	}

	public void setDisposable_pledge(String disposable_pledge) {
		this.disposable_pledge = disposable_pledge;
	}
}
