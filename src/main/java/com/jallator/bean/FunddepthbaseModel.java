/*
 * Collects many fund detail values into one object of string fields with matching getters and
 * setters. These include name and code, return rate, year and season scale figures, change figures
 * over several horizons, company and manager details, index similarity and advice pairs, and
 * season indicators. Nothing is computed here: each setter stores its argument as given and each
 * getter returns it. Every field starts as an empty string, so an instance that was never filled
 * reads as blank text rather than null.
 */
package com.jallator.bean;

/**
 * Unlike the other two bean classes in this package, it does not implement Serializable, so
 * writing it with Java serialization throws NotSerializableException.
 */
public class FunddepthbaseModel {
    /**
     * Accessor names keep the underscores, so JavaBeans introspection reports properties named
     * like the fields; for example getFund_name decapitalizes to fund_name.
     */
    private String fund_name ="";
    // 基金代码
    private String fund_code ="";
    // 两年收益率
    private String return_rate_text ="";
    // 最近规模调整截止年份
    private String fund_year ="";
    // 最近规模调整截止季度
    private String fund_season ="";
    // 规模变化预测-本年
    private String this_year ="";
    // 规模变化预测-上周
    private String last_week ="";
    // 规模变化预测-上月
    private String last_one_month ="";
    // 规模变化预测-三月
    private String last_three_month ="";
    // 规模变化预测-半年
    private String last_half_year ="";
    // 规模变化预测-一年
    private String last_one_year ="";
    // 规模变化预测-两年
    private String last_two_year ="";
    // 规模变化预测-三年
    private String last_three_year ="";

    // 季度规模
    private String fund_season_text ="";
    // 季度规模
    private String fund_season_text_one ="";
    // 季度规模
    private String fund_season_text_two ="";
    // 季度规模
    private String fund_season_text_three ="";
    // 季度规模
    private String fund_season_text_four ="";
    // 季度规模
    private String fund_season_text_five ="";
    // 季度规模
    private String fund_season_text_six ="";
    // 季度规模
    private String fund_season_text_seven ="";
    // 季度规模
    private String fund_season_text_egiht ="";

    /**
     * Company and manager values are opaque text like the rest. Counts such as company_manager_cnt
     * and company_fund_cnt must be parsed by callers, who must also handle the empty default.
     */
    private String company_name ="";
    /**
     * Kept as a string with no format check, so any date layout the setter receives is stored
     * unchanged.
     */
    private String begin_date ="";
    private String manage_scale ="";
    private String company_manager_cnt ="";
    private String company_fund_cnt ="";
    private String fund_manager_profile ="";

    /**
     * The similarity and advice fields come in pairs per suffix (sse50, gei, csi500). Each is set
     * on its own, so nothing keeps a similarity value and its advice in step.
     */
    private String similarity_stk_sse50 ="";
    private String advice_stk_sse50 ="";
    private String similarity_stk_gei ="";
    private String advice_stk_gei ="";
    private String similarity_stk_csi500 ="";
    private String advice_stk_csi500 ="";
    /**
     * dsjy, jjjlwdx and company_id are plain text like the others and are read and written through
     * their own accessor pairs.
     */
    private String dsjy ="";
    private String jjjlwdx ="";
    private String company_id ="";
    private String star_rate ="";
    private String tv_stylechange_season ="";

    /**
     * These season accessors appear before tv_ls300_season and tv_ranking_season are declared.
     * Java lets a method use a field declared later in the class, so the order has no effect.
     */
    public String getTv_stylechange_season() {
        return tv_stylechange_season;
    }

    public void setTv_stylechange_season(String tv_stylechange_season) {
        this.tv_stylechange_season = tv_stylechange_season;
    }

    public String getTv_ls300_season() {
        return tv_ls300_season;
    }

    public void setTv_ls300_season(String tv_ls300_season) {
        this.tv_ls300_season = tv_ls300_season;
    }

    public String getTv_ranking_season() {
        return tv_ranking_season;
    }

    public void setTv_ranking_season(String tv_ranking_season) {
        this.tv_ranking_season = tv_ranking_season;
    }

    /**
     * Declared after the methods that use them; their empty-string initializers run with the other
     * field initializers when an instance is built, before any accessor can be called.
     */
    private String tv_ls300_season ="";
    private String tv_ranking_season ="";

    public String getStar_rate() {
        return star_rate;
    }

    public void setStar_rate(String star_rate) {
        this.star_rate = star_rate;
    }

    public String getFund_name() {
        return fund_name;
    }

    public void setFund_name(String fund_name) {
        this.fund_name = fund_name;
    }

    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    /**
     * fund_season_text is the first of nine season slots. Its accessors sit here among the basic
     * fund accessors, while the eight numbered ones come at the end.
     */
    public String getFund_season_text() {
        return fund_season_text;
    }

    public void setFund_season_text(String fund_season_text) {
        this.fund_season_text = fund_season_text;
    }

    public String getReturn_rate_text() {
        return return_rate_text;
    }

    public void setReturn_rate_text(String return_rate_text) {
        this.return_rate_text = return_rate_text;
    }

    /**
     * Year and season are stored separately as text; nothing here joins them or checks that the
     * season falls in any range.
     */
    public String getFund_year() {
        return fund_year;
    }

    public void setFund_year(String fund_year) {
        this.fund_year = fund_year;
    }

    public String getFund_season() {
        return fund_season;
    }

    public void setFund_season(String fund_season) {
        this.fund_season = fund_season;
    }

    /**
     * The horizons from this_year to last_three_year are independent fields. Nothing here orders
     * them or checks that a longer horizon is filled when a shorter one is.
     */
    public String getThis_year() {
        return this_year;
    }

    public void setThis_year(String this_year) {
        this.this_year = this_year;
    }

    public String getLast_week() {
        return last_week;
    }

    public void setLast_week(String last_week) {
        this.last_week = last_week;
    }

    public String getLast_one_month() {
        return last_one_month;
    }

    public void setLast_one_month(String last_one_month) {
        this.last_one_month = last_one_month;
    }

    public String getLast_three_month() {
        return last_three_month;
    }

    public void setLast_three_month(String last_three_month) {
        this.last_three_month = last_three_month;
    }

    public String getLast_half_year() {
        return last_half_year;
    }

    public void setLast_half_year(String last_half_year) {
        this.last_half_year = last_half_year;
    }

    public String getLast_one_year() {
        return last_one_year;
    }

    public void setLast_one_year(String last_one_year) {
        this.last_one_year = last_one_year;
    }

    public String getLast_two_year() {
        return last_two_year;
    }

    public void setLast_two_year(String last_two_year) {
        this.last_two_year = last_two_year;
    }

    public String getLast_three_year() {
        return last_three_year;
    }

    public void setLast_three_year(String last_three_year) {
        this.last_three_year = last_three_year;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getManage_scale() {
        return manage_scale;
    }

    public void setManage_scale(String manage_scale) {
        this.manage_scale = manage_scale;
    }

    public String getCompany_manager_cnt() {
        return company_manager_cnt;
    }

    public void setCompany_manager_cnt(String company_manager_cnt) {
        this.company_manager_cnt = company_manager_cnt;
    }

    public String getCompany_fund_cnt() {
        return company_fund_cnt;
    }

    public void setCompany_fund_cnt(String company_fund_cnt) {
        this.company_fund_cnt = company_fund_cnt;
    }

    /**
     * Profile text is stored whole, with no length limit in this class.
     */
    public String getFund_manager_profile() {
        return fund_manager_profile;
    }

    public void setFund_manager_profile(String fund_manager_profile) {
        this.fund_manager_profile = fund_manager_profile;
    }

    public String getSimilarity_stk_sse50() {
        return similarity_stk_sse50;
    }

    public void setSimilarity_stk_sse50(String similarity_stk_sse50) {
        this.similarity_stk_sse50 = similarity_stk_sse50;
    }

    public String getAdvice_stk_sse50() {
        return advice_stk_sse50;
    }

    public void setAdvice_stk_sse50(String advice_stk_sse50) {
        this.advice_stk_sse50 = advice_stk_sse50;
    }

    public String getSimilarity_stk_gei() {
        return similarity_stk_gei;
    }

    public void setSimilarity_stk_gei(String similarity_stk_gei) {
        this.similarity_stk_gei = similarity_stk_gei;
    }

    public String getAdvice_stk_gei() {
        return advice_stk_gei;
    }

    public void setAdvice_stk_gei(String advice_stk_gei) {
        this.advice_stk_gei = advice_stk_gei;
    }

    public String getSimilarity_stk_csi500() {
        return similarity_stk_csi500;
    }

    public void setSimilarity_stk_csi500(String similarity_stk_csi500) {
        this.similarity_stk_csi500 = similarity_stk_csi500;
    }

    public String getAdvice_stk_csi500() {
        return advice_stk_csi500;
    }

    public void setAdvice_stk_csi500(String advice_stk_csi500) {
        this.advice_stk_csi500 = advice_stk_csi500;
    }

    public String getDsjy() {
        return dsjy;
    }

    public void setDsjy(String dsjy) {
        this.dsjy = dsjy;
    }

    public String getJjjlwdx() {
        return jjjlwdx;
    }

    public void setJjjlwdx(String jjjlwdx) {
        this.jjjlwdx = jjjlwdx;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    /**
     * The numbered season slots one through egiht are separate fields rather than an array, so a
     * caller that walks them must call each getter by name in order. Adding a slot means a new
     * field plus its own accessor pair.
     */
    public String getFund_season_text_one() {
        return fund_season_text_one;
    }

    public void setFund_season_text_one(String fund_season_text_one) {
        this.fund_season_text_one = fund_season_text_one;
    }

    public String getFund_season_text_two() {
        return fund_season_text_two;
    }

    public void setFund_season_text_two(String fund_season_text_two) {
        this.fund_season_text_two = fund_season_text_two;
    }

    public String getFund_season_text_three() {
        return fund_season_text_three;
    }

    public void setFund_season_text_three(String fund_season_text_three) {
        this.fund_season_text_three = fund_season_text_three;
    }

    public String getFund_season_text_four() {
        return fund_season_text_four;
    }

    public void setFund_season_text_four(String fund_season_text_four) {
        this.fund_season_text_four = fund_season_text_four;
    }

    public String getFund_season_text_five() {
        return fund_season_text_five;
    }

    public void setFund_season_text_five(String fund_season_text_five) {
        this.fund_season_text_five = fund_season_text_five;
    }

    public String getFund_season_text_six() {
        return fund_season_text_six;
    }

    public void setFund_season_text_six(String fund_season_text_six) {
        this.fund_season_text_six = fund_season_text_six;
    }

    public String getFund_season_text_seven() {
        return fund_season_text_seven;
    }

    public void setFund_season_text_seven(String fund_season_text_seven) {
        this.fund_season_text_seven = fund_season_text_seven;
    }

    /**
     * The accessor pair keeps the field's spelling, so code that refers to this property by name,
     * including introspection, must use egiht as written.
     */
    public String getFund_season_text_egiht() {
        return fund_season_text_egiht;
    }

    /**
     * Last setter in the class; like every other setter it overwrites without checks, so passing
     * null makes the matching getter return null instead of the empty default.
     */
    public void setFund_season_text_egiht(String fund_season_text_egiht) {
        this.fund_season_text_egiht = fund_season_text_egiht;
    }
}
