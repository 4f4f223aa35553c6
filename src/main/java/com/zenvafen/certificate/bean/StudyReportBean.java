/*
 * Carries a study-report reply: a return code and message, a day count kept as text, and a list of
 * themes, each with a name and id held as strings. Every field starts non-null, as an empty string
 * or an empty list, but the setters store whatever they are given, null included.
 */
package com.zenvafen.certificate.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudyReportBean implements Serializable {
    private String returncode = "";
    /**
     * Starts as an empty, mutable list. getThemelist returns this same list, so changes made
     * through it change the bean.
     */
    private List<ThemelistBean> themelist = new ArrayList<>();
    private String exist_day = "";
    private String returnmsg = "";

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public List<ThemelistBean> getThemelist() {
        return themelist;
    }

    public void setThemelist(List<ThemelistBean> themelist) {
        this.themelist = themelist;
    }

    public String getExist_day() {
        return exist_day;
    }

    public void setExist_day(String exist_day) {
        this.exist_day = exist_day;
    }

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    /**
     * Static so it can be built without an outer instance, and Serializable so it travels with the
     * bean when the bean is serialized.
     */
    public static class ThemelistBean implements Serializable {
        private String theme_name = "";
        private String theme_id = "";

        public String getTheme_name() {
            return theme_name;
        }

        public void setTheme_name(String theme_name) {
            this.theme_name = theme_name;
        }

        public String getTheme_id() {
            return theme_id;
        }

        public void setTheme_id(String theme_id) {
            this.theme_id = theme_id;
        }

    }

}
