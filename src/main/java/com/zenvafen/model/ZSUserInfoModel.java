/*
 * Wraps one User_info record of twenty string fields, all starting empty; the outer class only
 * holds that record and can replace it. Every field is read and written through its own getter and
 * setter, with no validation, formatting or link between fields.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZSUserInfoModel implements Serializable {
    /**
     * Starts as an empty User_info, so getUser_info() is non-null on a fresh object;
     * setUser_info(null) removes that guarantee.
     */
    private User_info user_info = new User_info();

    public User_info getUser_info() {
        return user_info;
    }

    /**
     * Stores the given record itself, so later changes made through the caller's reference show up
     * here.
     */
    public void setUser_info(User_info user_info) {
        this.user_info = user_info;
    }


    /**
     * Every field is a plain String defaulting to "", so an unset value reads as empty rather than
     * null.
     */
    public static class User_info implements Serializable {
        private String address_detail = "";
        /**
         * Kept as text, with no date format enforced and no parsing done here.
         */
        private String birthday = "";
        /**
         * card_type and cardno are independent strings; nothing checks that the number matches the
         * type.
         */
        private String card_type = "";
        private String cardno = "";
        /**
         * The e_ fields form a separate group from name and phone, and no setter copies values
         * between the two groups.
         */
        private String e_name = "";
        private String e_phone = "";
        private String e_relation = "";
        private String education = "";
        private String email = "";
        private String img_path = "";
        private String name = "";
        private String nation = "";
        private String org_dept = "";
        private String org_job = "";
        private String org_name = "";
        /**
         * A String, so any count of years must be parsed before use.
         */
        private String org_work_year = "";
        /**
         * phone and telephone are separate fields, and neither getter falls back to the other when
         * empty.
         */
        private String phone = "";
        /**
         * Both are set independently of name; nothing here derives them.
         */
        private String pinyin_m = "";
        private String pinyin_x = "";
        private String telephone = "";

        public String getAddress_detail() {
            return address_detail;
        }

        public void setAddress_detail(String address_detail) {
            this.address_detail = address_detail;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCard_type() {
            return card_type;
        }

        public void setCard_type(String card_type) {
            this.card_type = card_type;
        }

        public String getCardno() {
            return cardno;
        }

        /**
         * Stored exactly as given, with no trimming, length check or masking.
         */
        public void setCardno(String cardno) {
            this.cardno = cardno;
        }

        public String getE_name() {
            return e_name;
        }

        public void setE_name(String e_name) {
            this.e_name = e_name;
        }

        public String getE_phone() {
            return e_phone;
        }

        public void setE_phone(String e_phone) {
            this.e_phone = e_phone;
        }

        public String getE_relation() {
            return e_relation;
        }

        public void setE_relation(String e_relation) {
            this.e_relation = e_relation;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getImg_path() {
            return img_path;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            // Replacing name leaves every other field unchanged.
            this.name = name;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getOrg_dept() {
            return org_dept;
        }

        public void setOrg_dept(String org_dept) {
            this.org_dept = org_dept;
        }

        public String getOrg_job() {
            return org_job;
        }

        public void setOrg_job(String org_job) {
            this.org_job = org_job;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public String getOrg_work_year() {
            return org_work_year;
        }

        public void setOrg_work_year(String org_work_year) {
            this.org_work_year = org_work_year;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPinyin_m() {
            return pinyin_m;
        }

        public void setPinyin_m(String pinyin_m) {
            this.pinyin_m = pinyin_m;
        }

        public String getPinyin_x() {
            return pinyin_x;
        }

        public void setPinyin_x(String pinyin_x) {
            this.pinyin_x = pinyin_x;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
