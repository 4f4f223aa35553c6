/*
 * Holds the parsed JSON reply that FinancialGrowAsyn hands to FinancialGrowActivity. Gson fills it
 * by reflection, matching each JSON key to the field of the same name, so the top level carries
 * the reply status, one GrczInfoBean and a list of GradeListBean entries. Keys missing from the
 * reply leave their fields null.
 */
package com.pelvelin.model;

import java.util.List;

public class FinancialGrowModel {

    private String returnmsg;
    /**
     * Compared against the text "0" on the raw JSONObject before Gson runs, so a model only
     * reaches the activity when this held "0".
     */
    private String returncode;
    private GrczInfoBean grczInfo;
    /**
     * Null, not an empty list, when the reply has no gradeList key, so code that iterates it must
     * check first.
     */
    private List<GradeListBean> gradeList;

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

    public GrczInfoBean getGrczInfo() {
        return grczInfo;
    }

    public void setGrczInfo(GrczInfoBean grczInfo) {
        this.grczInfo = grczInfo;
    }

    public List<GradeListBean> getGradeList() {
        return gradeList;
    }

    public void setGradeList(List<GradeListBean> gradeList) {
        this.gradeList = gradeList;
    }

    /**
     * Field names double as JSON keys, underscores included, so renaming mem_img or nextXp
     * silently stops Gson from filling them.
     */
    public static class GrczInfoBean {

        private String xp;
        private String gzms;
        private String mem_img;
        private String nextXp;

        public String getNextXp() {
            return nextXp;
        }

        public void setNextXp(String nextXp) {
            this.nextXp = nextXp;
        }

        public String getXp() {
            return xp;
        }

        public void setXp(String xp) {
            this.xp = xp;
        }

        public String getGzms() {
            return gzms;
        }

        public void setGzms(String gzms) {
            this.gzms = gzms;
        }

        public String getMem_img() {
            return mem_img;
        }

        public void setMem_img(String mem_img) {
            this.mem_img = mem_img;
        }


    }

    /**
     * One entry per element of the gradeList array. Every value, is_have included, is kept as a
     * String, so readers compare or parse text rather than booleans or numbers.
     */
    public static class GradeListBean {

        private String grade_desc;
        private String grade;
        private String is_have;
        private String grade_name;
        public String getGrade_desc() {
            return grade_desc;
        }

        public void setGrade_desc(String grade_desc) {
            this.grade_desc = grade_desc;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public String getIs_have() {
            return is_have;
        }

        public void setIs_have(String is_have) {
            this.is_have = is_have;
        }

        public String getGrade_name() {
            return grade_name;
        }

        public void setGrade_name(String grade_name) {
            this.grade_name = grade_name;
        }

    }
}
