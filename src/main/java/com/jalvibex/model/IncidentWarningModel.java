/*
 * Holds one warning entry for a fund as private strings behind plain getters and setters. The
 * entry covers its content, date, status, read flag, id, seq value, and a returncode and returnmsg
 * pair.
 */
package com.jalvibex.model;

/**
 * Unlike the other models here, it does not implement Serializable, so writing it with
 * ObjectOutputStream throws NotSerializableException.
 */
public class IncidentWarningModel {

    /**
     * has_read and warn_status are text, not booleans or enums, so callers compare string values.
     * A field never set reads as "" rather than null.
     */
    private String fund_short_name = "", fund_code = "", warn_content = "", warn_date = "", warn_status = "", has_read = "",
            returncode = "", returnmsg = "", warn_id = "",seq = "";

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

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

    public String getWarn_id() {
        return warn_id;
    }

    public void setWarn_id(String warn_id) {
        this.warn_id = warn_id;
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

    public String getWarn_content() {
        return warn_content;
    }

    public void setWarn_content(String warn_content) {
        this.warn_content = warn_content;
    }

    public String getWarn_date() {
        return warn_date;
    }

    public void setWarn_date(String warn_date) {
        this.warn_date = warn_date;
    }

    public String getWarn_status() {
        return warn_status;
    }

    public void setWarn_status(String warn_status) {
        this.warn_status = warn_status;
    }

    public String getHas_read() {
        return has_read;
    }

    public void setHas_read(String has_read) {
        this.has_read = has_read;
    }
}
