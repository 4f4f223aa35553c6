/*
 * Plain holder for one dictionary entry with getters and setters; username is carried alongside
 * the code and name. All four fields start as empty strings. Being Serializable, it can be put in
 * an Intent extra or Bundle.
 */
package fund;

import java.io.Serializable;

/**
 * One dictionary entry of index/dicNameList.php (code codno, name codname); type "1" marks it chosen on a form.
 */
public class DicNameListModer implements Serializable {
    private String codno = "";
    private String codname = "";
    private String type = "";
    private String username = "";

    public String getCodno() {
        return codno;
    }

    public void setCodno(String codno) {
        this.codno = codno;
    }

    public String getCodname() {
        return codname;
    }

    public void setCodname(String codname) {
        this.codname = codname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
