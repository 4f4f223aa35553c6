/*
 * Holds a return code and message together with three warning fields, all Strings starting at the
 * empty string, through getter/setter pairs; it implements Serializable.
 */
package com.zenvafen.model;

import java.io.Serializable;

public class MessageModel implements Serializable {

    /**
     * The empty-string defaults mean the getters return "" rather than null until a setter stores
     * null.
     */
    private String returncode="";
    private String returnmsg="";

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

    /**
     * These warning fields sit in the same object as the return code, but nothing ties their
     * values together.
     */
    private String warnType="";
    private String newDate="";
    private String warnContent="";

    public String getWarnType() {
        return warnType;
    }

    public void setWarnType(String warnType) {
        this.warnType = warnType;
    }

    public String getNewDate() {
        return newDate;
    }

    public void setNewDate(String newDate) {
        this.newDate = newDate;
    }

    public String getWarnContent() {
        return warnContent;
    }

    public void setWarnContent(String warnContent) {
        this.warnContent = warnContent;
    }


}
