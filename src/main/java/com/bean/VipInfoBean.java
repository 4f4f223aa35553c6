/*
 * Holds a detail response for a product: a return code and message, plus a list of ProductBean
 * items. Each item describes one product option with names, ids, prices, grade, picture path and
 * audit times. It is a plain data holder with getters and setters and no logic; callers fill it
 * and read it back field by field. Unlike QuestionnairesBean, it does not guard its list against
 * null.
 */
package com.bean;

import java.util.List;

/**
 * v+vip详细信息
 */

public class VipInfoBean {

    private String returncode;
    private String returnmsg;
    /**
     * Not initialized here, so getProduct returns null until setProduct is called; callers must
     * null-check before iterating.
     */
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
     * Returns the stored reference as is, with no empty-list fallback, so a null passed to
     * setProduct comes back as null.
     */
    public List<ProductBean> getProduct() {
        return product;
    }

    public void setProduct(List<ProductBean> product) {
        this.product = product;
    }

    /**
     * One product item. All twelve fields are Strings, including the money, pre_money and d_money
     * amounts and the is_preferential flag. Callers must parse these before doing arithmetic or
     * comparisons, and must handle a null or non-numeric value there.
     */
    public static class ProductBean {

        private String detail_name;
        private String createtime;
        private String money;
        private String modifytime;
        private String is_preferential;
        private String modifyuser;
        private String grade;
        private String info_id;
        private String pre_money;
        /**
         * Kept as a plain String; nothing in this class checks or resolves it.
         */
        private String pic_path;
        private String d_money;
        private String detail_id;

        public String getDetail_name() {
            return detail_name;
        }

        public void setDetail_name(String detail_name) {
            this.detail_name = detail_name;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getModifytime() {
            return modifytime;
        }

        public void setModifytime(String modifytime) {
            this.modifytime = modifytime;
        }

        public String getIs_preferential() {
            return is_preferential;
        }

        public void setIs_preferential(String is_preferential) {
            this.is_preferential = is_preferential;
        }

        public String getModifyuser() {
            return modifyuser;
        }

        public void setModifyuser(String modifyuser) {
            this.modifyuser = modifyuser;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getInfo_id() {
            return info_id;
        }

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }

        public String getPre_money() {
            return pre_money;
        }

        public void setPre_money(String pre_money) {
            this.pre_money = pre_money;
        }

        public String getPic_path() {
            return pic_path;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public String getD_money() {
            return d_money;
        }

        public void setD_money(String d_money) {
            this.d_money = d_money;
        }

        public String getDetail_id() {
            return detail_id;
        }

        public void setDetail_id(String detail_id) {
            this.detail_id = detail_id;
        }
    }
}
