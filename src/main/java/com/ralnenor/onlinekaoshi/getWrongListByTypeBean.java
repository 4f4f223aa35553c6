/*
 * Holds one wrong-book question as Strings with no defaults. Compared with GetQuesListByTypeBean,
 * it adds wrong_id and collect_flag, has six option slots instead of ten, and has no row_num.
 */
package com.ralnenor.onlinekaoshi;

/**
 * One question of the wrong book: wrong_id is the record to delete, mem_answer the answer last given, collect_flag 1 when collected.
 */
public class getWrongListByTypeBean {

    /**
     * wrong_id names the wrong-book record and qstid names the question; they are separate values,
     * and a delete keyed on wrong_id must not be given a qstid.
     */
    private String wrong_id;
    private String qstid;
    private String qsttype;
    private String qstdesc;
    private String qstpic;
    /**
     * Only six option slots exist here; unused ones stay null, so each has to be checked before it
     * is shown.
     */
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String option5;
    private String option6;
    /**
     * answer and mem_answer are both whole strings, so a multiple-choice comparison is
     * order-sensitive: "AB" does not equal "BA".
     */
    private String answer;
    private String mem_answer;
    private String analysis;
    /**
     * collect_flag is text, so toggling it means storing a new string; a null value fails
     * "1".equals(collect_flag) and therefore reads as not collected.
     */
    private String collect_flag;

    public String getWrong_id() {
        return wrong_id;
    }

    public void setWrong_id(String wrong_id) {
        this.wrong_id = wrong_id;
    }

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

    public String getMem_answer() {
        return mem_answer;
    }

    public void setMem_answer(String mem_answer) {
        this.mem_answer = mem_answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getCollect_flag() {
        return collect_flag;
    }

    public void setCollect_flag(String collect_flag) {
        this.collect_flag = collect_flag;
    }
}
