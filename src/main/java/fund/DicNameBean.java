package fund;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of index/dicNameList.php as Gson reads it: return code and the client types offered on
 * the insurance form (user_type).
 */
public class DicNameBean implements Serializable {
    private String returncode = "";
    private String returnmsg = "";
    private List<UserTypeBean> user_type;

    public String getReturncode() {
        return returncode;
    }

    public String getReturnmsg() {
        return returnmsg;
    }

    public List<UserTypeBean> getUser_type() {
        return user_type;
    }

    /** One client type: its label and the code sent back. */
    public static class UserTypeBean implements Serializable {
        private String name = "";
        private String value = "";

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
