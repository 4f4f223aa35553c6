/*
 * Holds one row of a series list as six String fields, each starting as "" and read or replaced
 * through a plain getter/setter pair; it implements Serializable so instances can be passed whole
 * through Java serialization.
 */
package com.zenvafen.model;

import java.io.Serializable;

public class ZSGetSeriesListModel implements Serializable {
    private String ks = "";
    private String clicknum = "";
    private String pic_path = "";
    private String over_status = "";
    private String title = "";
    private String series_id = "";

    /**
     * ks and clicknum are Strings too, so an unset value is "" and must be handled before parsing
     * as a number.
     */
    public String getKs() {
        return ks;
    }

    public void setKs(String ks) {
        this.ks = ks;
    }

    public String getClicknum() {
        return clicknum;
    }

    public void setClicknum(String clicknum) {
        this.clicknum = clicknum;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getOver_status() {
        return over_status;
    }

    public void setOver_status(String over_status) {
        this.over_status = over_status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }
}
