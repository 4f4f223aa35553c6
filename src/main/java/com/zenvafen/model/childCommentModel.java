/*
 * Plain serializable holder of seven string fields, each starting empty, read and replaced through
 * its own getter and setter with no logic.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class childCommentModel implements Serializable {

    /**
     * Defaults to "", so an unset field never reads as null.
     */
    private String comment_id = "";
    private String memno = "";
    private String memid = "";
    /**
     * to_memno and memno are separate fields; nothing ensures they differ or that either is set.
     */
    private String to_memno = "";
    private String comment = "";
    /**
     * Raw text that is not parsed or ordered here.
     */
    private String createtime = "";
    /**
     * A String flag, not a boolean; compare it with equals, since "" is the default.
     */
    private String isme = "";

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getMemno() {
        return memno;
    }

    public void setMemno(String memno) {
        this.memno = memno;
    }

    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public String getTo_memno() {
        return to_memno;
    }

    public void setTo_memno(String to_memno) {
        this.to_memno = to_memno;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getIsme() {
        return isme;
    }

    public void setIsme(String isme) {
        this.isme = isme;
    }

}
