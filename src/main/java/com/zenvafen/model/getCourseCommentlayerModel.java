/*
 * Carries one comment and its loaded replies as string fields plus a list of childCommentModel
 * entries. It implements Serializable, so the whole object, list included, can be written out.
 * That works only if every non-transient field type, childCommentModel among them, is serializable
 * too. Fields start as empty strings and the list as an empty ArrayList. The getters for the like
 * flag and the delete flag turn an empty or null value into "0", so callers can compare them with
 * "1" without a null check. All other getters return the stored value unchanged.
 */
package com.zenvafen.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class getCourseCommentlayerModel implements Serializable {
    /**
     * Stored separately from childComment, so nothing here keeps this number equal to the list's
     * size.
     */
    private String childTotal = "";//当前评论下的子评论数
    private String createtime = "";//创建时间
    private String modifytime = "";//修改时间
    private String comment_id = "";//评论id
    private String to_comment_id = "";//上级评论id,为空时表示为原始评论，否则表示为一个子评论
    private String module = "";//评论的模块
    private String module_id = "";//评论的模块ID
    private String isclickgood = "";//是否点赞
    private String memid = "";//评论人id
    private String memno = "";//评论人名称
    private String memimg = "";//评论人头像
    private String to_memid = "";//被评论人id
    private String to_memno = "";//被评论人名称
    private String isanonymous = "";//是否匿名评论 0 公开 1 匿名
    /**
     * The score is text; turning it into a number, and handling an empty value, falls to the
     * caller.
     */
    private String comment_score = "";//评论评分
    private String comment = "";//评论内容
    /**
     * The count is a string, so showing a new like means parsing it, changing it and storing it
     * again through setClickgoodcount.
     */
    private String clickgoodcount = "";//点赞数
    private String isme = "";//是否可以删除评论
    /**
     * Starts as an empty list rather than null, so a loop over a fresh object runs zero times.
     * setChildComment replaces the reference, so passing null makes getChildComment return null.
     */
    private List<childCommentModel> childComment = new ArrayList<childCommentModel>();

    public List<childCommentModel> getChildComment() {
        return childComment;
    }

    public void setChildComment(List<childCommentModel> childComment) {
        this.childComment = childComment;
    }

    public String getChildTotal() {
        return childTotal;
    }

    public void setChildTotal(String childTotal) {
        this.childTotal = childTotal;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getModifytime() {
        return modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getTo_comment_id() {
        return to_comment_id;
    }

    public void setTo_comment_id(String to_comment_id) {
        this.to_comment_id = to_comment_id;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getIsclickgood() {
        // TextUtils.isEmpty is true for both null and "", so either gives "0"; any other stored
        // value, such as "1", is returned as is.
        if (TextUtils.isEmpty(isclickgood)) return "0";
        return isclickgood;
    }

    public void setIsclickgood(String isclickgood) {
        this.isclickgood = isclickgood;
    }

    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public String getMemno() {
        return memno;
    }

    public void setMemno(String memno) {
        this.memno = memno;
    }

    public String getMemimg() {
        return memimg;
    }

    public void setMemimg(String memimg) {
        this.memimg = memimg;
    }

    public String getTo_memid() {
        return to_memid;
    }

    public void setTo_memid(String to_memid) {
        this.to_memid = to_memid;
    }

    public String getTo_memno() {
        return to_memno;
    }

    public void setTo_memno(String to_memno) {
        this.to_memno = to_memno;
    }

    public String getIsanonymous() {
        return isanonymous;
    }

    public void setIsanonymous(String isanonymous) {
        this.isanonymous = isanonymous;
    }

    public String getComment_score() {
        return comment_score;
    }

    public void setComment_score(String comment_score) {
        this.comment_score = comment_score;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getClickgoodcount() {
        return clickgoodcount;
    }

    public void setClickgoodcount(String clickgoodcount) {
        this.clickgoodcount = clickgoodcount;
    }

    public String getIsme() {
        // Same defaulting as getIsclickgood: null or empty becomes "0", so a missing value reads
        // as the "0" case.
        if (TextUtils.isEmpty(isme)) return "0";
        return isme;
    }

    public void setIsme(String isme) {
        this.isme = isme;
    }
}
