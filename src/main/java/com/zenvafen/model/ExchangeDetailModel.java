/*
 * Holds one discussion: a content string, a DiscussInfo, a list of CommentList entries and one
 * separate CommentList, all created when the model is built. Both nested types are inner classes,
 * not static ones, so every instance is tied to an ExchangeDetailModel. content and all the nested
 * types' fields are public, so code can read and write them without going through the setters.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExchangeDetailModel implements Serializable{

    public String content = "";
    /**
     * Here new DiscussInfo() runs with this model as the enclosing instance; code outside this
     * class needs outerModel.new DiscussInfo() to do the same.
     */
    DiscussInfo  discussInfo = new DiscussInfo();
    List<CommentList> commentList = new ArrayList<>();
    /**
     * A separate CommentList from the list's elements; it also starts empty, and filling
     * commentList does not touch it.
     */
    CommentList commentDetail = new CommentList();

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public DiscussInfo getDiscussInfo() {
        return discussInfo;
    }

    public void setDiscussInfo(DiscussInfo discussInfo) {
        this.discussInfo = discussInfo;
    }

    public List<CommentList> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentList> commentList) {
        this.commentList = commentList;
    }

    public CommentList getCommentDetail() {
        return commentDetail;
    }

    public void setCommentDetail(CommentList commentDetail) {
        this.commentDetail = commentDetail;
    }

    /**
     * Being an inner class, each CommentList keeps a hidden reference to its ExchangeDetailModel,
     * so serializing a CommentList also writes that whole outer model.
     */
    public class CommentList implements Serializable {

        public String comment_id = "";
        public String memname = "";
        public String memimg = "";
        public String comment = "";

        public String getComment_id() {
            return comment_id;
        }

        public void setComment_id(String comment_id) {
            this.comment_id = comment_id;
        }

        public String getMemname() {
            return memname;
        }

        public void setMemname(String memname) {
            this.memname = memname;
        }

        public String getMemimg() {
            return memimg;
        }

        public void setMemimg(String memimg) {
            this.memimg = memimg;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
    /**
     * An inner class with the same hidden outer reference as CommentList; all six fields start as
     * "" and can be set directly or through the setters.
     */
    public class DiscussInfo implements Serializable {

        public String discuss_id = "";
        public String memname = "";
        public String memimg = "";
        public String title = "";
        public String isclickgoods = "";
        public String createtime = "";

        public String getDiscuss_id() {
            return discuss_id;
        }

        public void setDiscuss_id(String discuss_id) {
            this.discuss_id = discuss_id;
        }

        public String getMemname() {
            return memname;
        }

        public void setMemname(String memname) {
            this.memname = memname;
        }

        public String getMemimg() {
            return memimg;
        }

        public void setMemimg(String memimg) {
            this.memimg = memimg;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIsclickgoods() {
            return isclickgoods;
        }

        public void setIsclickgoods(String isclickgoods) {
            this.isclickgoods = isclickgoods;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }
    }
}
