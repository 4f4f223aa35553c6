/*
 * Holds the fields of one sign-in result as plain mutable state: counters and a timestamp as
 * primitives, codes and messages as strings, and a list of RecordBean entries. Nothing is
 * initialised, so the ints and the long read 0 and the strings and the list read null until a
 * setter runs. Each setter stores exactly what it is given and each getter returns it unchanged.
 */
package com.zenvafen.me.bean;

import java.util.List;

public class SignInInfoBean {

    private int memid;
    private int sumdays;
    private int days;
    /**
     * Held as a long, not an int; this class fixes no unit for it, so every caller converting it
     * must agree on one.
     */
    private long last_sign_time;
    private int jm;
    private String jl;
    private String returnmsg;
    private String returncode;
    private int sum_jm;
    private String notes;
    /**
     * Stored by reference, so getRecord returns the same list passed to setRecord and changes made
     * through it show up in this bean; it is null, not empty, until set.
     */
    private List<RecordBean> record;

    public int getSumdays() {
        return sumdays;
    }

    public void setSumdays(int sumdays) {
        this.sumdays = sumdays;
    }

    public long getLast_sign_time() {
        return last_sign_time;
    }

    public void setLast_sign_time(long last_sign_time) {
        this.last_sign_time = last_sign_time;
    }

    public String getJl() {
        return jl;
    }

    public void setJl(String jl) {
        this.jl = jl;
    }

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    public int getSum_jm() {
        return sum_jm;
    }

    public void setSum_jm(int sum_jm) {
        this.sum_jm = sum_jm;
    }

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getMemid() {
        return memid;
    }

    public void setMemid(int memid) {
        this.memid = memid;
    }

    public int getJm() {
        return jm;
    }

    public void setJm(int jm) {
        this.jm = jm;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public List<RecordBean> getRecord() {
        return record;
    }

    public void setRecord(List<RecordBean> record) {
        this.record = record;
    }

    /**
     * Static nested, so a RecordBean can be built without a SignInInfoBean; trantime stays text
     * while tranamt is a double, and both start as null and 0.0.
     */
    public static class RecordBean {

        private String trantime;
        private double tranamt;

        public String getTrantime() {
            return trantime;
        }

        public void setTrantime(String trantime) {
            this.trantime = trantime;
        }

        public double getTranamt() {
            return tranamt;
        }

        public void setTranamt(double tranamt) {
            this.tranamt = tranamt;
        }
    }
}
