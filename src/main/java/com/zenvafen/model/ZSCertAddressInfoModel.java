/*
 * Plain serializable holder of ten string fields, each read and replaced through its own getter
 * and setter, with no logic joining them. Every field starts as an empty string.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZSCertAddressInfoModel implements Serializable {
    /**
     * Defaults to "" rather than null, so string methods can be called on any getter result until
     * a setter stores null.
     */
    private String address_id = "";
    private String name = "";
    private String phone = "";
    /**
     * The *_name fields sit beside province, city and county as a separate group; the class fills
     * neither group from the other and never checks that the two agree.
     */
    private String province_name = "";
    private String city_name = "";
    private String county_name = "";
    /**
     * Held as one free-text string; nothing splits it or combines it with the region fields.
     */
    private String address_detail = "";
    private String province = "";
    private String city = "";
    private String county = "";

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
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

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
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

    /**
     * Like every setter here, this stores the value as given, with no trimming, validation or null
     * check.
     */
    public void setCounty(String county) {
        this.county = county;
    }

}
