/*
 * Carries one question as plain String fields with no defaults: identity, type code, position,
 * text, an optional picture, up to ten option slots, the correct and given answers, and an
 * analysis. Any field the source did not supply stays null.
 */
package com.ralnenor.onlinekaoshi;

/**
 * One question of a paper, practice list or collection. qsttype 1 single choice, 2 multiple choice, 3 short answer, 4 true/false; answer the right letters, mem_answer the member's answer, row_num its number in the paper.
 */
public class GetQuesListByTypeBean {

    private String qstid;
    /**
     * qsttype is a code in text form, so code that chooses a layout has to compare strings such as
     * "1"; values outside 1 to 4 are not rejected here.
     */
    private String qsttype;
    /**
     * row_num is text; it has to be parsed before it can be used as a number, and parsing null or
     * "" throws.
     */
    private String row_num;
    private String qstdesc;
    /**
     * qstpic stays null when no picture was set; nothing here checks it.
     */
    private String qstpic;
    /**
     * There are ten fixed option slots, and the ones a question does not use stay null, so code
     * that counts options has to check each slot.
     */
    private String option1;
    private String option2;
    private String option3;
    private String option4;
    private String option5;
    private String option6;
    private String option7;
    private String option8;
    private String option9;
    private String option10;
    /**
     * answer holds the right letters as one string, and String.equals compares them character by
     * character, so for a multiple-choice question "AC" and "CA" count as unequal unless both
     * sides list their letters in the same order.
     */
    private String answer;
    /**
     * mem_answer stays null until it is set, so comparing with answer.equals(mem_answer) returns
     * false rather than throwing.
     */
    private String mem_answer;
    private String analysis;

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

    public String getOption7() {
        return option7;
    }

    public void setOption7(String option7) {
        this.option7 = option7;
    }

    public String getOption8() {
        return option8;
    }

    public void setOption8(String option8) {
        this.option8 = option8;
    }

    public String getOption9() {
        return option9;
    }

    public void setOption9(String option9) {
        this.option9 = option9;
    }

    public String getOption10() {
        return option10;
    }

    public void setOption10(String option10) {
        this.option10 = option10;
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
}
