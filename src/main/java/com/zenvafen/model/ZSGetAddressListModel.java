/*
 * Plain serializable holder of four string fields, each starting empty, read and replaced through
 * its own getter and setter.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZSGetAddressListModel implements Serializable {
    /**
     * An empty default means the getters return "" until a setter stores something else.
     */
    private String name = "";
    private String phone = "";
    private String address = "";
    private String address_id = "";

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

}
