/*
 * Holds a result with a return code, a return message, an auth_status, a bm_pic value and five
 * lists, together with the nested item types CycleListBean, ModuleListBean and ZxListBean. Every
 * list getter creates and stores an empty list when its field is null, so callers can iterate
 * without null checks, and CycleListBean fills in a default background colour on read. CollegeBean
 * reuses CycleListBean, so its items follow the same rules.
 */
package com.bean;

import android.text.TextUtils;

import com.zenvafen.model.SeriesListModel;

import java.util.ArrayList;
import java.util.List;

public class HomeBean {

    private String returncode;
    private String bm_pic;
    private String returnmsg;

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    /**
     * auth_status is kept as the raw String last set; no getter interprets it or supplies a
     * default, so it reads null until set.
     */
    private String auth_status;

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getAuth_status() {
        return auth_status;
    }

    public void setAuth_status(String auth_status) {
        this.auth_status = auth_status;
    }

    public String getBm_pic() {
        return bm_pic;
    }

    public void setBm_pic(String bm_pic) {
        this.bm_pic = bm_pic;
    }

    private List<SeriesListModel> seriesList;

    public List<SeriesListModel> getSeriesList() {
        // The lazily created list is written back to the field, so items a caller adds through the
        // getter remain in the bean and repeated calls return the same list; setting null returns
        // the field to its empty-on-read state.
        if (null == seriesList) seriesList = new ArrayList<>();
        return seriesList;
    }

    public void setSeriesList(List<SeriesListModel> seriesList) {
        this.seriesList = seriesList;
    }

    /**
     * 资讯
     */
    private List<ZxListBean> zxList;

    public List<ZxListBean> getZxList() {
        if (null == zxList) zxList = new ArrayList<>();
        return zxList;
    }

    public void setZxList(List<ZxListBean> zxList) {
        this.zxList = zxList;
    }

    private List<ModuleListBean> moduleList;

    public List<ModuleListBean> getModuleList() {
        if (null == moduleList) moduleList = new ArrayList<>();
        return moduleList;
    }

    public void setModuleList(List<ModuleListBean> moduleList) {
        this.moduleList = moduleList;
    }

    private List<CycleListBean> cycleList;

    public List<CycleListBean> getCycleList() {
        if (null == cycleList) cycleList = new ArrayList<>();
        return cycleList;
    }

    public void setCycleList(List<CycleListBean> cycleList) {
        this.cycleList = cycleList;
    }

    public List<SeriesListModel> getTjList() {
        if (null == tjList) tjList = new ArrayList<>();
        return tjList;
    }

    public void setTjList(List<SeriesListModel> tjList) {
        this.tjList = tjList;
    }

    /**
     * tjList is declared after its accessors; field position has no effect in Java, so the getter
     * above already sees this field.
     */
    private List<SeriesListModel> tjList;


    /**
     * CollegeBean also holds a list of this type, so a change here affects both results.
     */
    public static class CycleListBean {

        private String create_time;
        private String share_title;
        private String module;
        private String module_type;
        private String info_url;
        private String pic_id;
        private String pic_path;
        private String title;
        private String share_desc;

        public String getModule_id() {
            return module_id;
        }

        public void setModule_id(String module_id) {
            this.module_id = module_id;
        }

        public String getPic_id() {
            return pic_id;
        }

        public void setPic_id(String pic_id) {
            this.pic_id = pic_id;
        }

        private String module_id;

        private String bg_color;


        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        /**
         * module and module_type are kept as separate Strings, and nothing ties one to the other,
         * so callers that branch on them must handle either being null.
         */
        public String getModule() {
            return module;
        }

        public void setModule(String module) {
            this.module = module;
        }

        public String getModule_type() {
            return module_type;
        }

        public void setModule_type(String module_type) {
            this.module_type = module_type;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public String getPic_path() {
            return pic_path;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * info_url is returned unchanged, with no format check, so a caller opening it must handle
         * null or malformed values.
         */
        public String getInfo_url() {
            return info_url;
        }

        public void setInfo_url(String info_url) {
            this.info_url = info_url;
        }

        // An empty colour is replaced by the default and stored.
        public String getBg_color() {
            // TextUtils.isEmpty is true for both null and the empty string, so either yields the
            // default, and because it is written back, a getter call changes the item. Example: a
            // fresh item reads "#121223"; after setBg_color("#fff") it reads "#fff"; after
            // setBg_color("") it reads "#121223" again.
            if (TextUtils.isEmpty(bg_color)) bg_color = "#121223";
            return bg_color;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }
    }

    /**
     * This type has the same three String fields as CollegeBean.ModuleListBean but is a separate
     * type, so a List of one cannot be passed where the other is expected.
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
     * Items of zxList, where every value, including clicknum and release_time, is a String stored
     * as set, so counting or ordering by them needs conversion by the caller.
     */
    public static class ZxListBean {

        private String course_id;

        private String audio_path;
        private String clicknum;
        private String course_type;
        private String is_new;
        private String pic_path;
        private String title;
        private String release_time;
        private String course_brief;

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCourse_type() {
            return course_type;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }

        public String getIs_new() {
            return is_new;
        }

        public void setIs_new(String is_new) {
            this.is_new = is_new;
        }

        public String getClicknum() {
            return clicknum;
        }

        public void setClicknum(String clicknum) {
            this.clicknum = clicknum;
        }

        public String getAudio_path() {
            return audio_path;
        }

        public void setAudio_path(String audio_path) {
            this.audio_path = audio_path;
        }

        public String getPic_path() {
            return pic_path;
        }

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRelease_time() {
            return release_time;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }

        public String getCourse_brief() {
            return course_brief;
        }

        public void setCourse_brief(String course_brief) {
            this.course_brief = course_brief;
        }
    }
}
