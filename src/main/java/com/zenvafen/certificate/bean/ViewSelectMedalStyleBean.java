/*
 * Holds the medal-style choices response: returncode, returnmsg and a list of LevelTypeBean
 * entries, which ViewSelectMedalStyleAdapter renders as one row each.
 */
package com.zenvafen.certificate.bean;

import java.util.List;

public class ViewSelectMedalStyleBean {

    private String returnmsg;
    private String returncode;
    /**
     * Shares its name with LevelTypeBean's String level_type field at a different level of
     * nesting; may be null, which the adapter treats as no rows.
     */
    private List<LevelTypeBean> level_type;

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

    public List<LevelTypeBean> getLevel_type() {
        return level_type;
    }

    public void setLevel_type(List<LevelTypeBean> level_type) {
        this.level_type = level_type;
    }

    public static class LevelTypeBean {

        /**
         * Selection flag read by the adapter: only "1" counts as selected, and a null value makes
         * the adapter's equals call throw.
         */
        private String checked;
        private String level_type;
        private String level_names;

        public String getChecked() {
            return checked;
        }

        public void setChecked(String checked) {
            this.checked = checked;
        }

        public String getLevel_names() {
            return level_names;
        }

        public void setLevel_names(String level_names) {
            this.level_names = level_names;
        }

        public String getLevel_type() {
            return level_type;
        }

        public void setLevel_type(String level_type) {
            this.level_type = level_type;
        }
    }
}
