/*
 * Holds the details of one course as a flat set of strings plus two nested objects, MenModel and
 * SkinInfoModel, which are created along with the outer instance. All strings start as "" except
 * is_subscribe, which starts null, and the nested objects' strings start as "" too, so reads on a
 * fresh model can chain through getMem() and getSkinInfo(). Setters store what they receive
 * without checks, so a null or replaced nested object is seen at once by anyone holding this
 * model.
 */
package com.zenvafen.model;

import java.io.Serializable;

public class CourseDetailModel implements Serializable {

    /**
     * Every field is a String whatever it holds, so numeric use needs parsing, and
     * Integer.parseInt on the "" default throws NumberFormatException.
     */
    private String date = "";
    private String teacher_name = "";
    private String hasscored = "";
    /**
     * Has no "" default, so it is null on a new model; code that calls methods on
     * getIs_subscribe() must handle that.
     */
    private String is_subscribe;
    private String viewspeed = "";
    private String course_status = "";
    private String share_url = "";
    private String filesize = "";
    private String gold_cost = "";
    private String collect_status = "";
    private String filepath = "";
    private String theme_code = "";
    private String can_test = "";
    private String custom = "";
    private String teacher_img = "";
    private String theme_name = "";
    private String content = "";
    private String clicknum = "";
    private String title = "";
    private String clickgoodcount = "";
    private String teacher_bries = "";
    private String pic_path = "";
    private String score ="";
    private String course_id = "";
    private String old_score = "";
    private String course_brief = "";
    private String teacher_id = "";
    private String course_type = "";
    private String is_payed = "";
    private String hasques = "";
    private String viewtime = "";
    private String sharecontent = "";
    private String sharetitle = "";

    /**
     * Created eagerly with the outer object, so getMem() on a new model returns an object whose
     * fields are all "" rather than null.
     */
    private MenModel mem =new MenModel();
    /**
     * Also created eagerly. Because it is a field of a Serializable class, SkinInfoModel must
     * itself be Serializable, or writing the model fails with NotSerializableException.
     */
    private SkinInfoModel skinInfo=new SkinInfoModel();

    /**
     * Returns null until setIs_subscribe runs, unlike the other getters here, which return "" by
     * default.
     */
    public String getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(String is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getOld_score() {
        return old_score;
    }

    public void setOld_score(String old_score) {
        this.old_score = old_score;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getFilesize() {
        return filesize;
    }

    public void setFilesize(String filesize) {
        this.filesize = filesize;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacher_bries() {
        return teacher_bries;
    }

    public void setTeacher_bries(String teacher_bries) {
        this.teacher_bries = teacher_bries;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCourse_type() {
        return course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    /**
     * Separate from the filepath held in mem, so setting one leaves the other unchanged.
     */
    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public String getTheme_code() {
        return theme_code;
    }

    public void setTheme_code(String theme_code) {
        this.theme_code = theme_code;
    }

    public String getTeacher_img() {
        return teacher_img;
    }

    public void setTeacher_img(String teacher_img) {
        this.teacher_img = teacher_img;
    }

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public String getClicknum() {
        return clicknum;
    }

    public void setClicknum(String clicknum) {
        this.clicknum = clicknum;
    }

    public String getHasscored() {
        return hasscored;
    }

    public void setHasscored(String hasscored) {
        this.hasscored = hasscored;
    }

    public String getViewspeed() {
        return viewspeed;
    }

    public void setViewspeed(String viewspeed) {
        this.viewspeed = viewspeed;
    }

    public String getViewtime() {
        return viewtime;
    }

    public void setViewtime(String viewtime) {
        this.viewtime = viewtime;
    }

    public String getCourse_status() {
        return course_status;
    }

    public void setCourse_status(String course_status) {
        this.course_status = course_status;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getSharecontent() {
        return sharecontent;
    }

    public void setSharecontent(String sharecontent) {
        this.sharecontent = sharecontent;
    }

    public String getSharetitle() {
        return sharetitle;
    }

    public void setSharetitle(String sharetitle) {
        this.sharetitle = sharetitle;
    }

    public String getHasques() {
        return hasques;
    }

    public void setHasques(String hasques) {
        this.hasques = hasques;
    }

    /**
     * A String like the rest; parse it before using it as an amount, keeping in mind that "" is
     * its value until set.
     */
    public String getGold_cost() {
        return gold_cost;
    }

    public void setGold_cost(String gold_cost) {
        this.gold_cost = gold_cost;
    }

    public String getCollect_status() {
        return collect_status;
    }

    public void setCollect_status(String collect_status) {
        this.collect_status = collect_status;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    /**
     * Returns "" by default, not null, so callers cannot tell an unset value from one explicitly
     * set to empty.
     */
    public String getIs_payed() {
        return is_payed;
    }

    public void setIs_payed(String is_payed) {
        this.is_payed = is_payed;
    }

    public String getClickgoodcount() {
        return clickgoodcount;
    }

    public void setClickgoodcount(String clickgoodcount) {
        this.clickgoodcount = clickgoodcount;
    }

    public String getCan_test() {
        return can_test;
    }

    public void setCan_test(String can_test) {
        this.can_test = can_test;
    }

    public String getCourse_brief() {
        return course_brief;
    }

    public void setCourse_brief(String course_brief) {
        this.course_brief = course_brief;
    }

    /**
     * Returns the nested object itself, so setting a field on it changes this model.
     */
    public MenModel getMem() {
        return mem;
    }

    /**
     * Replaces the whole nested object; passing null makes getMem() return null and undoes the
     * eager default.
     */
    public void setMem(MenModel mem) {
        this.mem = mem;
    }

    public SkinInfoModel getSkinInfo() {
        return skinInfo;
    }

    /**
     * Like setMem, it stores the given object as is, and null makes getSkinInfo() return null.
     */
    public void setSkinInfo(SkinInfoModel skinInfo) {
        this.skinInfo = skinInfo;
    }

    /**
     * Static nested, so it can be created without a CourseDetailModel, and Serializable, so it can
     * be written as part of one; its three fields start as "".
     */
    public static class SkinInfoModel implements Serializable{
        private String skin_name = "";
        private String skin_id = "";
        private String img_url = "";

        public String getSkin_name() {
            return skin_name;
        }

        public void setSkin_name(String skin_name) {
            this.skin_name = skin_name;
        }

        public String getSkin_id() {
            return skin_id;
        }

        public void setSkin_id(String skin_id) {
            this.skin_id = skin_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }

    /**
     * Static nested and Serializable like SkinInfoModel, with five strings that all start as "".
     */
    public static class MenModel implements Serializable{

        private String memname = "";
        private String filepath = "";
        private String organization = "";
        private String intro = "";
        private String job = "";

        public String getMemname() {
            return memname;
        }

        public void setMemname(String memname) {
            this.memname = memname;
        }

        public String getFilepath() {
            return filepath;
        }

        public void setFilepath(String filepath) {
            this.filepath = filepath;
        }

        public String getOrganization() {
            return organization;
        }

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }
    }
}
