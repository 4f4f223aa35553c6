/*
 * Wraps one shared writable connection to the fund message table for bulk insert, existence check,
 * fuzzy search and update. Every query or write calls open() before its work and close() in its
 * finally block. The counter shared by open() and close() keeps the connection up while any call
 * is still running and shuts it only when the last one finishes. open() and close() are
 * synchronized but the data methods are not, so calls on different threads can use the same handle
 * at once.
 */
package com.jaldaria.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.renrolin.util.SPFUtile;
import com.jallator.bean.SearchSqliteModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MSGDBUtil {
	Context context;
	SQLiteDatabase db;
	private static MSGDBUtil instance;
	/** 异步调用 查询一部分 插入一部分需要计数**/
	private int openCount = 0;

	private MSGDBUtil(Context paramContext) {
		this.context = paramContext;
	}

	/**
	 * The first context passed in is kept for the life of the singleton; later callers' contexts
	 * are ignored.
	 */
	public static synchronized MSGDBUtil getInstance(
			Context paramContext) {
		if (instance == null) {
			instance = new MSGDBUtil(paramContext);
		}
		return instance;
	}

	/** 打开此db */
	public synchronized void open() {
		this.openCount++;
		// A fresh helper is built whenever the handle is missing or was shut by a close() that
		// brought the count to zero.
		if (db == null) {
			db = new MSGDBHelper(this.context)
					.getWritableDatabase();

		} else {
			// Reopens if the database was closed by an earlier close().
			if (!db.isOpen()) {
				db = new MSGDBHelper(this.context)
						.getWritableDatabase();
			}
		}
	}

	/** 关闭此db */
	public synchronized void close() {
		this.openCount--;
		// Example: an insert opens (count 1) and a search opens (count 2); the insert closes
		// (count 1) and the handle stays open; the search closes (count 0) and the handle is shut.
		if (db != null && db.isOpen() && this.openCount <= 0) {
			db.close();
		}
	}

	/**
	 * 插入sql 将解析完毕的基金信息 插入到基金表中
	 */
	public boolean insertBySql(List<SearchSqliteModel> list) {

		// A null or empty list returns false without opening the database.
		if (list != null && list.size() > 0) {
			open();
			SQLiteStatement stmt = null;
			try {
				 stmt = db
						.compileStatement("insert into "
								+ DBConstant.MESSAGE_TABLE
								+ "("
								+ DBConstant.FUND_CODE
								+ ","
								+ DBConstant.FUND_SHORT_NAME
								+ ","
								+ DBConstant.FUND_SHORT_SPELL
								+ ","
								+ DBConstant.FUND_TYPE
								+ ","
								+ DBConstant.SERVER_FUND_CODE
								+ ","
								+ DBConstant.UPDATE_TIME
								+ ")"
								+ " values(?,?,?,?,?,?)");
				// All rows of the batch go in one transaction. An early return at a failed insert
				// skips setTransactionSuccessful, so endTransaction in the finally block rolls the
				// whole batch back.
				db.beginTransaction();
				for (SearchSqliteModel s : list) {
					stmt.bindString(1, s.getFund_code());
					stmt.bindString(2, s.getFund_short_name());
					stmt.bindString(3, s.getFund_short_spell());
					stmt.bindString(4, s.getFund_type());
					stmt.bindString(5, s.getServer_fund_code());
					stmt.bindString(6, s.getUpdate_time());
					long ret = stmt.executeInsert();
					if (ret < 0) {
						return false;
					}
				}
				db.setTransactionSuccessful();
				
				// Runs only after every row was inserted; a one-entry map with key "true" is
				// passed to SPFUtile.
				Map<String, String> map = new HashMap<String, String>();
				map.put("true", "true");
				SPFUtile.saveSharePreferensFinals(map, context);
				
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			} finally {
				try {
					if (db != null) {
						// Runs on every exit path, including the early returns, before close()
						// lowers the open count.
						db.endTransaction();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				close();
			}
			return true;
		}

		return false;
	}

	/**
	 * 判断是否有此数据
	 */
	public int hasInfor(HashMap<String, Object> map) {

		// Returns 1 when at least one row has the given fund_code and -1 otherwise. A missing key
		// is turned into the string "null" by the concatenation and matched as such.
		this.open();
		try {
			Cursor cursor = db.query(DBConstant.MESSAGE_TABLE, null,
					DBConstant.FUND_CODE + " = ? ", new String[] { "" + map.get(
							DBConstant.FUND_CODE) }, null, null, null);
			if (cursor == null) {
				return -1;
			}
			int userNum = cursor.getCount();
			if (userNum < 1) {
				cursor.close();
				return -1;
			}
			cursor.close();
			return 1;
		} finally {
			close();
		}
	}

	/**
	 * 按代码、简称、拼音模糊查询列表
	 */
	public ArrayList<HashMap<String, Object>> getMessageList(String paramString) {
		ArrayList<HashMap<String, Object>> localObject2 = null;
		Cursor localCursor = null;
		try {
			
			open();
			localObject2 = new ArrayList<HashMap<String, Object>>();
			// UNION drops duplicate rows, so a fund matching in several columns appears once.
			// Example: "00" becomes "%00%" and is matched against the code, server code, spelling
			// and name columns.
			String sql = "select * from "+DBConstant.MESSAGE_TABLE+" where fund_code like ? UNION "
					+ "select * from "+DBConstant.MESSAGE_TABLE+" where server_fund_code like ? UNION "
					+ "select * from "+DBConstant.MESSAGE_TABLE+" where fund_short_spell like ? UNION "
					+ "select * from "+DBConstant.MESSAGE_TABLE+" where fund_short_name like ?";
			// Any % or _ in the input also acts as a LIKE wildcard.
			String like = "%" + paramString + "%";
			localCursor = db.rawQuery(
					sql, new String[] { like, like, like, like });

			// With no match the list comes back empty, not null.
			if ((localCursor != null) && (localCursor.getCount() > 0)) {
				while (localCursor.moveToNext()) {
					HashMap<String, Object> localHashMap = new HashMap<String, Object>();
					localHashMap.put(
							DBConstant.FUND_CODE,
							localCursor.getString(localCursor
									.getColumnIndex(DBConstant.FUND_CODE)));
					localHashMap
							.put(DBConstant.FUND_SHORT_NAME, localCursor
									.getString(localCursor
											.getColumnIndex(DBConstant.FUND_SHORT_NAME)));
					localHashMap.put(
							DBConstant.FUND_SHORT_SPELL,
							localCursor.getString(localCursor
									.getColumnIndex(DBConstant.FUND_SHORT_SPELL)));
					localHashMap.put(
							DBConstant.FUND_TYPE,
							localCursor.getString(localCursor
									.getColumnIndex(DBConstant.FUND_TYPE)));
					localHashMap
							.put(DBConstant.SERVER_FUND_CODE, localCursor
									.getString(localCursor
											.getColumnIndex(DBConstant.SERVER_FUND_CODE)));
					localHashMap.put(
							DBConstant.UPDATE_TIME,
							localCursor.getString(localCursor
									.getColumnIndex(DBConstant.UPDATE_TIME)));

					localObject2.add(localHashMap);
				}
			}

			
		} finally {
			if (localCursor != null) {
				localCursor.close();
			}
			close();
		}
		return localObject2;
	}

	/**
	 * 修改信息表
	 */
	public int updateMessage(String fund_code, String fund_short_name,
			String fund_short_spell, String fund_type, String server_fund_code,
			String update_time) {
		int ret = -1;
		this.open();
		try {
			ContentValues cv = new ContentValues();
			cv.put(DBConstant.FUND_CODE, fund_code);
			cv.put(DBConstant.FUND_SHORT_NAME, fund_short_name);
			cv.put(DBConstant.FUND_SHORT_SPELL, fund_short_spell);
			cv.put(DBConstant.FUND_TYPE, fund_type);
			cv.put(DBConstant.SERVER_FUND_CODE, server_fund_code);
			cv.put(DBConstant.UPDATE_TIME, update_time);

			// Every row whose fund_code equals the argument gets all six columns overwritten. The
			// returned count of changed rows is 0 when none match.
			ret = db.update(DBConstant.MESSAGE_TABLE, cv, DBConstant.FUND_CODE
					+ "= ? ", new String[] { fund_code });
		} finally {
			close();
		}
		return ret;
	}
}
