/*
 * Wraps a list of DailyListBean entries, each with title, docid, clicknum and begindate kept as
 * Strings and passed through getters and setters unchanged.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MoreMediaModule implements Serializable {
    /**
     * Starts as an empty ArrayList so callers can iterate without a null check; setDailyList
     * stores the given list itself rather than a copy.
     */
    private List<DailyListBean> dailyList = new ArrayList<>();

    public List<DailyListBean> getDailyList() {
        return dailyList;
    }

    public void setDailyList(List<DailyListBean> dailyList) {
        this.dailyList = dailyList;
    }

    public static class DailyListBean implements Serializable {
        private String title = "";
        private String docid = "";
        /**
         * clicknum and begindate stay as text; sorting or counting by them needs parsing by the
         * caller, since string order differs from numeric order, e.g. "9" sorts after "10".
         */
        private String clicknum = "";
        private String begindate = "";

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDocid() {
            return docid;
        }

        public void setDocid(String docid) {
            this.docid = docid;
        }

        public String getClicknum() {
            return clicknum;
        }

        public void setClicknum(String clicknum) {
            this.clicknum = clicknum;
        }

        public String getBegindate() {
            return begindate;
        }

        public void setBegindate(String begindate) {
            this.begindate = begindate;
        }

    }

}
