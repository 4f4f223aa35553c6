/*
 * Carries a login result: a return code and message at the top level, plus a nested MemBean with
 * the member's details, each reached through getter/setter pairs. The outer class implements
 * Serializable. No field has an initializer, so every getter returns null until its setter runs;
 * in particular, getMem returns null when no member was set, and callers must check it before
 * reading member fields.
 */
package com.zenvafen.model;

import java.io.Serializable;

public class LoginModel implements Serializable {


    /**
     * Holds a reference to the nested bean, and getMem hands back that same object, so changes
     * made through the returned bean show up here.
     */
    private MemBean mem;
    private String returnmsg;
    private String returncode;

    public MemBean getMem() {
        return mem;
    }

    public void setMem(MemBean mem) {
        this.mem = mem;
    }

    public String getReturnmsg() {
        return returnmsg;
    }

    public void setReturnmsg(String returnmsg) {
        this.returnmsg = returnmsg;
    }

    public String getReturncode() {
        return returncode;
    }

    public void setReturncode(String returncode) {
        this.returncode = returncode;
    }

    /**
     * Static nested class, so a MemBean can be created without an outer LoginModel, as new
     * LoginModel.MemBean(), and attached with setMem.
     */
    public static class MemBean {

        /**
         * token and userSig are stored as plain strings; the class neither formats nor checks
         * them.
         */
        private String token;
        private String memname;
        private String invitationcode;
        private String memid;
        private String intro;
        /**
         * photo_path keeps the underscore in its accessor names (getPhoto_path, setPhoto_path), so
         * property names derived from those getters keep it too.
         */
        private String photo_path;
        private String memno;
        private String memtype;
        private String userSig;

        public String getInvitationcode() {
            return invitationcode;
        }

        public void setInvitationcode(String invitationcode) {
            this.invitationcode = invitationcode;
        }

        public String getMemname() {
            return memname;
        }

        public void setMemname(String memname) {
            this.memname = memname;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getMemtype() {
            return memtype;
        }

        public void setMemtype(String memtype) {
            this.memtype = memtype;
        }

        public String getMemno() {
            return memno;
        }

        public void setMemno(String memno) {
            this.memno = memno;
        }

        public String getUserSig() {
            return userSig;
        }

        public void setUserSig(String userSig) {
            this.userSig = userSig;
        }

        public String getPhoto_path() {
            return photo_path;
        }

        public void setPhoto_path(String photo_path) {
            this.photo_path = photo_path;
        }

        public String getMemid() {
            return memid;
        }

        public void setMemid(String memid) {
            this.memid = memid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }


}
