/*
 * Holds six string flags for the ways a user can earn gold. Four of them are marked in comments as
 * "0" or "1". There are only getters and setters, and every field starts as an empty string, so an
 * unset flag reads as "" rather than "0".
 */
package com.zenvafen.model;

public class getGoldWayBean {
    private String hasimproveinfo = "";//0 未完善个人信息 1 完善个人信息
    private String invite = "";//0 未邀请好友 1 邀请好友
    private String daily_test = "";//0 未做每日真题 1  做每日真题
    private String login = "";//0  未每日登录 1  每日登陆
    /**
     * This field and register have no stated codes, and nothing here checks what they hold.
     */
    private String user_improve_info = "";
    private String register = "";

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public String getHasimproveinfo() {
        return hasimproveinfo;
    }

    public void setHasimproveinfo(String hasimproveinfo) {
        this.hasimproveinfo = hasimproveinfo;
    }

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public String getDaily_test() {
        return daily_test;
    }

    public void setDaily_test(String daily_test) {
        this.daily_test = daily_test;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getUser_improve_info() {
        return user_improve_info;
    }

    public void setUser_improve_info(String user_improve_info) {
        this.user_improve_info = user_improve_info;
    }
}
