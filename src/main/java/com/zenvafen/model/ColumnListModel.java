/*
 * Holds one column's descriptive strings. Every field except is_subscribe starts as "", while
 * is_subscribe starts null, so getIs_subscribe returns null until it is set.
 */
package com.zenvafen.model;

import java.io.Serializable;

public class ColumnListModel implements Serializable {

    private String subhead = "";
    private String column_id = "";
    private String column_name = "";
    private String pic_path = "";
    /**
     * The only field without a "" default; calling a method on its value from a new instance
     * throws NullPointerException.
     */
    private String is_subscribe;

    public String getSubhead() {
        return subhead;
    }

    public void setSubhead(String subhead) {
        this.subhead = subhead;
    }

    public String getColumn_id() {
        return column_id;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(String is_subscribe) {
        this.is_subscribe = is_subscribe;
    }
}
