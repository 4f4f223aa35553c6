/*
 * Holds one fund's code, amount, label and short name as text. Every field starts as an empty
 * string, so getters return "" rather than null until a setter is called.
 */
package com.jalvibex.model;

import java.io.Serializable;

/**
 * One fund checked for a portfolio diagnosis (get_fund_for_zhfx.php): code, short name, label and
 * the amount entered.
 */
public class JoinModel implements Serializable {
    private String fund_code = "";
    private String fund_amt = "";
    private String fund_label = "";
    private String fund_short_name = "";

    public String getFund_code() {
        return fund_code;
    }

    public void setFund_code(String fund_code) {
        this.fund_code = fund_code;
    }

    public String getFund_amt() {
        return fund_amt;
    }

    public void setFund_amt(String fund_amt) {
        this.fund_amt = fund_amt;
    }

    public String getFund_label() {
        return fund_label;
    }

    public void setFund_label(String fund_label) {
        this.fund_label = fund_label;
    }

    public String getFund_short_name() {
        return fund_short_name;
    }

    public void setFund_short_name(String fund_short_name) {
        this.fund_short_name = fund_short_name;
    }
}
