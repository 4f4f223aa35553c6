/*
 * Holds the module list. getModuleList stores a new empty list when the field is null, so callers
 * never get null, even after setModuleList(null).
 */
package com.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The find page: the grid of module buttons.
 */
public class FindBean {

    private List<CollegeBean.ButtonListBean> moduleList;

    public List<CollegeBean.ButtonListBean> getModuleList() {
        if (null == moduleList) moduleList = new ArrayList<>();
        return moduleList;
    }

    public void setModuleList(List<CollegeBean.ButtonListBean> moduleList) {
        this.moduleList = moduleList;
    }
}
