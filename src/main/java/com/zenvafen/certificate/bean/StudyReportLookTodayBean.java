/*
 * Holds a ranking response: two lists of member entries plus returncode and returnmsg. PmlistBean
 * is the element type StudyReportLookTotalAdapter takes, and each entry becomes one row there. The
 * adapter parses pm and stimes with Integer.valueOf and reads memimg and memname for display.
 * MypmlistBean carries the same fields minus sid and has no shown reader. Every value is a String,
 * and both lists stay null until set.
 */
package com.zenvafen.certificate.bean;

import java.util.List;

public class StudyReportLookTodayBean {

    /**
     * A separate type from PmlistBean even though the fields overlap, so a list of one cannot be
     * passed where the other is expected, for example to StudyReportLookTotalAdapter.
     */
    private List<MypmlistBean> mypmlist;
    /**
     * May be null; StudyReportLookTotalAdapter.getCount treats a null list as zero rows.
     */
    private List<PmlistBean> pmlist;
    private String returnmsg;
    private String returncode;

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

    public List<MypmlistBean> getMypmlist() {
        return mypmlist;
    }

    public void setMypmlist(List<MypmlistBean> mypmlist) {
        this.mypmlist = mypmlist;
    }

    public List<PmlistBean> getPmlist() {
        return pmlist;
    }

    public void setPmlist(List<PmlistBean> pmlist) {
        this.pmlist = pmlist;
    }

    public static class MypmlistBean {

        private String candz;
        private String memimg;
        private String dzs;
        /**
         * pm and stimes hold numbers as text, so a reader must parse them and handle null.
         */
        private String pm;
        private String ydz;
        private String memid;
        private String memname;
        private String stimes;

        public String getStimes() {
            return stimes;
        }

        public void setStimes(String stimes) {
            this.stimes = stimes;
        }

        public String getMemname() {
            return memname;
        }

        public void setMemname(String memname) {
            this.memname = memname;
        }

        public String getCandz() {
            return candz;
        }

        public void setCandz(String candz) {
            this.candz = candz;
        }

        public String getMemimg() {
            return memimg;
        }

        public void setMemimg(String memimg) {
            this.memimg = memimg;
        }

        public String getDzs() {
            return dzs;
        }

        public void setDzs(String dzs) {
            this.dzs = dzs;
        }

        public String getPm() {
            return pm;
        }

        public void setPm(String pm) {
            this.pm = pm;
        }

        public String getYdz() {
            return ydz;
        }

        public void setYdz(String ydz) {
            this.ydz = ydz;
        }

        public String getMemid() {
            return memid;
        }

        public void setMemid(String memid) {
            this.memid = memid;
        }
    }

    /**
     * One ranking row as StudyReportLookTotalAdapter uses it: pm chooses a medal or a number,
     * memimg is loaded by Picasso, and memname and stimes are shown as text.
     */
    public static class PmlistBean {

        private String candz;
        private String memname;
        /**
         * An empty or null value makes the adapter show the default portrait instead of loading an
         * image.
         */
        private String memimg;
        private String dzs;
        /**
         * Parsed with Integer.valueOf before formatting, so "1250" works but "12.5" or null
         * throws.
         */
        private String stimes;
        /**
         * Must hold a decimal integer string such as "3", because the adapter's Integer.valueOf
         * throws on null or other text; the values 1 to 3 get medal backgrounds.
         */
        private String pm;
        private String ydz;
        private String sid;
        private String memid;

        public String getStimes() {
            return stimes;
        }

        public void setStimes(String stimes) {
            this.stimes = stimes;
        }

        public String getMemname() {
            return memname;
        }

        public void setMemname(String memname) {
            this.memname = memname;
        }

        public String getCandz() {
            return candz;
        }

        public void setCandz(String candz) {
            this.candz = candz;
        }

        public String getMemimg() {
            return memimg;
        }

        public void setMemimg(String memimg) {
            this.memimg = memimg;
        }

        public String getDzs() {
            return dzs;
        }

        public void setDzs(String dzs) {
            this.dzs = dzs;
        }

        public String getPm() {
            return pm;
        }

        public void setPm(String pm) {
            this.pm = pm;
        }

        public String getYdz() {
            return ydz;
        }

        public void setYdz(String ydz) {
            this.ydz = ydz;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getMemid() {
            return memid;
        }

        public void setMemid(String memid) {
            this.memid = memid;
        }
    }
}
