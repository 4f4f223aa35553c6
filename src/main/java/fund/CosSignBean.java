/*
 * Holds the reply of the upload-signature request: return code, message and the signature string.
 * Each starts as an empty string, so getters return "" rather than null until set.
 */
package fund;

import java.io.Serializable;

/**
 * Answer of cos/getCosSign.php: the upload signature.
 */
public class CosSignBean implements Serializable {
    private String returncode = "";
    private String returnmsg = "";
    private String sign = "";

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

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

}
