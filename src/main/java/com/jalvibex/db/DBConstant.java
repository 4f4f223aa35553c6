/*
 * Names the message table and its six text columns, which MSGDBUtil uses to build its SQL; the
 * names must match the literal create statement in MSGDBHelper.
 */
package com.jalvibex.db;

public class DBConstant {

    //消息保存的表
    /**
     * 消息保存的表
     */
    public static final String MESSAGE_TABLE = "_message";


    /***
     * 基金编号
     */
    public static final String FUND_CODE = "fund_code";
    /**
     * 基金名称
     */
    public static final String FUND_SHORT_NAME = "fund_short_name";
    /**
     * 基金首字母
     */
    public static final String FUND_SHORT_SPELL = "fund_short_spell";

    /**
     * Fund type column, stored as text like every other column.
     */
    public static final String FUND_TYPE = "fund_type";
    /**
     * 服务系统基金编号
     */
    public static final String SERVER_FUND_CODE = "server_fund_code";

    /**
     * 更新时间
     */
    public static final String UPDATE_TIME = "update_time";
}
