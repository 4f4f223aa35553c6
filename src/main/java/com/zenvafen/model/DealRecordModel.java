/*
 * Holds four String fields (name, time, type, membal) for one record, each starting empty and
 * exposed through plain getters and setters. membal is kept as text, so any arithmetic on it needs
 * the caller to parse it first.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DealRecordModel implements Serializable {
    private String name = "";
    private String time = "";
    private String type = "";
    private String membal = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMembal() {
        return membal;
    }

    public void setMembal(String membal) {
        this.membal = membal;
    }

}
