/*
 * Holds a time value and a list of questions, where each question carries an id, a type, a row
 * number, a description and six option strings. Unlike the other models here, this class is not
 * Serializable and its fields start as null rather than "". Only the question list is guarded
 * against null, by being created the first time it is read.
 */
package com.zenvafen.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A certificate assessment or course quiz: the seconds allowed and the questions.
 */
public class ZSGetExamQuestionModel {

    /**
     * Kept as a String, so callers must parse it before doing arithmetic; it stays null until set.
     */
    private String ques_time;
    private List<QuesList> quesList;

    public String getQues_time() {
        return ques_time;
    }

    public void setQues_time(String ques_time) {
        this.ques_time = ques_time;
    }

    public List<QuesList> getQuesList() {
        // Lazily creates and stores an empty list, so the result is never null; even after
        // setQuesList(null), the next get replaces null with a new empty list.
        if (null == quesList) quesList = new ArrayList<>();
        return quesList;
    }

    /**
     * Stores the caller's list itself, so elements added later through getQuesList go into that
     * same list.
     */
    public void setQuesList(List<QuesList> quesList) {
        this.quesList = quesList;
    }

    /**
     * One question: qsttype 1 single, 2 multiple, 3 short answer, 4 true/false.
     */
    public static class QuesList {

        private String qstid;
        /**
         * A String, so comparisons with type codes need string equality, for example
         * "2".equals(getQsttype()); == will not match reliably.
         */
        private String qsttype;
        private String row_num;
        private String qstdesc;
        /**
         * All six option fields start null, and any option that is never set stays null, so check
         * each one before showing it.
         */
        private String option1;
        private String option2;
        private String option3;
        private String option4;
        private String option5;
        private String option6;

        public String getQstid() {
            return qstid;
        }

        public void setQstid(String qstid) {
            this.qstid = qstid;
        }

        public String getQsttype() {
            return qsttype;
        }

        public void setQsttype(String qsttype) {
            this.qsttype = qsttype;
        }

        public String getRow_num() {
            return row_num;
        }

        public void setRow_num(String row_num) {
            this.row_num = row_num;
        }

        public String getQstdesc() {
            return qstdesc;
        }

        public void setQstdesc(String qstdesc) {
            this.qstdesc = qstdesc;
        }

        public String getOption1() {
            return option1;
        }

        public void setOption1(String option1) {
            this.option1 = option1;
        }

        public String getOption2() {
            return option2;
        }

        public void setOption2(String option2) {
            this.option2 = option2;
        }

        public String getOption3() {
            return option3;
        }

        public void setOption3(String option3) {
            this.option3 = option3;
        }

        public String getOption4() {
            return option4;
        }

        public void setOption4(String option4) {
            this.option4 = option4;
        }

        public String getOption5() {
            return option5;
        }

        public void setOption5(String option5) {
            this.option5 = option5;
        }

        public String getOption6() {
            return option6;
        }

        public void setOption6(String option6) {
            this.option6 = option6;
        }
    }
}
