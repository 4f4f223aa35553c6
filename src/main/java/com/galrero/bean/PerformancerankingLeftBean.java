/*
 * Carries one entry of a ranking list as strings only: identity fields, a set of totals split by
 * period, and a product total, each exposed through an unvalidated getter and setter. Nothing is
 * computed here; the code that fills the bean and the code that renders it decide which fields
 * matter for a given list, and fields nobody sets stay empty.
 */
package com.galrero.bean;

//绩效管理绩效排行活动中左边
public class PerformancerankingLeftBean {
    /**
     * All fields default to "", so a row filled from partial data still returns non-null strings
     * for the untouched fields; a setter given null will store null.
     */
    private String name="";
    /**
     * The rank is kept as text, so ordering or arithmetic on it needs parsing by the caller; for
     * example "10" sorts before "9" when compared as strings.
     */
    private String ranking="";
    private String pro_id="";
    private String pro_name="";
    private String short_term="";
    private String unit="";
    private String sum_perform="";

    //活动排行榜
    private String total_yeji="";
    /**
     * The period totals are independent fields; none is summed from another here, so keeping them
     * consistent is the job of whoever sets them.
     */
    private String total_jifen="";
    private String total_day="";
    private String total_week="";
    private String total_month="";
    private String total_season="";
    private String total_year="";
    //产品排行榜
    private String pro_plan_total="";

    /**
     * Stored without trimming or checks, so an identifier compared with equals must match exactly,
     * including case and whitespace.
     */
    private String memid="";

    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public String getPro_plan_total() {
        return pro_plan_total;
    }

    public void setPro_plan_total(String pro_plan_total) {
        this.pro_plan_total = pro_plan_total;
    }

    public String getTotal_yeji() {
        return total_yeji;
    }

    public void setTotal_yeji(String total_yeji) {
        this.total_yeji = total_yeji;
    }

    public String getTotal_jifen() {
        return total_jifen;
    }

    public void setTotal_jifen(String total_jifen) {
        this.total_jifen = total_jifen;
    }

    public String getTotal_day() {
        return total_day;
    }

    public void setTotal_day(String total_day) {
        this.total_day = total_day;
    }

    public String getTotal_week() {
        return total_week;
    }

    public void setTotal_week(String total_week) {
        this.total_week = total_week;
    }

    public String getTotal_month() {
        return total_month;
    }

    public void setTotal_month(String total_month) {
        this.total_month = total_month;
    }

    public String getTotal_season() {
        return total_season;
    }

    public void setTotal_season(String total_season) {
        this.total_season = total_season;
    }

    public String getTotal_year() {
        return total_year;
    }

    public void setTotal_year(String total_year) {
        this.total_year = total_year;
    }

    public String getSum_perform() {
        return sum_perform;
    }

    public void setSum_perform(String sum_perform) {
        this.sum_perform = sum_perform;
    }

    public String getPro_id() {
        return pro_id;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public String getShort_term() {
        return short_term;
    }

    public void setShort_term(String short_term) {
        this.short_term = short_term;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }
}
