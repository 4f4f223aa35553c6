/*
 * Plain serializable holder of six string fields, each starting empty, read and replaced through
 * its own getter and setter.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZSNewCertAddressModel implements Serializable {
    /**
     * Empty by default, so an unset field reads as "" rather than null.
     */
    private String address = "";
    private String address_id = "";
    private String phone = "";
    /**
     * name and full_name are stored separately; neither is filled from the other.
     */
    private String name = "";
    private String full_name = "";
    private String cert_pic = "";

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getCert_pic() {
        return cert_pic;
    }

    public void setCert_pic(String cert_pic) {
        this.cert_pic = cert_pic;
    }

}
