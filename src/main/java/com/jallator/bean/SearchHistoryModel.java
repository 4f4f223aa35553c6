/*
 * Holds one search-history entry (fund code, short name, its spelling, fund type and follow state)
 * plus a reply code and message. All seven fields start as "", and each accessor only stores or
 * returns its field, so an unset entry reads as empty strings.
 */
package com.jallator.bean;

/**
 * 搜索历史 bean
 */
public class SearchHistoryModel {
    private String returncode="";
    private String returnmsg="";
    /**
     * fund_short_spell and fund_short_name are set independently, and the class does not derive
     * one from the other.
     */
    private String fund_short_spell="";
    private String fund_short_name="";
    private String fund_type="";
    private String fund_code="";
    private String isfollow="";

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    public String getFund_short_spell() {
        return fund_short_spell;
    }

    public void setFund_short_spell(String fund_short_spell) {
        this.fund_short_spell = fund_short_spell;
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

    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    public String getIsfollow() {
        return isfollow;
    }

    public void setIsfollow(String isfollow) {
        this.isfollow = isfollow;
    }
}
