/*
 * Holds a section_id and section_name pair as two Strings, both starting empty and passed through
 * their getters and setters without checks. Nothing ties the two values together, so either can be
 * set alone.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ColumnDetailModel implements Serializable {
    private String section_id = "";
    private String section_name = "";

    public String getSection_id() {
        return section_id;
    }

    public void setSection_id(String section_id) {
        this.section_id = section_id;
    }

    public String getSection_name() {
        return section_name;
    }

    public void setSection_name(String section_name) {
        this.section_name = section_name;
    }

}
