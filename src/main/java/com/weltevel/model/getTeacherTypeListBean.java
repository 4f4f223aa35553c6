/*
 * Holds a subject name and its id, both as strings that start empty; the block comment below shows
 * a sample JSON pair these fields mirror.
 */
package com.weltevel.model;

public class getTeacherTypeListBean {
    /*
    *     "codname":"科目一",//讲师科目
        "teacher_type":"1"//讲师科目ID
    * */
    private String codname= "";
    private String teacher_type= "";


    public String getCodname() {
        return codname;
    }

    public void setCodname(String codname) {
        this.codname = codname;
    }

    public String getTeacher_type() {
        return teacher_type;
    }

    public void setTeacher_type(String teacher_type) {
        this.teacher_type = teacher_type;
    }
}
