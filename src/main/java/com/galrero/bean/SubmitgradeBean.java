/*
 * Holds four form strings for one entry, passed in and out through getters and setters that store
 * exactly what they are given.
 */
package com.galrero.bean;

//绩效管理   录入客户绩效

public class SubmitgradeBean {
    /**
     * Defaults of "" keep a fresh instance from returning null if a value is shown or parsed
     * before any setter runs.
     */
    private String danjian_jifen="";
    private String danwei="";
    private String jifen="";
    private String edittext="";

    public String getDanjian_jifen() {
        return danjian_jifen;
    }

    public void setDanjian_jifen(String danjian_jifen) {
        this.danjian_jifen = danjian_jifen;
    }

    public String getDanwei() {
        return danwei;
    }

    public void setDanwei(String danwei) {
        this.danwei = danwei;
    }

    public String getJifen() {
        return jifen;
    }

    public void setJifen(String jifen) {
        this.jifen = jifen;
    }

    public String getEdittext() {
        return edittext;
    }

    public void setEdittext(String edittext) {
        this.edittext = edittext;
    }
}
