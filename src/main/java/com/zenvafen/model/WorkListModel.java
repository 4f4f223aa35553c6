/*
 * Holds one list entry with two sets of public String fields, one with the zl_ prefix and one
 * without, each defaulting to empty and each with a getter/setter pair. Because the fields are
 * public, code can read and write them directly as well as through the accessors, and both routes
 * change the same value. The two sets are independent: setting work_id leaves zl_document_id
 * unchanged, and memid and zl_memid are separate. The class implements Serializable and does no
 * parsing, so counts, scores and times stay text.
 */
package com.zenvafen.model;

import java.io.Serializable;

/**
 * 作品
 */
public class WorkListModel implements Serializable {
    /**
     * Fields in the zl_ block parallel several unprefixed ones, such as zl_memid and memid or
     * zl_createtime and createtime; nothing copies values between the pairs, so a caller filling
     * one block must not expect the other to follow.
     */
    public String zl_document_title = "";
    public String zl_file_path = "";
    public String zl_createtime = "";
    public String zl_single_file_type = "";
    public String zl_class_id = "";
    /**
     * zl_memimg and memimg are separate fields; an entry filled only through the unprefixed set
     * leaves zl_memimg as "".
     */
    public String zl_memimg = "";
    public String zl_document_content = "";
    public String zl_document_type_name = "";
    public String zl_memid = "";
    public String zl_thumbnail_path = "";
    public String zl_memno = "";
    public String zl_document_id = "";

    /**
     * Start of the unprefixed block; its defaults are also the empty string, so an unset field
     * reads as "" rather than null.
     */
    public String work_id = "";
    public String file_path = "";
    public String createtime = "";
    public String work_title = "";
    public String class_id = "";
    /**
     * teacher_mem_ids is one String; the class does no splitting or parsing of it.
     */
    public String teacher_mem_ids = "";
    public String memimg = "";
    /**
     * score is text, and comparing scores as strings puts "100" before "95", so callers should
     * parse them before ranking.
     */
    public String score = "";
    /**
     * file_type and file_type_name are stored side by side with no link; changing one does not
     * update the other.
     */
    public String file_type = "";
    public String file_type_name = "";
    public String work_content = "";
    public String memno = "";
    /**
     * teacher_weight is text as well, so any weighting arithmetic needs the caller to parse it and
     * handle the empty default.
     */
    public String teacher_weight = "";
    public String memid = "";
    /**
     * count is the last field and, like score, is numeric-looking text; "" must be handled before
     * Integer.parseInt, which throws NumberFormatException on an empty string.
     */
    public String count = "";

    /**
     * Returns the field directly; since the field is public, a value written straight to
     * zl_document_title is what this getter returns.
     */
    public String getZl_document_title() {
        return zl_document_title;
    }

    public void setZl_document_title(String zl_document_title) {
        this.zl_document_title = zl_document_title;
    }

    public String getZl_file_path() {
        return zl_file_path;
    }

    public void setZl_file_path(String zl_file_path) {
        this.zl_file_path = zl_file_path;
    }

    public String getZl_createtime() {
        return zl_createtime;
    }

    public void setZl_createtime(String zl_createtime) {
        this.zl_createtime = zl_createtime;
    }

    public String getZl_single_file_type() {
        return zl_single_file_type;
    }

    public void setZl_single_file_type(String zl_single_file_type) {
        this.zl_single_file_type = zl_single_file_type;
    }

    public String getZl_class_id() {
        return zl_class_id;
    }

    public void setZl_class_id(String zl_class_id) {
        this.zl_class_id = zl_class_id;
    }

    public String getZl_memimg() {
        return zl_memimg;
    }

    public void setZl_memimg(String zl_memimg) {
        this.zl_memimg = zl_memimg;
    }

    public String getZl_document_content() {
        return zl_document_content;
    }

    public void setZl_document_content(String zl_document_content) {
        this.zl_document_content = zl_document_content;
    }

    public String getZl_document_type_name() {
        return zl_document_type_name;
    }

    public void setZl_document_type_name(String zl_document_type_name) {
        this.zl_document_type_name = zl_document_type_name;
    }

    public String getZl_memid() {
        return zl_memid;
    }

    public void setZl_memid(String zl_memid) {
        this.zl_memid = zl_memid;
    }

    public String getZl_thumbnail_path() {
        return zl_thumbnail_path;
    }

    public void setZl_thumbnail_path(String zl_thumbnail_path) {
        this.zl_thumbnail_path = zl_thumbnail_path;
    }

    public String getZl_memno() {
        return zl_memno;
    }

    public void setZl_memno(String zl_memno) {
        this.zl_memno = zl_memno;
    }

    public String getZl_document_id() {
        return zl_document_id;
    }

    public void setZl_document_id(String zl_document_id) {
        this.zl_document_id = zl_document_id;
    }

    public String getWork_id() {
        return work_id;
    }

    public void setWork_id(String work_id) {
        this.work_id = work_id;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getWork_title() {
        return work_title;
    }

    public void setWork_title(String work_title) {
        this.work_title = work_title;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getTeacher_mem_ids() {
        return teacher_mem_ids;
    }

    public void setTeacher_mem_ids(String teacher_mem_ids) {
        this.teacher_mem_ids = teacher_mem_ids;
    }

    public String getMemimg() {
        return memimg;
    }

    public void setMemimg(String memimg) {
        this.memimg = memimg;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getFile_type() {
        return file_type;
    }

    public void setFile_type(String file_type) {
        this.file_type = file_type;
    }

    public String getFile_type_name() {
        return file_type_name;
    }

    public void setFile_type_name(String file_type_name) {
        this.file_type_name = file_type_name;
    }

    public String getWork_content() {
        return work_content;
    }

    public void setWork_content(String work_content) {
        this.work_content = work_content;
    }

    public String getMemno() {
        return memno;
    }

    public void setMemno(String memno) {
        this.memno = memno;
    }

    public String getTeacher_weight() {
        return teacher_weight;
    }

    public void setTeacher_weight(String teacher_weight) {
        this.teacher_weight = teacher_weight;
    }

    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public String getCount() {
        return count;
    }

    /**
     * Setting null here makes getCount return null, replacing the "" default.
     */
    public void setCount(String count) {
        this.count = count;
    }
}
