/*
 * Plain serializable holder of eight string fields, each starting empty, read and replaced through
 * its own getter and setter with no logic.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZSNoticeModel implements Serializable {
    /**
     * The three share_* fields are independent of title and content_url; nothing copies one group
     * into the other.
     */
    private String share_title = "";
    private String share_pic = "";
    private String share_brief = "";
    private String content_url = "";
    private String title = "";
    /**
     * Raw text; no date parsing or format check takes place here.
     */
    private String upload_time = "";
    /**
     * A String, so incrementing or comparing counts requires parsing; "" is the value before any
     * setter runs.
     */
    private String click_num = "";
    private String dz = "";

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public void setShare_pic(String share_pic) {
        this.share_pic = share_pic;
    }

    public String getShare_brief() {
        return share_brief;
    }

    public void setShare_brief(String share_brief) {
        this.share_brief = share_brief;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpload_time() {
        return upload_time;
    }

    public void setUpload_time(String upload_time) {
        this.upload_time = upload_time;
    }

    public String getClick_num() {
        return click_num;
    }

    public void setClick_num(String click_num) {
        this.click_num = click_num;
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

}
