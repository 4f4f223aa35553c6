/*
 * Serializable holder of one String and one int, each read and written only through its own getter
 * and setter.
 */
package com.weltevel.model;

import java.io.Serializable;

/**
 * 礼物列表
 */
public class GiftListModel implements Serializable{
    /**
     * Starts as an empty string, so the getter returns "" rather than null until a setter passes
     * null; gold_amt starts at 0.
     */
    private String gold_type_name = "";
    private int gold_amt;

    public String getGold_type_name() {
        return gold_type_name;
    }

    public void setGold_type_name(String gold_type_name) {
        this.gold_type_name = gold_type_name;
    }

    public int getGold_amt() {
        return gold_amt;
    }

    public void setGold_amt(int gold_amt) {
        this.gold_amt = gold_amt;
    }
}
