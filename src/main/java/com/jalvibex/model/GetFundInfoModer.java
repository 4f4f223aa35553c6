/*
 * Holds one fund's detail record as public string fields, three lists of row objects, and three
 * single nested objects, all built from inner classes of this type. No method computes anything.
 * Each getter returns the stored field or reference, and each setter overwrites it, so data goes
 * in through setters or direct public field writes and comes out through getters. Every string
 * starts as "", every list as an empty ArrayList, and every nested object as a fresh instance, so
 * a new record reads as empty rather than null until a caller stores null.
 */
package com.jalvibex.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class's members.
 * Adding, removing or retyping a field changes it, and copies serialized earlier then fail to
 * deserialize with InvalidClassException. Serialization walks into the lists and nested objects,
 * which is why each inner class also implements Serializable; a row type without it would cause
 * NotSerializableException.
 */
public class GetFundInfoModer implements Serializable {

    /**
     * Every value is kept as text, including counts, ranks, scores and rates such as
     * sametype_count, sametype_rank and comp_score, so a caller needing a number must parse it.
     * Integer.parseInt("") and Double.parseDouble("") both throw NumberFormatException, so check
     * for the empty default first. These fields are public, so direct writes skip the setters,
     * though both routes reach the same storage.
     */
    public String fund_date = "", fund_short_name = "", fund_type = "", v_time_3y = "", num = "", v_time_3m = "", v_time_1m = "",
            haitong_rate = "",fengge_str = "",suitable_score = "", advice_stk_sse50 = "", fund_code = "", sametype_count = "", sametype_rank = "",
            begin_date = "",beyond_standard100 = "", yxhs_detail = "", star_rate = "", similarity_stk_gei = "", v_time_1y = "",
            daily_return_rate = "", company_fund_cnt = "", fund_short_spell = "", similarity_stk_sse50 = "", advice_stk_gei = "", company_id = "",
            manage_scale = "", beyond_standard = "", similarity_stk_csi500 = "", czjy = "", v_time_6m = "", fund_name = "",
            advice_stk_csi500 = "", comp_score = "", dsjy = "", unit_net = "", server_fund_code = "", fund_type_lable = "",
            czjy_short = "",company_name = "", jjjlwdx = "", company_manager_cnt = "",isfollow = "";

    /**
     * The three lists start empty rather than null, so callers can iterate or add without a null
     * check until a setter stores null. The field named list holds List_list rows, list_p holds
     * List_p rows, and list_s holds List_s rows.
     */
    public List<List_p> list_p = new ArrayList<>();
    public List<List_s> list_s = new ArrayList<>();
    public List<List_list> list = new ArrayList<>();

    /**
     * Row type for the field named list. Being a non-static inner class, it can only be created
     * through an existing record, as in outer.new List_list(). Each row keeps a hidden reference
     * to that record, so serializing a row also serializes the whole enclosing record.
     */
    public class List_list implements Serializable {
        /**
         * company_id and jjjlwdx here are separate from the outer record's fields of the same
         * names, and setting one never changes the other.
         */
        public String fund_manager_profile = "", fund_manager_code = "", start_fundwork_time = "", company_id = "",
                fund_manager_name = "", jjjlwdx = "";

        public String getFund_manager_profile() {
            return fund_manager_profile;
        }

        public void setFund_manager_profile(String fund_manager_profile) {
            this.fund_manager_profile = fund_manager_profile;
        }

        public String getFund_manager_code() {
            return fund_manager_code;
        }

        public void setFund_manager_code(String fund_manager_code) {
            this.fund_manager_code = fund_manager_code;
        }

        public String getStart_fundwork_time() {
            return start_fundwork_time;
        }

        public void setStart_fundwork_time(String start_fundwork_time) {
            this.start_fundwork_time = start_fundwork_time;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getFund_manager_name() {
            return fund_manager_name;
        }

        public void setFund_manager_name(String fund_manager_name) {
            this.fund_manager_name = fund_manager_name;
        }

        public String getJjjlwdx() {
            return jjjlwdx;
        }

        public void setJjjlwdx(String jjjlwdx) {
            this.jjjlwdx = jjjlwdx;
        }
    }

    /**
     * Row type stored in list_p. Like every inner class in this file, it needs an enclosing record
     * to be created and keeps a reference to it for its whole life.
     */
    public class List_p implements Serializable {
        /**
         * All four values are strings defaulting to "", so a value the caller never set reads as
         * empty text, not null.
         */
        public String zhouqi = "", jdzf = "", hs_300 = "", pm = "";

        public String getZhouqi() {
            return zhouqi;
        }

        public void setZhouqi(String zhouqi) {
            this.zhouqi = zhouqi;
        }

        public String getJdzf() {
            return jdzf;
        }

        public void setJdzf(String jdzf) {
            this.jdzf = jdzf;
        }

        public String getHs_300() {
            return hs_300;
        }

        public void setHs_300(String hs_300) {
            this.hs_300 = hs_300;
        }

        public String getPm() {
            return pm;
        }

        public void setPm(String pm) {
            this.pm = pm;
        }
    }

    public String getSuitable_score() {
        return suitable_score;
    }

    public void setSuitable_score(String suitable_score) {
        this.suitable_score = suitable_score;
    }

    public String getFengge_str() {
        return fengge_str;
    }

    public void setFengge_str(String fengge_str) {
        this.fengge_str = fengge_str;
    }

    /**
     * Row type stored in list_s. Its fund_code is its own field, independent of the outer record's
     * fund_code, and nothing here keeps the two in step.
     */
    public class List_s implements Serializable {
        /**
         * return_rate and fund_season each have a _text partner. The pairs are stored separately
         * and nothing here derives one from the other, so a caller updating one must update its
         * partner itself.
         */
        public String fund_year = "", s300_rate_data = "", fund_rank_data = "", return_rate = "",
                fund_season = "", return_rate_text = "", fund_season_text = "", fund_code = "";

        public String getFund_year() {
            return fund_year;
        }

        public void setFund_year(String fund_year) {
            this.fund_year = fund_year;
        }

        public String getS300_rate_data() {
            return s300_rate_data;
        }

        public void setS300_rate_data(String s300_rate_data) {
            this.s300_rate_data = s300_rate_data;
        }

        public String getFund_rank_data() {
            return fund_rank_data;
        }

        public void setFund_rank_data(String fund_rank_data) {
            this.fund_rank_data = fund_rank_data;
        }

        public String getReturn_rate() {
            return return_rate;
        }

        public void setReturn_rate(String return_rate) {
            this.return_rate = return_rate;
        }

        public String getFund_season() {
            return fund_season;
        }

        public void setFund_season(String fund_season) {
            this.fund_season = fund_season;
        }

        public String getReturn_rate_text() {
            return return_rate_text;
        }

        public void setReturn_rate_text(String return_rate_text) {
            this.return_rate_text = return_rate_text;
        }

        public String getFund_season_text() {
            return fund_season_text;
        }

        public void setFund_season_text(String fund_season_text) {
            this.fund_season_text = fund_season_text;
        }

        public String getFund_code() {
            return fund_code;
        }

        public void setFund_code(String fund_code) {
            this.fund_code = fund_code;
        }
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    /**
     * begin_date and fund_date are plain strings with no parsing or ordering check, so no date
     * format is enforced and begin_date is not required to come before fund_date.
     */
    public String getFund_date() {
        return fund_date;
    }

    public void setFund_date(String fund_date) {
        this.fund_date = fund_date;
    }

    public String getFund_short_name() {
        return fund_short_name;
    }

    public void setFund_short_name(String fund_short_name) {
        this.fund_short_name = fund_short_name;
    }

    public String getFund_type() {
        return fund_type;
    }

    public void setFund_type(String fund_type) {
        this.fund_type = fund_type;
    }

    public String getV_time_3y() {
        return v_time_3y;
    }

    public void setV_time_3y(String v_time_3y) {
        this.v_time_3y = v_time_3y;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getV_time_3m() {
        return v_time_3m;
    }

    public void setV_time_3m(String v_time_3m) {
        this.v_time_3m = v_time_3m;
    }

    public String getV_time_1m() {
        return v_time_1m;
    }

    public void setV_time_1m(String v_time_1m) {
        this.v_time_1m = v_time_1m;
    }

    public String getHaitong_rate() {
        return haitong_rate;
    }

    public void setHaitong_rate(String haitong_rate) {
        this.haitong_rate = haitong_rate;
    }

    public String getAdvice_stk_sse50() {
        return advice_stk_sse50;
    }

    public void setAdvice_stk_sse50(String advice_stk_sse50) {
        this.advice_stk_sse50 = advice_stk_sse50;
    }

    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    /**
     * sametype_count and sametype_rank are independent strings, and nothing checks that the rank
     * falls within the count. For example, a rank of "12" with a count of "10" is stored without
     * complaint.
     */
    public String getSametype_count() {
        return sametype_count;
    }

    public void setSametype_count(String sametype_count) {
        this.sametype_count = sametype_count;
    }

    public String getSametype_rank() {
        return sametype_rank;
    }

    public void setSametype_rank(String sametype_rank) {
        this.sametype_rank = sametype_rank;
    }

    /**
     * beyond_standard100 and beyond_standard are separate fields, and neither setter updates the
     * other.
     */
    public String getBeyond_standard100() {
        return beyond_standard100;
    }

    public void setBeyond_standard100(String beyond_standard100) {
        this.beyond_standard100 = beyond_standard100;
    }

    public String getYxhs_detail() {
        return yxhs_detail;
    }

    public void setYxhs_detail(String yxhs_detail) {
        this.yxhs_detail = yxhs_detail;
    }

    public String getStar_rate() {
        return star_rate;
    }

    public void setStar_rate(String star_rate) {
        this.star_rate = star_rate;
    }

    public String getSimilarity_stk_gei() {
        return similarity_stk_gei;
    }

    public void setSimilarity_stk_gei(String similarity_stk_gei) {
        this.similarity_stk_gei = similarity_stk_gei;
    }

    public String getV_time_1y() {
        return v_time_1y;
    }

    public void setV_time_1y(String v_time_1y) {
        this.v_time_1y = v_time_1y;
    }

    public String getDaily_return_rate() {
        return daily_return_rate;
    }

    public void setDaily_return_rate(String daily_return_rate) {
        this.daily_return_rate = daily_return_rate;
    }

    public String getCompany_fund_cnt() {
        return company_fund_cnt;
    }

    public void setCompany_fund_cnt(String company_fund_cnt) {
        this.company_fund_cnt = company_fund_cnt;
    }

    public String getFund_short_spell() {
        return fund_short_spell;
    }

    public void setFund_short_spell(String fund_short_spell) {
        this.fund_short_spell = fund_short_spell;
    }

    public String getSimilarity_stk_sse50() {
        return similarity_stk_sse50;
    }

    public void setSimilarity_stk_sse50(String similarity_stk_sse50) {
        this.similarity_stk_sse50 = similarity_stk_sse50;
    }

    public String getAdvice_stk_gei() {
        return advice_stk_gei;
    }

    public void setAdvice_stk_gei(String advice_stk_gei) {
        this.advice_stk_gei = advice_stk_gei;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getManage_scale() {
        return manage_scale;
    }

    public void setManage_scale(String manage_scale) {
        this.manage_scale = manage_scale;
    }

    public String getBeyond_standard() {
        return beyond_standard;
    }

    public void setBeyond_standard(String beyond_standard) {
        this.beyond_standard = beyond_standard;
    }

    public String getSimilarity_stk_csi500() {
        return similarity_stk_csi500;
    }

    public void setSimilarity_stk_csi500(String similarity_stk_csi500) {
        this.similarity_stk_csi500 = similarity_stk_csi500;
    }

    /**
     * czjy and czjy_short are stored separately, so setting the full value leaves the short one
     * unchanged.
     */
    public String getCzjy() {
        return czjy;
    }

    public void setCzjy(String czjy) {
        this.czjy = czjy;
    }

    public String getV_time_6m() {
        return v_time_6m;
    }

    public void setV_time_6m(String v_time_6m) {
        this.v_time_6m = v_time_6m;
    }

    public String getFund_name() {
        return fund_name;
    }

    public void setFund_name(String fund_name) {
        this.fund_name = fund_name;
    }

    public String getAdvice_stk_csi500() {
        return advice_stk_csi500;
    }

    public void setAdvice_stk_csi500(String advice_stk_csi500) {
        this.advice_stk_csi500 = advice_stk_csi500;
    }

    public String getComp_score() {
        return comp_score;
    }

    public void setComp_score(String comp_score) {
        this.comp_score = comp_score;
    }

    public String getDsjy() {
        return dsjy;
    }

    public void setDsjy(String dsjy) {
        this.dsjy = dsjy;
    }

    public String getUnit_net() {
        return unit_net;
    }

    public void setUnit_net(String unit_net) {
        this.unit_net = unit_net;
    }

    /**
     * server_fund_code is a separate field from fund_code, and no method here copies one into the
     * other.
     */
    public String getServer_fund_code() {
        return server_fund_code;
    }

    public void setServer_fund_code(String server_fund_code) {
        this.server_fund_code = server_fund_code;
    }

    public String getFund_type_lable() {
        return fund_type_lable;
    }

    public void setFund_type_lable(String fund_type_lable) {
        this.fund_type_lable = fund_type_lable;
    }

    public String getCzjy_short() {
        return czjy_short;
    }

    public void setCzjy_short(String czjy_short) {
        this.czjy_short = czjy_short;
    }

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getJjjlwdx() {
        return jjjlwdx;
    }

    public void setJjjlwdx(String jjjlwdx) {
        this.jjjlwdx = jjjlwdx;
    }

    public String getCompany_manager_cnt() {
        return company_manager_cnt;
    }

    public void setCompany_manager_cnt(String company_manager_cnt) {
        this.company_manager_cnt = company_manager_cnt;
    }

    /**
     * isfollow is text, not a boolean, so callers compare its string value. The "" default means
     * nothing was stored.
     */
    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }


    /**
     * Returns the live list, not a copy, so adding to or removing from the result changes this
     * record directly.
     */
    public List<List_s> getList_s() {
        return list_s;
    }

    /**
     * Replaces the list reference outright, dropping the previous list rather than merging into
     * it. Passing null makes later getList_s calls return null.
     */
    public void setList_s(List<List_s> list_s) {
        this.list_s = list_s;
    }

    public List<List_p> getList_p() {
        return list_p;
    }

    public void setList_p(List<List_p> list_p) {
        this.list_p = list_p;
    }

    /**
     * Accessor pair for the field named list, which holds List_list rows. Like the other list
     * getters, it hands back the stored list itself.
     */
    public List<List_list> getList() {
        return list;
    }

    public void setList(List<List_list> list) {
        this.list = list;
    }

    /**
     * Returns the Fengge object created with this record unless setFengge replaced it. Its fields
     * are edited in place through that reference.
     */
    public Fengge getFengge() {
        return fengge;
    }

    public void setFengge(Fengge fengge) {
        this.fengge = fengge;
    }


    /**
     * Holds three string values in one object. The outer record's fengge_str is a separate field,
     * so updating one does not update the other.
     */
    public class Fengge implements Serializable {
        public String chuangyeban = "";
        public String zhongxiaoban = "";
        public String dapan = "";


        public String getChuangyeban() {
            return chuangyeban;
        }

        public void setChuangyeban(String chuangyeban) {
            this.chuangyeban = chuangyeban;
        }

        public String getZhongxiaoban() {
            return zhongxiaoban;
        }

        public void setZhongxiaoban(String zhongxiaoban) {
            this.zhongxiaoban = zhongxiaoban;
        }

        public String getDapan() {
            return dapan;
        }

        public void setDapan(String dapan) {
            this.dapan = dapan;
        }
    }

    /**
     * This field is declared below its accessors. Java runs instance initializers in declaration
     * order before the constructor body, so the field is already set before any method can run. It
     * is package-private, so code outside com.jalvibex.model reaches it only through getFengge
     * and setFengge.
     */
    Fengge fengge = new Fengge();

    /**
     * Its six fields are package-private, so code in other packages reads and writes them only
     * through the accessors below.
     */
    public class Nltp_text implements Serializable {

        String anti_risk = "";
        String manager = "";
        String stable = "";
        String time = "";
        String asset = "";
        String profit = "";

        public String getAnti_risk() {
            return anti_risk;
        }

        public void setAnti_risk(String anti_risk) {
            this.anti_risk = anti_risk;
        }

        public String getManager() {
            return manager;
        }

        public void setManager(String manager) {
            this.manager = manager;
        }

        public String getStable() {
            return stable;
        }

        public void setStable(String stable) {
            this.stable = stable;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getAsset() {
            return asset;
        }

        public void setAsset(String asset) {
            this.asset = asset;
        }

        public String getProfit() {
            return profit;
        }

        public void setProfit(String profit) {
            this.profit = profit;
        }
    }

    /**
     * Holds several score strings and dates for one fund. Its fund_code and fund_date are its own
     * fields, independent of the outer record's fields of the same names.
     */
    public class Nltp implements Serializable {
        String score_asset = "";
        String fund_date = "";
        String score_time = "";
        String update_time = "";
        String score_anti_risk = "";
        String score_manager = "";
        /**
         * The accessors follow this field's exact name, getSore_profit and setSore_profit, so any
         * code that looks the value up by property name must use that spelling.
         */
        String sore_profit = "";
        String score_stable = "";
        String fund_code = "";

        public String getScore_asset() {
            return score_asset;
        }

        public void setScore_asset(String score_asset) {
            this.score_asset = score_asset;
        }

        public String getFund_date() {
            return fund_date;
        }

        public void setFund_date(String fund_date) {
            this.fund_date = fund_date;
        }

        public String getScore_time() {
            return score_time;
        }

        public void setScore_time(String score_time) {
            this.score_time = score_time;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getScore_anti_risk() {
            return score_anti_risk;
        }

        public void setScore_anti_risk(String score_anti_risk) {
            this.score_anti_risk = score_anti_risk;
        }

        public String getScore_manager() {
            return score_manager;
        }

        public void setScore_manager(String score_manager) {
            this.score_manager = score_manager;
        }

        public String getSore_profit() {
            return sore_profit;
        }

        public void setSore_profit(String sore_profit) {
            this.sore_profit = sore_profit;
        }

        public String getScore_stable() {
            return score_stable;
        }

        public void setScore_stable(String score_stable) {
            this.score_stable = score_stable;
        }

        public String getFund_code() {
            return fund_code;
        }

        public void setFund_code(String fund_code) {
            this.fund_code = fund_code;
        }
    }
    /**
     * Both objects are created as part of building the record, before the constructor body runs,
     * so the getters never return null unless a setter stores it. They are package-private, so
     * outside this package they are reached only through the accessors below.
     */
    Nltp_text nltp_text = new Nltp_text();
    Nltp nltp = new Nltp();

    public Nltp getNltp() {
        return nltp;
    }

    /**
     * Stores the given reference as is, so passing null makes getNltp return null. An Nltp created
     * from another record keeps its hidden reference to that other record, because an inner
     * instance's enclosing object is fixed when it is created.
     */
    public void setNltp(Nltp nltp) {
        this.nltp = nltp;
    }

    public Nltp_text getNltp_text() {
        return nltp_text;
    }

    /**
     * Replaces the reference without copying, so later edits through the caller's reference show
     * up in this record.
     */
    public void setNltp_text(Nltp_text nltp_text) {
        this.nltp_text = nltp_text;
    }
}
