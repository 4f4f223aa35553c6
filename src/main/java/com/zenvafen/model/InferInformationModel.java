/*
 * Holds one flat record of text values for a question, its options and related fields, filled and
 * read only through paired getters and setters with no logic between them. Every value is a
 * String, so nothing is parsed, checked or converted here, and callers must interpret numbers and
 * flags themselves. Fields declared with an initializer start as the empty string; every other
 * field starts as null until its setter runs. Unlike most other models in this package, the class
 * does not implement Serializable.
 */
package com.zenvafen.model;

public class InferInformationModel {

    /**
     * Starts as the empty string, so getReturncode returns "" rather than null before any setter
     * call; passing null to setReturncode replaces that default.
     */
    private String returncode="";

    /**
     * Fields in this block that have no initializer read as null until their setters are called.
     */
    private String createtime;
    private String price;
    private String qstid;
    private String id;
    private String builddate;
    private String codno;
    private String message;
    private String title;
    private String isfav;
    private String option1;
    private String option2;
    private String option3;
    private String option4;

    private String qstids;
    private String qstgroup;
    /**
     * qstlevel and once are the only fields in the question block that default to the empty
     * string, so their getters return null only if a setter stored null.
     */
    private String qstlevel = "";
    private String qstlabel;
    private String qstdesc;
    private String analysis;
    private String once = "";
    private String qsttype;

    /**
     * The numbered groups title1/message1/codno1 and title2/message2/codno2 sit beside title,
     * message and codno as separate slots; nothing in the class links or copies values between
     * them.
     */
    private String title1;
    private String message1;
    private String codno1;

    private String title2;
    private String message2;
    private String codno2;


    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    /**
     * Returns null if setIsfav was never called, since isfav has no initializer.
     */
    public String getIsfav() {
        return isfav;
    }

    public void setIsfav(String isfav) {
        this.isfav = isfav;
    }

    public String getQstlevel() {
        return qstlevel;
    }

    public void setQstlevel(String qstlevel) {
        this.qstlevel = qstlevel;
    }

    public String getOnce() {
        return once;
    }

    public void setOnce(String once) {
        this.once = once;
    }

    public String getQstlabel() {
        return qstlabel;
    }

    public void setQstlabel(String qstlabel) {
        this.qstlabel = qstlabel;
    }

    public String getQstdesc() {
        return qstdesc;
    }

    public void setQstdesc(String qstdesc) {
        this.qstdesc = qstdesc;
    }

    public String getQsttype() {
        return qsttype;
    }

    public void setQsttype(String qsttype) {
        this.qsttype = qsttype;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getQstgroup() {
        return qstgroup;
    }

    public void setQstgroup(String qstgroup) {
        this.qstgroup = qstgroup;
    }

    public String getOption1() {
        return option1;
    }

    public void setOption1(String option1) {
        this.option1 = option1;
    }




    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    /**
     * modifytime is declared further down with the rs fields; Java lets a method use a field
     * declared later in the class body.
     */
    public String getModifytime() {
        return modifytime;
    }

    public void setModifytime(String modifytime) {
        this.modifytime = modifytime;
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

    /**
     * The value is kept as text exactly as set, so converting it to a number is left to the
     * caller, which must also handle null when the setter was never called.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQstid() {
        return qstid;
    }

    public void setQstid(String qstid) {
        this.qstid = qstid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQstids() {
        return qstids;
    }

    public void setQstids(String qstids) {
        this.qstids = qstids;
    }

    public String getBuilddate() {
        return builddate;
    }

    public void setBuilddate(String builddate) {
        this.builddate = builddate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCodno() {
        return codno;
    }

    public void setCodno(String codno) {
        this.codno = codno;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getMessage1() {
        return message1;
    }

    public void setMessage1(String message1) {
        this.message1 = message1;
    }

    public String getCodno1() {
        return codno1;
    }

    public void setCodno1(String codno1) {
        this.codno1 = codno1;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getMessage2() {
        return message2;
    }

    public void setMessage2(String message2) {
        this.message2 = message2;
    }

    public String getCodno2() {
        return codno2;
    }

    public void setCodno2(String codno2) {
        this.codno2 = codno2;
    }

    /**
     * The rs-prefixed fields and realanswer are independent of the question fields above; for
     * example, setting rsqstid does not change qstid, so callers must keep the two in step if they
     * need to match.
     */
    private String modifytime;
    private String rscreatetime;
    private String rsqstid;
    private String rsanswer;
    /**
     * Stored as a String like every other field, so any true/false or numeric meaning is up to the
     * caller to parse.
     */
    private String rscorrect;
    private String rsbuilddate;
    private String rsid;
    private String rsmemid;
    private String realanswer;

    public String getRscreatetime() {
        return rscreatetime;
    }

    public void setRscreatetime(String rscreatetime) {
        this.rscreatetime = rscreatetime;
    }

    public String getRsqstid() {
        return rsqstid;
    }

    public void setRsqstid(String rsqstid) {
        this.rsqstid = rsqstid;
    }

    public String getRsanswer() {
        return rsanswer;
    }

    public void setRsanswer(String rsanswer) {
        this.rsanswer = rsanswer;
    }

    public String getRscorrect() {
        return rscorrect;
    }

    public void setRscorrect(String rscorrect) {
        this.rscorrect = rscorrect;
    }

    public String getRsbuilddate() {
        return rsbuilddate;
    }

    public void setRsbuilddate(String rsbuilddate) {
        this.rsbuilddate = rsbuilddate;
    }

    public String getRsid() {
        return rsid;
    }

    public void setRsid(String rsid) {
        this.rsid = rsid;
    }

    public String getRsmemid() {
        return rsmemid;
    }

    public void setRsmemid(String rsmemid) {
        this.rsmemid = rsmemid;
    }

    /**
     * Like the other fields in this last block, realanswer has no initializer and returns null
     * until set.
     */
    public String getRealanswer() {
        return realanswer;
    }

    public void setRealanswer(String realanswer) {
        this.realanswer = realanswer;
    }
}
