/*
 * Carries a status pair and four series lists, one per period field; each element holds fund_date,
 * lineIncomeRate and incomeRate as text. The four nested classes have the same three fields but
 * are distinct types. A list of one kind cannot be stored in another field, and code handling all
 * four must treat each separately. Everything implements Serializable, so Java serialization can
 * write the whole object as long as the list implementations are serializable too.
 */
package com.jalvibex.model;

import java.io.Serializable;
import java.util.List;

public class DyfxBaseAataAreaModer implements Serializable {
    /**
     * Unlike the other models, these fields have no initial value, so every getter returns null
     * until its setter has been called.
     */
    private String returnmsg;
    private String returncode;
    private List<OneyearBean> oneyear;
    private List<SixmonBean> sixmon;
    private List<ThreemonBean> threemon;
    private List<ThreeyearBean> threeyear;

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

    public List<OneyearBean> getOneyear() {
        return oneyear;
    }

    /**
     * The setter keeps the caller's list reference rather than a copy, so later changes to that
     * list show through getOneyear. The other three list setters behave the same way.
     */
    public void setOneyear(List<OneyearBean> oneyear) {
        this.oneyear = oneyear;
    }

    public List<SixmonBean> getSixmon() {
        return sixmon;
    }

    public void setSixmon(List<SixmonBean> sixmon) {
        this.sixmon = sixmon;
    }

    public List<ThreemonBean> getThreemon() {
        return threemon;
    }

    public void setThreemon(List<ThreemonBean> threemon) {
        this.threemon = threemon;
    }

    public List<ThreeyearBean> getThreeyear() {
        return threeyear;
    }

    public void setThreeyear(List<ThreeyearBean> threeyear) {
        this.threeyear = threeyear;
    }

    /**
     * Static, so instances need no enclosing DyfxBaseAataAreaModer and can be created on their
     * own.
     */
    public static class OneyearBean implements Serializable {

        private String fund_date;
        /**
         * Both rates are stored as text and may be null. Any chart or calculation has to parse
         * them and handle the null case.
         */
        private String lineIncomeRate;
        private String incomeRate;

        public String getFund_date() {
            return fund_date;
        }

        public void setFund_date(String fund_date) {
            this.fund_date = fund_date;
        }

        public String getLineIncomeRate() {
            return lineIncomeRate;
        }

        public void setLineIncomeRate(String lineIncomeRate) {
            this.lineIncomeRate = lineIncomeRate;
        }

        public String getIncomeRate() {
            return incomeRate;
        }

        public void setIncomeRate(String incomeRate) {
            this.incomeRate = incomeRate;
        }
    }

    /**
     * Same three fields as OneyearBean, kept as its own type for the sixmon list.
     */
    public static class SixmonBean implements Serializable {

        private String fund_date;
        private String lineIncomeRate;
        private String incomeRate;

        public String getFund_date() {
            return fund_date;
        }

        public void setFund_date(String fund_date) {
            this.fund_date = fund_date;
        }

        public String getLineIncomeRate() {
            return lineIncomeRate;
        }

        public void setLineIncomeRate(String lineIncomeRate) {
            this.lineIncomeRate = lineIncomeRate;
        }

        public String getIncomeRate() {
            return incomeRate;
        }

        public void setIncomeRate(String incomeRate) {
            this.incomeRate = incomeRate;
        }
    }

    /**
     * Same shape again, typed for the threemon list only.
     */
    public static class ThreemonBean implements Serializable {

        private String fund_date;
        private String lineIncomeRate;
        private String incomeRate;

        public String getFund_date() {
            return fund_date;
        }

        public void setFund_date(String fund_date) {
            this.fund_date = fund_date;
        }

        public String getLineIncomeRate() {
            return lineIncomeRate;
        }

        public void setLineIncomeRate(String lineIncomeRate) {
            this.lineIncomeRate = lineIncomeRate;
        }

        public String getIncomeRate() {
            return incomeRate;
        }

        public void setIncomeRate(String incomeRate) {
            this.incomeRate = incomeRate;
        }
    }

    /**
     * Same shape again, typed for the threeyear list only.
     */
    public static class ThreeyearBean implements Serializable {

        private String fund_date;
        private String lineIncomeRate;
        private String incomeRate;

        public String getFund_date() {
            return fund_date;
        }

        public void setFund_date(String fund_date) {
            this.fund_date = fund_date;
        }

        public String getLineIncomeRate() {
            return lineIncomeRate;
        }

        public void setLineIncomeRate(String lineIncomeRate) {
            this.lineIncomeRate = lineIncomeRate;
        }

        public String getIncomeRate() {
            return incomeRate;
        }

        public void setIncomeRate(String incomeRate) {
            this.incomeRate = incomeRate;
        }
    }
}
