package fund;

import java.io.Serializable;

/**
 * The picture that explains a report's plan (file name under the files host).
 */
public class InsurancePlanPlanBean implements Serializable {
    private String explain_pic = "";

    public String getExplain_pic() {
        return explain_pic;
    }

    public void setExplain_pic(String explain_pic) {
        this.explain_pic = explain_pic;
    }

}
