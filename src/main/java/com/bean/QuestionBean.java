/*
 * Holds one paper: a remainTime value and an ordered list of PaperListBean questions. getPaperList
 * creates an empty list when none was set, so a paper with no questions reads as an empty list
 * rather than null. Each question keeps its text, picture, up to six options, the right answer,
 * the explanation and the user's own answer together. Since every field is a String, all
 * comparisons and numeric use rest with the caller.
 */
package com.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A paper as the question screens get it: the seconds left and the questions in order. All values are strings.
 */
public class QuestionBean {

    /**
     * Stored as text. Parsing it into a number is the caller's job, and it is null until set.
     */
    private String remainTime;
    private List<PaperListBean> paperList;

    public String getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(String remainTime) {
        this.remainTime = remainTime;
    }

    public List<PaperListBean> getPaperList() {
        // The new empty list is stored in the field, so items added through the returned list stay
        // in the bean.
        if (null == paperList) paperList = new ArrayList<>();
        return paperList;
    }

    /**
     * Replaces the list outright. Null is accepted, and the next get swaps it for an empty list.
     */
    public void setPaperList(List<PaperListBean> paperList) {
        this.paperList = paperList;
    }

    /**
     * One question. qsttype 1 single choice, 2 multiple choice, 3 fill in the blank, 4 true/false; option1..option6 are the choices, answer the right answer as letters, answer_text that answer in words, analysis its explanation, myAnswer what the user gave.
     */
    public static class PaperListBean {

        private String qstid;
        /**
         * A String, so checks against the type codes must compare strings, for example "1" rather
         * than 1.
         */
        private String qsttype;
        private String qstdesc;
        private String qstpic;
        /**
         * Six separate slots rather than a list. For a question with fewer choices, the unused
         * slots stay null unless set.
         */
        private String option1;
        private String option2;
        private String option3;
        private String option4;
        private String option5;
        private String option6;
        /**
         * Stored exactly as received. Nothing here normalises letter order or case, so "AC" and
         * "CA" differ unless a caller sorts them before comparing.
         */
        private String answer;
        private String answer_text;
        private String analysis;
        /**
         * Null until set, which lets a caller tell an unanswered question apart from one answered
         * with an empty string.
         */
        private String myAnswer;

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

        public String getQstdesc() {
            return qstdesc;
        }

        public void setQstdesc(String qstdesc) {
            this.qstdesc = qstdesc;
        }

        public String getQstpic() {
            return qstpic;
        }

        public void setQstpic(String qstpic) {
            this.qstpic = qstpic;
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

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnswer_text() {
            return answer_text;
        }

        public void setAnswer_text(String answer_text) {
            this.answer_text = answer_text;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getMyAnswer() {
            return myAnswer;
        }

        public void setMyAnswer(String myAnswer) {
            this.myAnswer = myAnswer;
        }
    }
}
