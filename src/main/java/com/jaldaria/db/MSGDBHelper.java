/*
 * Creates and opens the SQLite file holding the fund message table, whose six columns are all
 * text. write() or read() stores an opened database in a field that close() later shuts, while
 * MSGDBUtil gets its connection by calling getWritableDatabase() on a new helper instead.
 */
package com.jaldaria.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MSGDBHelper extends SQLiteOpenHelper {
	private SQLiteDatabase database;

	public MSGDBHelper(Context paramContext) {
		// The database file is "_message.db", at schema version 1.
		super(paramContext, DBConstant.MESSAGE_TABLE + ".db", null, 1);
	}

	public void onCreate(SQLiteDatabase paramSQLiteDatabase) {
		StringBuilder localStringBuilder = new StringBuilder();
		localStringBuilder = localStringBuilder
				.append("create table if not exists ")
				.append(DBConstant.MESSAGE_TABLE).append("(")
				.append(DBConstant.FUND_CODE).append(" text,")
				.append(DBConstant.FUND_SHORT_NAME).append(" text,")
				.append(DBConstant.FUND_SHORT_SPELL).append(" text,")
				.append(DBConstant.FUND_TYPE).append(" text,")
				.append(DBConstant.SERVER_FUND_CODE).append(" text,")
				.append(DBConstant.UPDATE_TIME).append(" text").append(");");
		paramSQLiteDatabase.execSQL(localStringBuilder.toString());
	}

	public void onUpgrade(SQLiteDatabase paramSQLiteDatabase,
			int paramInt1, int paramInt2) {
		// Creation uses "if not exists", so an upgrade leaves an existing table and its rows as
		// they are.
		onCreate(paramSQLiteDatabase);
	}

	/** db只写 */
	public void write() {
		this.database = getWritableDatabase();
	}

	/** db只读 */
	public void read() {
		this.database = getReadableDatabase();
	}

	/** 关闭db */
	public void close() {
		// Needs an earlier write() or read(), because the field stays null until one of them runs.
		database.close();
	}
}
