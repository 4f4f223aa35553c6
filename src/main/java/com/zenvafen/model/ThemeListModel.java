/*
 * Holds four theme-related Strings defaulting to empty, each behind a getter/setter pair; it
 * implements Serializable.
 */
package com.zenvafen.model;

import java.io.Serializable;

public class ThemeListModel implements Serializable {

    private String theme_name="";
    /**
     * theme and theme_name are separate fields; setting one leaves the other unchanged.
     */
    private String theme="";
    private String theme_pic="";
    /**
     * order_type is text, so the caller compares it as a string.
     */
    private String order_type="";

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getTheme_pic() {
        return theme_pic;
    }

    public void setTheme_pic(String theme_pic) {
        this.theme_pic = theme_pic;
    }

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
