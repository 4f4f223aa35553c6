/*
 * Holds one record of fund values as strings, together with a return code and message, all exposed
 * through plain getter and setter pairs with no logic between them. Every field starts as an empty
 * string, so a getter returns null only if its setter was given null. An unset field cannot be
 * told apart from one set to empty text.
 */
package com.jallator.bean;

import java.io.Serializable;

/**
 * Implementing Serializable with no declared serialVersionUID means the runtime derives the
 * version from the class shape. Adding, removing or renaming a field therefore breaks reading
 * instances written before the change.
 */
public class DiagnosegroupModel implements Serializable {
    private String returncode ="";
    private String returnmsg ="";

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
    /**
     * Distinct from jjxrfxs declared further down; each has its own accessor pair, and nothing
     * here keeps the two in step.
     */
    private String jjxrfx ="";
    // 基金名称
    private String fund_name ="";
    // 基金类型
    private String fund_type ="";
    // 基金代码
    private String fund_code ="";
    // 风险等级
    private String risk_level ="";
    private String fund_all_name ="";
    // 收益率
    private String ratio ="";
    // 基金管理人
    private String fund_manager ="";
    // 基金规模
    private String asset_size ="";
    // 最新单位净值
    private String unit_net ="";
    private String jjxrfxs ="";

    /**
     * Held as text like every other value, so a caller that needs a number must parse it and
     * handle the empty default.
     */
    private String comp_score ="";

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
