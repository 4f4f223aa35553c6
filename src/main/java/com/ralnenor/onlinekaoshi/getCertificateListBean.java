/*
 * Subject fields and exam fields sit side by side in one class, so a given row fills only some of
 * them and the rest stay null. Every value is a String with no default.
 */
package com.ralnenor.onlinekaoshi;

/**
 * One row of the exam-system lists: a subject (with its group codname, price and buy_flag 1 when bought), an exam or a survey.
 */
public class getCertificateListBean {

    private String type;
    private String codname;
    private String subject_id;
    private String subject_name;
    /**
     * price is text and is not parsed here, so code that does arithmetic on it must handle null or
     * a non-numeric value.
     */
    private String price;
    /**
     * buy_flag is text; a check written as "1".equals(buy_flag) treats null as not bought without
     * throwing, whereas buy_flag.equals("1") throws on null.
     */
    private String buy_flag;
    private String exam_id;
    private String exam_name;
    private String times;
    /**
     * iskeeped is also text with no default, so it needs the same null-aware string comparison.
     */
    private String iskeeped;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCodname() {
        return codname;
    }

    public void setCodname(String codname) {
        this.codname = codname;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBuy_flag() {
        return buy_flag;
    }

    public void setBuy_flag(String buy_flag) {
        this.buy_flag = buy_flag;
    }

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

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getIskeeped() {
        return iskeeped;
    }

    public void setIskeeped(String iskeeped) {
        this.iskeeped = iskeeped;
    }
}
