/*
 * Groups several nested records and two lists into one serializable object, plus a message string.
 * The constructor fills every part except msg with a fresh empty object or list, and each nested
 * type starts all its strings as "", so code reading a new model gets empty values instead of
 * null; only msg starts null. Setters replace a part wholesale and accept null, after which the
 * matching getter returns null.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CertInfoModel implements Serializable {

    /**
     * These fields are package-private. Other classes in com.zenvafen.model can read and write
     * them directly, skipping the setters.
     */
    CertZt certZt;
    CertInfo certInfo;
    String msg;
    Xqcp xqcp;
    /**
     * Both list element types implement Serializable, which the model needs because serializing it
     * writes every element.
     */
    List<Xgtj> xgtj;
    List<St_course> st_course;

    /**
     * This is what sets up the non-null starting state. Java serialization does not call this
     * constructor when it rebuilds an instance, so after deserialization each part holds whatever
     * was written, null included.
     */
    public CertInfoModel(){
        // ArrayList is itself Serializable, which keeps the whole model writable; each list starts
        // empty, so iterating over a new model does nothing.
        st_course = new ArrayList<>();
        xgtj = new ArrayList<>();
        certInfo = new CertInfo();
        certZt = new CertZt();
        xqcp = new Xqcp();
    }

    /**
     * Returns null on a new model, unlike every other getter here, because the constructor leaves
     * msg unset.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Xqcp getXqcp() {
        return xqcp;
    }

    public void setXqcp(Xqcp xqcp) {
        this.xqcp = xqcp;
    }

    public CertZt getCertZt() {
        return certZt;
    }

    public void setCertZt(CertZt certZt) {
        this.certZt = certZt;
    }

    public CertInfo getCertInfo() {
        return certInfo;
    }

    public void setCertInfo(CertInfo certInfo) {
        this.certInfo = certInfo;
    }

    /**
     * Returns the live list, not a copy, so items added through it stay in this model and later
     * callers see them.
     */
    public List<Xgtj> getXgtj() {
        return xgtj;
    }

    /**
     * Stores the given list by reference; passing null undoes the constructor's empty list, and
     * iterating over getXgtj() afterwards throws NullPointerException.
     */
    public void setXgtj(List<Xgtj> xgtj) {
        this.xgtj = xgtj;
    }

    public List<St_course> getSt_course() {
        return st_course;
    }

    public void setSt_course(List<St_course> st_course) {
        this.st_course = st_course;
    }

    /**
     * Static nested and Serializable, so it can be created on its own and written along with the
     * outer model; its four fields start as "" and keep that value until set.
     */
    public static class Xqcp implements Serializable {

        private String module_pic = "";
        private String module_id = "";
        private String hasrecord = "";
        private String exam_id = "";

        public String getModule_pic() {
            return module_pic;
        }

        public void setModule_pic(String module_pic) {
            this.module_pic = module_pic;
        }

        public String getModule_id() {
            return module_id;
        }

        public void setModule_id(String module_id) {
            this.module_id = module_id;
        }

        public String getHasrecord() {
            return hasrecord;
        }

        public void setHasrecord(String hasrecord) {
            this.hasrecord = hasrecord;
        }

        public String getExam_id() {
            return exam_id;
        }

        public void setExam_id(String exam_id) {
            this.exam_id = exam_id;
        }
    }

    /**
     * Follows the same pattern as Xqcp: four strings starting as "", and setters that do no
     * checks, so null can be stored back in.
     */
    public static class CertZt implements Serializable {

        private String xy = "";
        private String cert_name = "";
        private String has_sign = "";
        private String cert_id = "";

        public String getXy() {
            return xy;
        }

        public void setXy(String xy) {
            this.xy = xy;
        }

        public String getCert_name() {
            return cert_name;
        }

        public void setCert_name(String cert_name) {
            this.cert_name = cert_name;
        }

        public String getHas_sign() {
            return has_sign;
        }

        public void setHas_sign(String has_sign) {
            this.has_sign = has_sign;
        }

        public String getCert_id() {
            return cert_id;
        }

        public void setCert_id(String cert_id) {
            this.cert_id = cert_id;
        }
    }

    /**
     * The seven fields from all_name to yx match Xgtj in name and type. The two classes share no
     * supertype beyond Serializable, so neither can stand in for the other.
     */
    public static class CertInfo implements Serializable {

        private String all_name = "";
        private String train_money = "";
        private String is_preferential = "";
        private String pre_money = "";
        private String cert_id = "";
        private String cert_pic = "";
        private String yx = "";
        /**
         * The five fields from info_url on exist only here, not in Xgtj, so code that fills one
         * class from the other has to leave these at their "" default.
         */
        private String info_url = "";
        private String cert_name = "";
        private String cert_type = "";
        private String title = "";
        private String info_id = "";

        public String getInfo_url() {
            return info_url;
        }

        public void setInfo_url(String info_url) {
            this.info_url = info_url;
        }

        public String getAll_name() {
            return all_name;
        }

        public void setAll_name(String all_name) {
            this.all_name = all_name;
        }

        public String getTrain_money() {
            return train_money;
        }

        public void setTrain_money(String train_money) {
            this.train_money = train_money;
        }

        public String getIs_preferential() {
            return is_preferential;
        }

        public void setIs_preferential(String is_preferential) {
            this.is_preferential = is_preferential;
        }

        public String getPre_money() {
            return pre_money;
        }

        public void setPre_money(String pre_money) {
            this.pre_money = pre_money;
        }

        public String getCert_id() {
            return cert_id;
        }

        public void setCert_id(String cert_id) {
            this.cert_id = cert_id;
        }

        public String getCert_pic() {
            return cert_pic;
        }

        public void setCert_pic(String cert_pic) {
            this.cert_pic = cert_pic;
        }

        public String getYx() {
            return yx;
        }

        public void setYx(String yx) {
            this.yx = yx;
        }

        public String getCert_name() {
            return cert_name;
        }

        public void setCert_name(String cert_name) {
            this.cert_name = cert_name;
        }

        public String getCert_type() {
            return cert_type;
        }

        public void setCert_type(String cert_type) {
            this.cert_type = cert_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfo_id() {
            return info_id;
        }

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }
    }

    /**
     * Its instances live in the xgtj list, which starts empty; each new entry starts with all
     * seven strings as "".
     */
    public static class Xgtj implements Serializable {

        private String all_name = "";
        private String train_money = "";
        private String is_preferential = "";
        private String pre_money = "";
        private String cert_id = "";
        private String cert_pic = "";
        private String yx = "";

        public String getAll_name() {
            return all_name;
        }

        public void setAll_name(String all_name) {
            this.all_name = all_name;
        }

        public String getTrain_money() {
            return train_money;
        }

        public void setTrain_money(String train_money) {
            this.train_money = train_money;
        }

        public String getIs_preferential() {
            return is_preferential;
        }

        public void setIs_preferential(String is_preferential) {
            this.is_preferential = is_preferential;
        }

        public String getPre_money() {
            return pre_money;
        }

        public void setPre_money(String pre_money) {
            this.pre_money = pre_money;
        }

        public String getCert_id() {
            return cert_id;
        }

        public void setCert_id(String cert_id) {
            this.cert_id = cert_id;
        }

        public String getCert_pic() {
            return cert_pic;
        }

        public void setCert_pic(String cert_pic) {
            this.cert_pic = cert_pic;
        }

        public String getYx() {
            return yx;
        }

        public void setYx(String yx) {
            this.yx = yx;
        }
    }

    /**
     * Element type of the st_course list: three strings, each "" until set. Like the other nested
     * types, it must stay Serializable for the outer model to be written.
     */
    public static class St_course implements Serializable {

        private String course_id = "";
        private String pic_path = "";
        private String title = "";

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getPic_path() {
            return pic_path;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
