/*
 * Holds one evaluation record as plain string properties: text such as evaluation and comment,
 * member, class and evaluation-row identifiers, and ratings such as profession, communicate,
 * expression, impliment, leadership and effect. Every field starts as the empty string, so a
 * getter returns "" rather than null until its setter stores another value. The accessors are
 * independent: each getter and setter touches exactly one field, and no method calls another.
 */
package com.ralnenor.ceping;

public class getEvaluationDetailBean {
    private String evaluation ="";
    private String comment ="";
    /**
     * isAnonymous here and isanonymous further down are two separate fields with their own
     * accessors, so getIsAnonymous and getIsanonymous can return different values, and setting one
     * leaves the other unchanged.
     */
    private String isAnonymous ="";
    private String createtime="";
    private String teacher_memid = "";
    private String is_evaluate = "";
    /**
     * The rating fields from here through effect are kept as strings, so callers must parse them
     * before any arithmetic; a rating still at its default "" makes Integer.parseInt throw
     * NumberFormatException.
     */
    private String profession = "" ;
    private String communicate = "";
    private String expression = "";
    private String class_id = "";
    private String to_memid = "";
    private String mem_evaluation_id = "";
    private String impliment= "";
    private String leadership= "";
    private String effect = "";
    private String isanonymous = "";
    private String memid = "";
    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getCommunicate() {
        return communicate;
    }

    public void setCommunicate(String communicate) {
        this.communicate = communicate;
    }

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getTo_memid() {
        return to_memid;
    }

    public void setTo_memid(String to_memid) {
        this.to_memid = to_memid;
    }

    public String getMem_evaluation_id() {
        return mem_evaluation_id;
    }

    public void setMem_evaluation_id(String mem_evaluation_id) {
        this.mem_evaluation_id = mem_evaluation_id;
    }

    public String getImpliment() {
        return impliment;
    }

    public void setImpliment(String impliment) {
        this.impliment = impliment;
    }

    public String getLeadership() {
        return leadership;
    }

    public void setLeadership(String leadership) {
        this.leadership = leadership;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getIsanonymous() {
        return isanonymous;
    }

    public void setIsanonymous(String isanonymous) {
        this.isanonymous = isanonymous;
    }

    public String getMemid() {
        return memid;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(String isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getTeacher_memid() {
        return teacher_memid;
    }

    public void setTeacher_memid(String teacher_memid) {
        this.teacher_memid = teacher_memid;
    }

    /**
     * is_evaluate is a string flag, so callers compare its text rather than test a boolean; its
     * default "" differs from any non-empty flag value.
     */
    public String getIs_evaluate() {
        return is_evaluate;
    }

    public void setIs_evaluate(String is_evaluate) {
        this.is_evaluate = is_evaluate;
    }
}
