/*
 * Holds one module entry as three Strings with empty defaults, readable through getters and
 * setters or directly, since the fields are public.
 */
package com.zenvafen.model;

import java.io.Serializable;

public class ModuleListModel implements Serializable {


    /**
     * Because the fields are public, a direct write such as model.display = null skips the setter;
     * both routes change the same storage.
     */
    public String module_id = "";
    public String display="";
    public String module_name="";

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }
}
