/*
 * Holds one warning record as fourteen String fields with plain accessors. Ten of them are
 * fund_cif_name, handle_status, fund_buy_date, fund_short_name, fund_code, profit_losses,
 * modifytime, fund_share, fund_cif_id and seq; the other four are limit values. Being
 * Serializable, a record can be passed to another screen in an Intent or a Bundle.
 */
package com.jalvibex.model;

import java.io.Serializable;

public class EarningsWarningModel implements Serializable {

    /**
     * All fields default to an empty string, so getters return "" instead of null unless a setter
     * was passed null.
     */
    private String fund_cif_name = "";
    private String handle_status = "";
    private String fund_buy_date = "";
    private String fund_short_name = "";
    private String fund_code = "";
    private String profit_losses = "";
    private String modifytime = "";
    private String fund_share = "";
    private String fund_cif_id = "";
    private String seq = "";

    /**
     * A separate group of four limits, whose accessors come first in the class. The warn_* and
     * plain *_limit values are independent, and nothing here keeps them consistent with one
     * another or with profit_losses.
     */
    private String warn_profit_limit = "";
    private String warn_losses_limit = "";
    private String losses_limit = "";
    private String profit_limit = "";

    public String getWarn_profit_limit() {
        return warn_profit_limit;
    }

    public void setWarn_profit_limit(String warn_profit_limit) {
        this.warn_profit_limit = warn_profit_limit;
    }

    public String getWarn_losses_limit() {
        return warn_losses_limit;
    }

    public void setWarn_losses_limit(String warn_losses_limit) {
        this.warn_losses_limit = warn_losses_limit;
    }

    public String getLosses_limit() {
        return losses_limit;
    }

    public void setLosses_limit(String losses_limit) {
        this.losses_limit = losses_limit;
    }

    public String getProfit_limit() {
        return profit_limit;
    }

    public void setProfit_limit(String profit_limit) {
        this.profit_limit = profit_limit;
    }

    /**
     * seq is a String, so sorting records by it compares text: "10" comes before "9" unless the
     * caller parses it first.
     */
    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getFund_cif_id() {
        return fund_cif_id;
    }

    public void setFund_cif_id(String fund_cif_id) {
        this.fund_cif_id = fund_cif_id;
    }

    public String getFund_cif_name() {
        return fund_cif_name;
    }

    public void setFund_cif_name(String fund_cif_name) {
        this.fund_cif_name = fund_cif_name;
    }

    public String getHandle_status() {
        return handle_status;
    }

    public void setHandle_status(String handle_status) {
        this.handle_status = handle_status;
    }

    public String getFund_buy_date() {
        return fund_buy_date;
    }

    public void setFund_buy_date(String fund_buy_date) {
        this.fund_buy_date = fund_buy_date;
    }

    public String getFund_short_name() {
        return fund_short_name;
    }

    public void setFund_short_name(String fund_short_name) {
        this.fund_short_name = fund_short_name;
    }

    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    public String getProfit_losses() {
        return profit_losses;
    }

    public void setProfit_losses(String profit_losses) {
        this.profit_losses = profit_losses;
    }

    public String getModifytime() {
        return modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public String getFund_share() {
        return fund_share;
    }

    public void setFund_share(String fund_share) {
        this.fund_share = fund_share;
    }
}
