/*
 * Holds a result string, two further strings and a list of Score groups, where each group is a
 * title plus a list of ScoreDetail rows holding a pass flag, a score and a subject name. Strings
 * start empty and lists start as empty ArrayLists, so a nested loop over score and then
 * scoreDetail needs no null checks on a fresh object.
 */
package com.zenvafen.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZSScoreListModel implements Serializable {
    private String result = "";
    /**
     * Returned by reference, so callers can fill it in place; setScore stores the given list
     * without copying it.
     */
    private List<Score> score = new ArrayList<>();
    /**
     * Both trailing strings start as "" and are compared by the caller, not interpreted here.
     */
    private String btnstate = "";
    private String bksq = "";

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public List<Score> getScore() {
        return score;
    }

    public void setScore(List<Score> score) {
        this.score = score;
    }

    public String getBtnstate() {
        return btnstate;
    }

    public void setBtnstate(String btnstate) {
        this.btnstate = btnstate;
    }

    public String getBksq() {
        return bksq;
    }

    public void setBksq(String bksq) {
        this.bksq = bksq;
    }

    public static class Score implements Serializable {
        private String title = "";
        /**
         * Each Score has its own list, created empty along with the Score.
         */
        private List<ScoreDetail> scoreDetail = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<ScoreDetail> getScoreDetail() {
            return scoreDetail;
        }

        public void setScoreDetail(List<ScoreDetail> scoreDetail) {
            this.scoreDetail = scoreDetail;
        }

        /**
         * Nested inside Score, so code outside refers to it as ZSScoreListModel.Score.ScoreDetail.
         */
        public static class ScoreDetail implements Serializable {
            /**
             * ispass and score are Strings, so numeric or boolean checks need parsing, and "" is
             * the value before any setter runs.
             */
            private String ispass = "";
            private String score = "";
            private String subject_name = "";

            public String getIspass() {
                return ispass;
            }

            public void setIspass(String ispass) {
                this.ispass = ispass;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public void setSubject_name(String subject_name) {
                this.subject_name = subject_name;
            }

        }

    }

}
