/*
 * Plain serializable holder of five string fields, each starting empty, read and replaced through
 * its own getter and setter.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZSSCJDListModel implements Serializable {
    private String title = "";
    /**
     * A String rather than a number, so any arithmetic requires parsing; it starts as "".
     */
    private String clicknum = "";
    /**
     * A String status with no limited set of values; compare it with equals.
     */
    private String over_status = "";
    private String pic_path = "";
    private String book_id = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClicknum() {
        return clicknum;
    }

    public void setClicknum(String clicknum) {
        this.clicknum = clicknum;
    }

    public String getOver_status() {
        return over_status;
    }

    public void setOver_status(String over_status) {
        this.over_status = over_status;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

}
