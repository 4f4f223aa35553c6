/*
 * Holds one list entry as fifteen string fields, each with a getter and setter, and has no logic,
 * checks or derived values. Every field starts as an empty string, so a fresh object never returns
 * null. A setter stores whatever it is given, including null, and later getters return it
 * unchanged. Callers must agree on the codes used in the status and flag fields, because nothing
 * here limits their values.
 */
package com.zenvafen.model;

public class cycleListBean {
    private String module_id = "";//模块ID
    private String pic_id = "";//图片id
    /**
     * Kept as text, not as a date type, so any parsing or ordering by time is left to the caller.
     */
    private String create_time = "";
    private String module_type = "";//模块类型
    private String module = "";
    private String pic_path = "";//课程封面图片地址
    /**
     * These three status fields are independent strings; setting one never changes another, so
     * callers keep them consistent.
     */
    private String course_status = "";
    private String ques_done_status = "";
    private String ques_status = "";
    private String custom = "";
    /**
     * A flag kept as text, so a check against it is a string comparison, not a boolean test.
     */
    private String is_payed = "";
    private String info_url = "";
    private String title = "";
    private String share_title = "";
    /**
     * The two share fields are stored apart from title; setting title does not fill them in.
     */
    private String share_desc = "";

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfo_url() {
        return info_url;
    }

    public void setInfo_url(String info_url) {
        this.info_url = info_url;
    }

    public String getCourse_status() {
        return course_status;
    }

    public void setCourse_status(String course_status) {
        this.course_status = course_status;
    }

    public String getQues_done_status() {
        return ques_done_status;
    }

    public void setQues_done_status(String ques_done_status) {
        this.ques_done_status = ques_done_status;
    }

    public String getQues_status() {
        return ques_status;
    }

    public void setQues_status(String ques_status) {
        this.ques_status = ques_status;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getIs_payed() {
        return is_payed;
    }

    public void setIs_payed(String is_payed) {
        this.is_payed = is_payed;
    }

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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getModule_type() {
        return module_type;
    }

    public void setModule_type(String module_type) {
        this.module_type = module_type;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }
}
