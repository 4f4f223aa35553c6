/*
 * Serializable holder for a return code, a return message and a list of ProductBean entries, each
 * entry a flat set of nine string properties. None of these fields is initialised, so every getter
 * returns null until its setter runs, and getProduct returns null rather than an empty list.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.List;

public class ZSCertOrderInfoModel implements Serializable{

    private String returncode;
    private String returnmsg;
    private List<ProductBean> product;

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this model's contents.
     */
    public List<ProductBean> getProduct() {
        return product;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here; passing null leaves getProduct returning null.
     */
    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    /**
     * Static nested, so it can be created without an outer instance. It implements Serializable
     * because serializing the outer model also serializes every entry in the product list.
     */
    public static class ProductBean implements Serializable {

        private String class_id;
        private String full_name;
        /**
         * money, train_money and pre_money are strings, so any arithmetic needs parsing by the
         * caller and no numeric format is enforced here.
         */
        private String money;
        private String train_money;
        private String sign_id;
        private String pre_money;
        private String cert_id;
        private String has_pay;
        private String cert_pic;

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTrain_money() {
            return train_money;
        }

        public void setTrain_money(String train_money) {
            this.train_money = train_money;
        }

        public String getSign_id() {
            return sign_id;
        }

        public void setSign_id(String sign_id) {
            this.sign_id = sign_id;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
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

        public String getHas_pay() {
            return has_pay;
        }

        public void setHas_pay(String has_pay) {
            this.has_pay = has_pay;
        }

        public String getCert_pic() {
            return cert_pic;
        }

        public void setCert_pic(String cert_pic) {
            this.cert_pic = cert_pic;
        }
    }
}
