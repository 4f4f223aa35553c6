/*
 * Holds one search result as ten String fields, each starting empty and read or written through
 * plain accessors with no checks. Flag-like values such as is_class and buy_flag stay as text, so
 * any test on them is a string comparison done by the caller.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchIndexModel implements Serializable {
    private String content_type = "";
    private String title = "";
    private String type_num = "";
    private String label = "";
    /**
     * id is stored beside content_type and type_num with no link between them in this class; how
     * they combine is left to the code reading the object.
     */
    private String id = "";
    private String is_class = "";
    private String buy_flag = "";
    private String memid = "";
    private String cover = "";
    /**
     * gold is text too; numeric use needs parsing first.
     */
    private String gold = "";

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType_num() {
        return type_num;
    }

    public void setType_num(String type_num) {
        this.type_num = type_num;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_class() {
        return is_class;
    }

    public void setIs_class(String is_class) {
        this.is_class = is_class;
    }

    public String getBuy_flag() {
        return buy_flag;
    }

    public void setBuy_flag(String buy_flag) {
        this.buy_flag = buy_flag;
    }

    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getGold() {
        return gold;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

}
