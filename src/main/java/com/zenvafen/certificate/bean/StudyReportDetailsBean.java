/*
 * Holds one study-report details response as plain fields with getters and setters, plus a nested
 * LevelInfoBean for level data. Every value is a String, even where it looks numeric, so callers
 * must parse numbers themselves, and a value never set stays null. If Gson's default mapping fills
 * the object, each underscored field name must equal its JSON key exactly, and renaming one such
 * as jrpm would leave it null.
 */
package com.zenvafen.certificate.bean;

public class StudyReportDetailsBean {

    private String bzxx_sc;
    private String catestr;
    private String jrpm;
    private String ljxx_sc;
    private String ljxx_ts;
    private String jrxx_sc;
    /**
     * returncode and returnmsg are plain strings, so any success check has to compare text, not
     * numbers.
     */
    private String returncode;
    private String jrxxcg_bfb;
    /**
     * Stays null until it is set, so callers must check it before reading exp or next_level_exp.
     */
    private LevelInfoBean level_info;
    private String ljxx_kc;
    private String returnmsg;
    private String valuestr;

    public String getValuestr() {
        return valuestr;
    }

    public void setValuestr(String valuestr) {
        this.valuestr = valuestr;
    }

    public String getBzxx_sc() {
        return bzxx_sc;
    }

    public void setBzxx_sc(String bzxx_sc) {
        this.bzxx_sc = bzxx_sc;
    }

    public String getCatestr() {
        return catestr;
    }

    public void setCatestr(String catestr) {
        this.catestr = catestr;
    }

    public String getJrpm() {
        return jrpm;
    }

    public void setJrpm(String jrpm) {
        this.jrpm = jrpm;
    }

    public String getLjxx_sc() {
        return ljxx_sc;
    }

    public void setLjxx_sc(String ljxx_sc) {
        this.ljxx_sc = ljxx_sc;
    }

    public String getLjxx_ts() {
        return ljxx_ts;
    }

    public void setLjxx_ts(String ljxx_ts) {
        this.ljxx_ts = ljxx_ts;
    }

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    public String getJrxx_sc() {
        return jrxx_sc;
    }

    public void setJrxx_sc(String jrxx_sc) {
        this.jrxx_sc = jrxx_sc;
    }

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getJrxxcg_bfb() {
        return jrxxcg_bfb;
    }

    public void setJrxxcg_bfb(String jrxxcg_bfb) {
        this.jrxxcg_bfb = jrxxcg_bfb;
    }

    public LevelInfoBean getLevel_info() {
        return level_info;
    }

    public void setLevel_info(LevelInfoBean level_info) {
        this.level_info = level_info;
    }

    public String getLjxx_kc() {
        return ljxx_kc;
    }

    public void setLjxx_kc(String ljxx_kc) {
        this.ljxx_kc = ljxx_kc;
    }

    /**
     * Static nested type, so it can be created on its own without an outer StudyReportDetailsBean
     * instance.
     */
    public static class LevelInfoBean {

        private String msg;
        private String level_logo;
        /**
         * exp and next_level_exp are strings, so compare them only after parsing: as text "9"
         * sorts after "10".
         */
        private String next_level_exp;
        private String exp;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getLevel_logo() {
            return level_logo;
        }

        public void setLevel_logo(String level_logo) {
            this.level_logo = level_logo;
        }

        public String getNext_level_exp() {
            return next_level_exp;
        }

        public void setNext_level_exp(String next_level_exp) {
            this.next_level_exp = next_level_exp;
        }

        public String getExp() {
            return exp;
        }

        public void setExp(String exp) {
            this.exp = exp;
        }
    }
}
