/*
 * Wraps a list of AddresslistBean entries, each holding eleven String fields with plain getters
 * and setters. Region parts appear twice, as province, city and county fields and as their _name
 * counterparts, plus address and address_all, and nothing here keeps these in step. The list
 * starts empty and the whole object is Serializable.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopAddressModel implements Serializable {
    /**
     * Empty ArrayList by default; setAddresslist swaps in the caller's list itself, so later edits
     * to that list appear here.
     */
    private List<AddresslistBean> addresslist = new ArrayList<>();

    public List<AddresslistBean> getAddresslist() {
        return addresslist;
    }

    public void setAddresslist(List<AddresslistBean> addresslist) {
        this.addresslist = addresslist;
    }

    public static class AddresslistBean implements Serializable {
        private String id = "";
        private String name = "";
        private String phone = "";
        private String province_name = "";
        private String city_name = "";
        private String county_name = "";
        private String address = "";
        /**
         * province, city and county are stored independently of province_name, city_name and
         * county_name; updating one of a pair does not touch the other.
         */
        private String province = "";
        private String city = "";
        private String county = "";
        /**
         * address_all is a separate stored field, not computed from the parts above; setting
         * address or any region field leaves it unchanged, and it keeps whatever was last set.
         */
        private String address_all = "";

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getCounty_name() {
            return county_name;
        }

        public void setCounty_name(String county_name) {
            this.county_name = county_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getAddress_all() {
            return address_all;
        }

        public void setAddress_all(String address_all) {
            this.address_all = address_all;
        }

    }

}
