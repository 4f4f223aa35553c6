/*
 * Holds one evaluation list entry's paper id, creation time and first-time flag as strings.
 * Because it is Serializable, an instance can be put into Intent or Bundle extras.
 */
package com.ralnenor.ceping;

import java.io.Serializable;

/**
 * 测评列表接口实体类
 *
 */
public class CePingListModel implements Serializable {

    /**
     * Each field starts as an empty string, so getters return "" rather than null until a setter
     * stores something else.
     */
    private String paper_id = "", createtime = "", is_first_time = "";

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getIs_first_time() {
        return is_first_time;
    }

    public void setIs_first_time(String is_first_time) {
        this.is_first_time = is_first_time;
    }
}
