/*
 * Holds a response status pair and a set of fund fields as plain strings, each with a getter and
 * setter and no other logic. Being Serializable, an instance can be put into an Intent extra or a
 * Bundle and passed between screens.
 */
package com.jalvibex.model;

import java.io.Serializable;

public class DiagnosegroupModel implements Serializable {

    /**
     * Every field starts as an empty string, so a getter returns "" rather than null unless a
     * setter was given null.
     */
    private String returncode = "";
    private String returnmsg = "";
    /**
     * jjxrfx and jjxrfxs are separate fields with separate accessors; setting one never changes
     * the other.
     */
    private String jjxrfx = "";
    private String fund_name = "";
    private String fund_type = "";
    private String fund_code = "";
    private String risk_level = "";
    private String fund_all_name = "";
    /**
     * ratio, asset_size, unit_net and comp_score are Strings stored exactly as set. Any arithmetic
     * or numeric sort needs the caller to parse them first, and the empty default does not parse
     * as a number.
     */
    private String ratio = "";
    private String fund_manager = "";
    private String asset_size = "";
    private String unit_net = "";
    private String jjxrfxs = "";
    private String comp_score = "";

    public String getReturncode() {
        return returncode;
    }

    /**
     * Setters store the value as given, with no trimming or checks.
     */
    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    public String getJjxrfx() {
        return jjxrfx;
    }

    public void setJjxrfx(String jjxrfx) {
        this.jjxrfx = jjxrfx;
    }

    public String getFund_name() {
        return fund_name;
    }

    public void setFund_name(String fund_name) {
        this.fund_name = fund_name;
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

    public String getRisk_level() {
        return risk_level;
    }

    public void setRisk_level(String risk_level) {
        this.risk_level = risk_level;
    }

    public String getFund_all_name() {
        return fund_all_name;
    }

    public void setFund_all_name(String fund_all_name) {
        this.fund_all_name = fund_all_name;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getFund_manager() {
        return fund_manager;
    }

    public void setFund_manager(String fund_manager) {
        this.fund_manager = fund_manager;
    }

    public String getAsset_size() {
        return asset_size;
    }

    public void setAsset_size(String asset_size) {
        this.asset_size = asset_size;
    }

    public String getUnit_net() {
        return unit_net;
    }

    public void setUnit_net(String unit_net) {
        this.unit_net = unit_net;
    }

    public String getJjxrfxs() {
        return jjxrfxs;
    }

    public void setJjxrfxs(String jjxrfxs) {
        this.jjxrfxs = jjxrfxs;
    }

    public String getComp_score() {
        return comp_score;
    }

    public void setComp_score(String comp_score) {
        this.comp_score = comp_score;
    }
}
