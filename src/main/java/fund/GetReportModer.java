/*
 * Plain holder for one saved report entry, read and written through getters and setters. All
 * fields start as empty strings, never null until a setter is given null. Being Serializable, it
 * can travel in an Intent extra.
 */
package fund;

import java.io.Serializable;

/**
 * One saved plan report of app/getReportList.php: report id, client name, save time.
 */
public class GetReportModer implements Serializable {
    private String info_id = "";
    private String username = "";
    private String savetime = "";

    public String getInfo_id() {
        return info_id;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSavetime() {
        return savetime;
    }

    public void setSavetime(String savetime) {
        this.savetime = savetime;
    }

}
