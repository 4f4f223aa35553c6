package fund;

import java.io.Serializable;

/**
 * Return code of insure/insurePlan.php, read before the plan itself is parsed.
 */
public class InsurancePlanBean implements Serializable {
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
