/*
 * Groups three nested records, Shareinfo, SkinInfo and Mem, under one Serializable object, each
 * reached through a getter and replaced through a setter. The outer fields start as fresh empty
 * instances, so a chain such as getMem().getMemname() returns an empty string on a new object
 * instead of throwing. All nested types are static and Serializable, so the whole tree is written
 * together.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetailyModel implements Serializable {
    /**
     * Each sub-object is created per instance, so two DetailyModel objects never share a default
     * Shareinfo, SkinInfo or Mem; setters replace the reference, and a null passed in makes
     * chained getters throw NullPointerException.
     */
    private Shareinfo shareinfo = new Shareinfo();
    private SkinInfo skinInfo = new SkinInfo();
    private Mem mem = new Mem();

    public Shareinfo getShareinfo() {
        return shareinfo;
    }

    public void setShareinfo(Shareinfo shareinfo) {
        this.shareinfo = shareinfo;
    }

    public SkinInfo getSkinInfo() {
        return skinInfo;
    }

    public void setSkinInfo(SkinInfo skinInfo) {
        this.skinInfo = skinInfo;
    }

    public Mem getMem() {
        return mem;
    }

    public void setMem(Mem mem) {
        this.mem = mem;
    }


    /**
     * Two String fields, js and title; js is stored as plain text and nothing here runs or parses
     * it.
     */
    public static class Shareinfo implements Serializable {
        private String js = "";
        private String title = "";

        public String getJs() {
            return js;
        }

        public void setJs(String js) {
            this.js = js;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class SkinInfo implements Serializable {
        private String img_url = "";
        private String skin_id = "";

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getSkin_id() {
            return skin_id;
        }

        public void setSkin_id(String skin_id) {
            this.skin_id = skin_id;
        }
    }

    /**
     * Six String fields for one member entry; filepath and photo_path are separate fields and
     * neither is derived from the other.
     */
    public static class Mem implements Serializable {
        private String filepath = "";
        private String intro = "";
        private String job = "";
        private String memname = "";
        private String organization = "";
        private String photo_path = "";

        public String getFilepath() {
            return filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getMemname() {
            return memname;
        }

        public void setMemname(String memname) {
            this.memname = memname;
        }

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public String getPhoto_path() {
            return photo_path;
        }

        public void setPhoto_path(String photo_path) {
            this.photo_path = photo_path;
        }
    }
}
