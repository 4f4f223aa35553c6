/*
 * Holds a teacher's nickname and avatar as strings, both empty rather than null until a setter
 * replaces them.
 */
package com.weltevel.model;

public class getRecommendTeacherListBean {
    private String teacher_name= "";//讲师昵称
    private String memimg= "";//讲师头像



    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getMemimg() {
        return memimg;
    }

    public void setMemimg(String memimg) {
        this.memimg = memimg;
    }
}
