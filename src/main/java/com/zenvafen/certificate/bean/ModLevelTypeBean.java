/*
 * Holds the return code and message of a server reply. Both start as empty strings, so a reply
 * that lacks either field reads back as "" rather than null.
 */
package com.zenvafen.certificate.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ModLevelTypeBean implements Serializable {
    private String returncode = "";
    private String returnmsg = "";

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
