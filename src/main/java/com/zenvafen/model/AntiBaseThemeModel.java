/*
 * Wraps a list of ThemelistBean entries, each pairing an info_id with a title as plain Strings;
 * all getters and setters pass values through unchanged.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AntiBaseThemeModel implements Serializable {
    /**
     * Empty ArrayList by default, so getThemelist never returns null unless setThemelist is given
     * null.
     */
    private List<ThemelistBean> themelist = new ArrayList<>();

    public List<ThemelistBean> getThemelist() {
        return themelist;
    }

    public void setThemelist(List<ThemelistBean> themelist) {
        this.themelist = themelist;
    }

    public static class ThemelistBean implements Serializable {
        private String info_id = "";
        private String title = "";

        public String getInfo_id() {
            return info_id;
        }

        public void setInfo_id(String info_id) {
            this.info_id = info_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

}
