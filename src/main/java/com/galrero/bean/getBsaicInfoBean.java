/*
 * Holds name and code strings describing one member's basic information, with each name field and
 * its matching number field stored separately and never linked by this class. Getters and setters
 * pass references in and out with no validation.
 */
package com.galrero.bean;

/**
 *绩效管理   个人绩效
 */
public class getBsaicInfoBean {
    private String group_name="";
    private String provname="";
    private String areaname="";
    private String bankname="";
    /**
     * The number fields are strings, so leading zeros in a code survive, which would be lost if
     * the value were parsed to an int.
     */
    private String provno="";
    private String areano="";
    private String bankcode="";
    /**
     * product_flag is held as raw text; any meaning given to its values lives outside this class.
     */
    private String product_flag="";

    public String getProduct_flag() {
        return product_flag;
    }

    public void setProduct_flag(String product_flag) {
        this.product_flag = product_flag;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getProvname() {
        return provname;
    }

    public void setProvname(String provname) {
        this.provname = provname;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getProvno() {
        return provno;
    }

    public void setProvno(String provno) {
        this.provno = provno;
    }

    public String getAreano() {
        return areano;
    }

    public void setAreano(String areano) {
        this.areano = areano;
    }

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }
}
