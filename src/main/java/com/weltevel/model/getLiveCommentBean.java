/*
 * Holds one comment as five strings: its id, text, creation time, memno and filepath. Each field
 * starts as "" rather than null, so a field that is never set reads as empty.
 */
package com.weltevel.model;

/**
 * One comment under a replay (replay/getLiveComment.php, replay/addComment.php).
 */
public class getLiveCommentBean {
    private String comment_id = "";
    private String comment = "";
    /**
     * Kept as the text it was given; nothing here parses it as a date.
     */
    private String createTime = "";
    private String memno = "";
    private String filepath = "";

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMemno() {
        return memno;
    }

    public void setMemno(String memno) {
        this.memno = memno;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }
}
