/*
 * Plain serializable data holder with eight fields, each read and replaced through its own getter
 * and setter, plus two nested value types that make up the entries of its two lists. Nothing ties
 * the fields to each other, and no method checks or derives any value.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZSApplyCertStatusModel implements Serializable {
    /**
     * Every String field here starts as an empty string, so its getter returns "" rather than null
     * until a setter stores null.
     */
    private String tjx_file = "";
    /**
     * Starts as an empty ArrayList, and the getter returns this same list, so a caller that adds
     * to it changes this object directly.
     */
    private List<TjxImgBean> tjx_img = new ArrayList<>();
    private String status = "";
    private String msg = "";
    private String yjdz_msg = "";
    private String pic_url = "";
    private String img_path = "";
    private List<CertInfo> certInfo = new ArrayList<>();

    public String getTjx_file() {
        return tjx_file;
    }

    public void setTjx_file(String tjx_file) {
        this.tjx_file = tjx_file;
    }

    public List<TjxImgBean> getTjx_img() {
        return tjx_img;
    }

    /**
     * Stores the caller's list itself without copying it; passing null makes getTjx_img return
     * null from then on.
     */
    public void setTjx_img(List<TjxImgBean> tjx_img) {
        this.tjx_img = tjx_img;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getYjdz_msg() {
        return yjdz_msg;
    }

    public void setYjdz_msg(String yjdz_msg) {
        this.yjdz_msg = yjdz_msg;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public List<CertInfo> getCertInfo() {
        return certInfo;
    }

    public void setCertInfo(List<CertInfo> certInfo) {
        this.certInfo = certInfo;
    }

    /**
     * One entry of tjx_img, holding a single string that starts empty.
     */
    public static class TjxImgBean implements Serializable {
        private String img = "";

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

    }


    /**
     * One name/value pair in certInfo; both strings start empty, and duplicate names are not
     * prevented.
     */
    public static class CertInfo implements Serializable {
        private String name = "";
        private String value = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
