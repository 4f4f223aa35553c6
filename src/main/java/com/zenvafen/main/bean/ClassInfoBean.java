/*
 * Serializable holder for one server reply: each private field has a plain getter and setter and
 * no other logic. The field names stay in snake_case, so renaming a field changes the key it maps
 * to when the object is filled or written by field name.
 */
package com.zenvafen.main.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape, and
 * adding or removing a field makes older serialized copies unreadable.
 */
public class ClassInfoBean implements Serializable {
    /**
     * Kept as text, so any status check compares strings, and the field is null when the reply
     * omits the key.
     */
    private String code;
    private String url;
    private String msg;
    private String cert_bgimg;
    private String person_bgimg;
    private String class_id;
    /**
     * Also a String, not an int, so a check against it must compare text such as "0" rather than a
     * number.
     */
    private String returncode;
    private String returnmsg;
    private String mrjl;//每日寄语
    private String version_notice;//最新版本提示
    /**
     * An int rather than a boolean, so whatever number arrives is stored unchanged, and the field
     * reads 0 when the key is absent.
     */
    private int show_popout;//是否显示首页广告
    private String show_popout_img;//首页图片路径
    private String msg_bg_img;//消息列表背景图
    private String zcsc;//注册手册
    /**
     * Has no note of its own; read it only through its getter and setter.
     */
    private String lxqd;

    private String jrjl;//今日教练

    /**
     * Like show_popout, this is an int that defaults to 0 when absent, and it is paired with
     * show_new_logo_img below.
     */
    private int show_new_logo;//是否显示新logo
    private String show_new_logo_img;//新logo图片

    /**
     * Stored as a String with no parsing, so callers decide how to read its value.
     */
    private String force_update;

    public String getShow_popout_img() {
        return show_popout_img;
    }

    public void setShow_popout_img(String show_popout_img) {
        this.show_popout_img = show_popout_img;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getZcsc() {
        return zcsc;
    }

    public void setZcsc(String zcsc) {
        this.zcsc = zcsc;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getLxqd() {
        return lxqd;
    }

    public void setLxqd(String lxqd) {
        this.lxqd = lxqd;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCert_bgimg() {
        return cert_bgimg;
    }

    public void setCert_bgimg(String cert_bgimg) {
        this.cert_bgimg = cert_bgimg;
    }

    public String getPerson_bgimg() {
        return person_bgimg;
    }

    public void setPerson_bgimg(String person_bgimg) {
        this.person_bgimg = person_bgimg;
    }

    public String getMrjl() {
        return mrjl;
    }

    public void setMrjl(String mrjl) {
        this.mrjl = mrjl;
    }

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    public int getShow_popout() {
        return show_popout;
    }

    public void setShow_popout(int show_popout) {
        this.show_popout = show_popout;
    }

    public String getVersion_notice() {
        return version_notice;
    }

    public void setVersion_notice(String version_notice) {
        this.version_notice = version_notice;
    }

    public String getMsg_bg_img() {
        return msg_bg_img;
    }

    public void setMsg_bg_img(String msg_bg_img) {
        this.msg_bg_img = msg_bg_img;
    }

    public String getJrjl() {
        return jrjl;
    }

    public void setJrjl(String jrjl) {
        this.jrjl = jrjl;
    }

    public String getForce_update() {
        return force_update;
    }

    public void setForce_update(String force_update) {
        this.force_update = force_update;
    }

    public int getShow_new_logo() {
        return show_new_logo;
    }

    public void setShow_new_logo(int show_new_logo) {
        this.show_new_logo = show_new_logo;
    }

    public String getShow_new_logo_img() {
        return show_new_logo_img;
    }

    public void setShow_new_logo_img(String show_new_logo_img) {
        this.show_new_logo_img = show_new_logo_img;
    }
}
