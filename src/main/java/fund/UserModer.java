/*
 * A serializable holder of the client facts a plan report shows, all kept as strings.
 */
package fund;

import java.io.Serializable;

/**
 * The client a plan report is about: name, age, investment horizon, risk description.
 */
public class UserModer implements Serializable {
    /**
     * Every field starts as "", so an instance that is never filled yields empty strings, not
     * null.
     */
    private String username = "";
    private String age = "";
    private String tzqx = "";
    private String fxdesc = "";

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getTzqx() {
        return tzqx;
    }

    public void setTzqx(String tzqx) {
        this.tzqx = tzqx;
    }

    public String getFxdesc() {
        return fxdesc;
    }

    public void setFxdesc(String fxdesc) {
        this.fxdesc = fxdesc;
    }

}
