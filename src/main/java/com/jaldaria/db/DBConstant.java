/*
 * Holds the table and column names that the helper and query class join into their SQL; the table
 * name also names the database file, _message.db.
 */
package com.jaldaria.db;

public class DBConstant {
	// 更新时间
	public static final String UPDATE_TIME = "update_time";
	// 表名
	public static final String MESSAGE_TABLE = "_message";

	public static final String FUND_TYPE = "fund_type";
	public static final String FUND_CODE = "fund_code";
	public static final String SERVER_FUND_CODE = "server_fund_code";
	public static final String FUND_SHORT_NAME = "fund_short_name";
	public static final String FUND_SHORT_SPELL = "fund_short_spell";
}
