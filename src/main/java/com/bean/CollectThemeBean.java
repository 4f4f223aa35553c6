package com.bean;

/**
 * The tabs of the collection screen.
 */
public class CollectThemeBean {

    /**
     * One tab: codno is the collection type sent to the server, codname the title shown.
     */
    public static class ThemeListBean {

        private String codno;
        private String codname;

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
    }
}
