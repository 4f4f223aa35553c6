/*
 * Gathers a result made of a return code and message, a member name, a bulletin, a ClassInfoBean
 * of identity and appearance values, and several lists whose element types come from HomeBean and
 * the imported model classes. Most list getters create and store an empty list when none was set,
 * so callers can iterate them directly; getWorkList does not, and it returns null until
 * setWorkList is called. ClassInfoBean, ModuleListBean and ButtonListBean are plain value holders,
 * and CycleListBean is reused from HomeBean, so both results share one element type.
 */
package com.bean;

import com.zenvafen.model.SeriesListModel;
import com.zenvafen.model.WorkListModel;
import com.weltevel.model.LiveListModel;

import java.util.ArrayList;
import java.util.List;

public class CollegeBean {

    private String memname;
    private String returnmsg;
    private String returncode;
    private ClassInfoBean class_info;
    private String bulletin;
    /**
     * This list reuses HomeBean.CycleListBean, so any change to that nested class, including its
     * bg_color default on read, also changes what this bean's items return.
     */
    private List<HomeBean.CycleListBean> cycleList;
    private List<LiveListModel> liveList;
    private List<SeriesListModel> seriesList;
    private List<ModuleListBean> moduleList;
    private List<SeriesListModel> tjList;
    private List<ButtonListBean> buttonList;
    private List<WorkListModel> workList;

    public String getMemname() {
        return memname;
    }

    public void setMemname(String memname) {
        this.memname = memname;
    }

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    /**
     * Returns the stored ClassInfoBean or null; no default object is made, so reading its fields
     * needs a null check first.
     */
    public ClassInfoBean getClass_info() {
        return class_info;
    }

    public void setClass_info(ClassInfoBean class_info) {
        this.class_info = class_info;
    }

    public String getBulletin() {
        return bulletin;
    }

    public void setBulletin(String bulletin) {
        this.bulletin = bulletin;
    }

    /**
     * Unlike the other list getters here, this one does no lazy creation, so it returns null when
     * no work list was set and callers must check before iterating.
     */
    public List<WorkListModel> getWorkList() {
        return workList;
    }

    public void setWorkList(List<WorkListModel> workList) {
        this.workList = workList;
    }

    public List<SeriesListModel> getSeriesList() {
        // Each lazy getter stores the list it creates, so a later read returns the same instance
        // and items added through it stay in the bean; setting null clears the field, and the next
        // read builds a fresh empty list.
        if (null == seriesList) seriesList = new ArrayList<>();
        return seriesList;
    }

    public void setSeriesList(List<SeriesListModel> seriesList) {
        this.seriesList = seriesList;
    }

    public List<ModuleListBean> getModuleList() {
        if (null == moduleList) moduleList = new ArrayList<>();
        return moduleList;
    }

    public void setModuleList(List<ModuleListBean> moduleList) {
        this.moduleList = moduleList;
    }

    public List<SeriesListModel> getTjList() {
        if (null == tjList) tjList = new ArrayList<>();
        return tjList;
    }

    public void setTjList(List<SeriesListModel> tjList) {
        this.tjList = tjList;
    }

    public List<LiveListModel> getLiveList() {
        if (null == liveList) liveList = new ArrayList<>();
        return liveList;
    }

    public void setLiveList(List<LiveListModel> liveList) {
        this.liveList = liveList;
    }

    public List<HomeBean.CycleListBean> getCycleList() {
        if (null == cycleList) cycleList = new ArrayList<>();
        return cycleList;
    }

    public void setCycleList(List<HomeBean.CycleListBean> cycleList) {
        this.cycleList = cycleList;
    }

    public List<ButtonListBean> getButtonList() {
        if (null == buttonList) buttonList = new ArrayList<>();
        return buttonList;
    }

    public void setButtonList(List<ButtonListBean> buttonList) {
        this.buttonList = buttonList;
    }

    /**
     * Values are stored as set, with no format checks, so colour, image and theme fields reach
     * callers exactly as supplied.
     */
    public static class ClassInfoBean {

        private String back_color;
        private String back_color_dz;
        private String cert_bgimg;
        /**
         * Because class_id is a primitive int, it reads 0 when never set, whereas every String
         * field here reads null; a caller cannot tell an unset id from a real 0.
         */
        private int class_id;
        private String class_logo;
        private String class_name;
        private String font_color;
        private String is_custom;
        private String person_bgimg;
        private String space_color;
        private String theme_id;
        private String theme_url;
        private String version;

        public int getClass_id() {
            return class_id;
        }

        public void setClass_id(int class_id) {
            this.class_id = class_id;
        }

        public String getTheme_id() {
            return theme_id;
        }

        public void setTheme_id(String theme_id) {
            this.theme_id = theme_id;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getBack_color_dz() {
            return back_color_dz;
        }

        public void setBack_color_dz(String back_color_dz) {
            this.back_color_dz = back_color_dz;
        }

        public String getCert_bgimg() {
            return cert_bgimg;
        }

        public void setCert_bgimg(String cert_bgimg) {
            this.cert_bgimg = cert_bgimg;
        }

        public String getPerson_bgimg() {
            return person_bgimg;
        }

        public void setPerson_bgimg(String person_bgimg) {
            this.person_bgimg = person_bgimg;
        }

        public String getSpace_color() {
            return space_color;
        }

        public void setSpace_color(String space_color) {
            this.space_color = space_color;
        }

        public String getBack_color() {
            return back_color;
        }

        public void setBack_color(String back_color) {
            this.back_color = back_color;
        }

        public String getFont_color() {
            return font_color;
        }

        public void setFont_color(String font_color) {
            this.font_color = font_color;
        }

        public String getTheme_url() {
            return theme_url;
        }

        public void setTheme_url(String theme_url) {
            this.theme_url = theme_url;
        }

        public String getIs_custom() {
            return is_custom;
        }

        public void setIs_custom(String is_custom) {
            this.is_custom = is_custom;
        }

        public String getClass_logo() {
            return class_logo;
        }

        public void setClass_logo(String class_logo) {
            this.class_logo = class_logo;
        }

        public String getClass_name() {
            return class_name;
        }

        public void setClass_name(String class_name) {
            this.class_name = class_name;
        }
    }

    /**
     * This is a separate type from HomeBean.ModuleListBean despite having the same three fields,
     * so a list of one cannot be assigned to the other without copying each item.
     */
    public static class ModuleListBean {

        private String display;
        private String module_id;
        private String module_name;

        public String getModule_id() {
            return module_id;
        }

        public void setModule_id(String module_id) {
            this.module_id = module_id;
        }

        public String getDisplay() {
            return display;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public String getModule_name() {
            return module_name;
        }

        public void setModule_name(String module_name) {
            this.module_name = module_name;
        }
    }

    /**
     * Compared with ModuleListBean, this type replaces display with module_pic; the two are
     * unrelated types, so code handling buttonList and moduleList must use each class by name.
     */
    public static class ButtonListBean {

        private String module_id;
        private String module_name;
        private String module_pic;

        public String getModule_pic() {
            return module_pic;
        }

        public void setModule_pic(String module_pic) {
            this.module_pic = module_pic;
        }

        public String getModule_id() {
            return module_id;
        }

        public void setModule_id(String module_id) {
            this.module_id = module_id;
        }

        public String getModule_name() {
            return module_name;
        }

        public void setModule_name(String module_name) {
            this.module_name = module_name;
        }
    }
}
