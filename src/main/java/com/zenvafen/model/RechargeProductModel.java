/*
 * Holds one product's fields as Strings with empty defaults behind getter/setter pairs; it
 * implements Serializable and has an explicit no-argument constructor.
 */
package com.zenvafen.model;

import java.io.Serializable;

public class RechargeProductModel implements Serializable {
//充值产品类

    public RechargeProductModel() {

    }


    /**
     * membal and the two money fields are text, so any arithmetic or comparison on them requires
     * parsing by the caller, which must allow for the empty-string default.
     */
    private String membal = "";
    private String active_flag = "";

    private String product_id = "";
    private String p_base_money = "";
    private String p_money="";

    public String getP_base_money() {
        return p_base_money;
    }

    public void setP_base_money(String p_base_money) {
        this.p_base_money = p_base_money;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getMembal() {
        return membal;
    }

    public void setMembal(String membal) {
        this.membal = membal;
    }

    public String getActive_flag() {
        return active_flag;
    }

    public void setActive_flag(String active_flag) {
        this.active_flag = active_flag;
    }

    public String getP_money() {
        return p_money;
    }

    public void setP_money(String p_money) {
        this.p_money = p_money;
    }
}
