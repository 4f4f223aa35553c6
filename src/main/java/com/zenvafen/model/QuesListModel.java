/*
 * Holds a question id, description and type as Strings defaulting to empty, accessed by
 * getter/setter pairs; it implements Serializable.
 */
package com.zenvafen.model;

import java.io.Serializable;

public class QuesListModel implements Serializable {


    private String qstid="";

    private String qstdesc="";

    /**
     * qsttype is text, so a type code must be compared as a string, with equals rather than ==.
     */
    private String qsttype="";


    public String getQstid() {
        return qstid;
    }

    public void setQstid(String qstid) {
        this.qstid = qstid;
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



}
