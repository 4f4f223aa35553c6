/*
 * Holds a list of exam records, each made of three strings and an int status, with plain getters
 * and setters and no logic.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZSExamListModel implements Serializable {
    /**
     * Starts as an empty ArrayList; the getter returns this same list, so additions by a caller
     * land in this object.
     */
    private List<ExamListBean> examList = new ArrayList<>();

    public List<ExamListBean> getExamList() {
        return examList;
    }

    public void setExamList(List<ExamListBean> examList) {
        this.examList = examList;
    }

    public static class ExamListBean implements Serializable {
        private String exam_id = "";
        private String exam_name = "";
        private String exam_times = "";
        /**
         * An int with no initializer, so it reads 0 until set; unlike the string fields it can
         * never be null or "".
         */
        private int exam_status;

        public String getExam_id() {
            return exam_id;
        }

        public void setExam_id(String exam_id) {
            this.exam_id = exam_id;
        }

        public String getExam_name() {
            return exam_name;
        }

        public void setExam_name(String exam_name) {
            this.exam_name = exam_name;
        }

        public String getExam_times() {
            return exam_times;
        }

        public void setExam_times(String exam_times) {
            this.exam_times = exam_times;
        }

        public int getExam_status() {
            return exam_status;
        }

        public void setExam_status(int exam_status) {
            this.exam_status = exam_status;
        }

    }

}
