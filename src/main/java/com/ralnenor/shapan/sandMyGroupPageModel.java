/*
 * Plain holder for one member's group page state: round and job round, job and input status, time
 * window and count-downs, job and previous job, score, rank, group name, banker status, and the
 * server's returncode and returnmsg. Every value is a String starting as "", so unset fields read
 * back as "" rather than null, and numbers such as scores or ranks must be parsed by the caller.
 * Unlike sandMyGroupPageListModel it is not Serializable, so it cannot be put into an Intent or
 * Bundle as a Serializable extra.
 */
package com.ralnenor.shapan;

public class sandMyGroupPageModel   {
    private String round_order = "";
    private String job_status = "";
    private String input_status = "";
    /**
     * The times and count-downs are plain text; no unit or format is checked here.
     */
    private String begin_time = "";
    private String end_time = "";
    private String job_period = "";
    private String member_job = "";
    private String total_score = "";
    private String group_rank = "";
    /**
     * returncode and returnmsg sit beside the data, so one object carries both the request status
     * and the page fields.
     */
    private String returncode = "";
    private String returnmsg = "";
    private String group_name= "";
    private String banker_status= "";
    private String job_count_down= "";
    private String input_count_down= "";
    /**
     * job_round_order is separate from round_order; nothing here keeps the two in step.
     */
    private String job_round_order= "";
    private String before_member_job= "";

    public String getBefore_member_job() {
        return before_member_job;
    }

    /**
     * Setters store what they get, including null, which then replaces the "" default.
     */
    public void setBefore_member_job(String before_member_job) {
        this.before_member_job = before_member_job;
    }

    public String getBanker_status() {
        return banker_status;
    }

    public void setBanker_status(String banker_status) {
        this.banker_status = banker_status;
    }

    public String getJob_count_down() {
        return job_count_down;
    }

    public void setJob_count_down(String job_count_down) {
        this.job_count_down = job_count_down;
    }

    public String getInput_count_down() {
        return input_count_down;
    }

    public void setInput_count_down(String input_count_down) {
        this.input_count_down = input_count_down;
    }

    public String getJob_round_order() {
        return job_round_order;
    }

    public void setJob_round_order(String job_round_order) {
        this.job_round_order = job_round_order;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getRound_order() {
        return round_order;
    }

    public void setRound_order(String round_order) {
        this.round_order = round_order;
    }

    public String getJob_status() {
        return job_status;
    }

    public void setJob_status(String job_status) {
        this.job_status = job_status;
    }

    public String getInput_status() {
        return input_status;
    }

    public void setInput_status(String input_status) {
        this.input_status = input_status;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getJob_period() {
        return job_period;
    }

    public void setJob_period(String job_period) {
        this.job_period = job_period;
    }

    public String getMember_job() {
        return member_job;
    }

    public void setMember_job(String member_job) {
        this.member_job = member_job;
    }

    public String getTotal_score() {
        return total_score;
    }

    public void setTotal_score(String total_score) {
        this.total_score = total_score;
    }

    public String getGroup_rank() {
        return group_rank;
    }

    public void setGroup_rank(String group_rank) {
        this.group_rank = group_rank;
    }

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }
}
