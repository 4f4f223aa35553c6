/*
 * Keeps one process-wide SQLite handle for the fund table and counts nested open and close calls,
 * so the database is closed only when every open has been matched. Each public method calls open
 * first and close last. That cycle wraps one of these: a transactional batch insert, a lookup of
 * the newest update time, an existence check, a four-column fuzzy search, or an update by fund
 * code.
 */
package com.jalvibex.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.jalvibex.model.SearchSqliteModel;
import com.renrolin.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MSGDBUtil {
    /**
     * Shared by every method; open() replaces it whenever it is missing or already closed.
     */
    SQLiteDatabase db;
    Context context;
    /**
     * Number of open() calls not yet matched by close(); the handle is closed only when this drops
     * to zero or below.
     */
    private int openCount = 0;
    private static MSGDBUtil instance;

    private MSGDBUtil( Context context) {
        this.context = context;
    }

    /**
     * Synchronized so that two threads cannot each create an instance; the context passed on the
     * first call is kept for the life of the singleton, and later contexts are ignored.
     */
    public synchronized static MSGDBUtil getInstance(Context context) {
        if (MSGDBUtil.instance == null) {
            MSGDBUtil.instance = new MSGDBUtil(context);
        }
        return instance;
    }

    /**
     * The count rises on every call, even when a live handle is reused, so each open must be
     * paired with exactly one close.
     */
    public void open() {
        openCount++;
        // A handle that was closed is replaced with a fresh writable one.
        if (db == null) {
            db = new MSGDBHelper(context).getWritableDatabase();
        }else{
            if(!db.isOpen()){
                db = new MSGDBHelper(context).getWritableDatabase();
            }
        }
    }

    /**
     * Example: open, open, close leaves the count at 1 and the database open; the next close
     * brings it to 0 and closes it.
     */
    public void close() {
        openCount--;
        if (db != null && db.isOpen() && openCount <= 0) {
            db.close();
        }
    }
    /**
     * Returns the update_time of a row holding the largest value, or "" when the table is empty;
     * update_time is text, so MAX compares the strings character by character.
     */
    public String getLastTime() {
        String lastTimeTemp = "";
        open();
        Cursor cursor = db.query(DBConstant.MESSAGE_TABLE,
                null,
                DBConstant.UPDATE_TIME + "=(SELECT MAX("
                        + DBConstant.UPDATE_TIME
                        + ") FROM " + DBConstant.MESSAGE_TABLE
                        + " ) ", null, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                lastTimeTemp = cursor.getString(cursor.getColumnIndex(DBConstant.UPDATE_TIME));
            }
            cursor.close();
        }
        close();
        return lastTimeTemp;
    }

    /**
     * Returns false at once for a null or empty list, without opening the database; otherwise
     * inserts every model in one transaction and returns true only if all rows went in.
     */
    public boolean insertBySql(List<SearchSqliteModel> listSearchModels){
        if(listSearchModels==null || listSearchModels.size()<=0){
            return false;
        }else{
            open();
            try {
                // 获取SQLiteStatement
                SQLiteStatement statement = db
                        .compileStatement("insert into "
                                + DBConstant.MESSAGE_TABLE
                                + "("
                                + DBConstant.FUND_CODE + ","
                                + DBConstant.FUND_SHORT_NAME + ","
                                + DBConstant.FUND_SHORT_SPELL + ","
                                + DBConstant.FUND_TYPE + ","
                                + DBConstant.SERVER_FUND_CODE + ","
                                + DBConstant.UPDATE_TIME
                                + ") values(?,?,?,?,?,?)");

                db.beginTransaction();// 开始事务

                for (SearchSqliteModel item : listSearchModels) {
                    // bindString rejects null, so a model with any null field throws; the catch
                    // logs it and the method returns false with the transaction rolled back.
                    statement.bindString(1,
                            item.getFund_code());
                    statement.bindString(2,
                            item.getFund_short_name());
                    statement.bindString(3,
                            item.getFund_short_spell());
                    statement.bindString(4,
                            item.getFund_type());
                    statement.bindString(5,
                            item.getServer_fund_code());
                    statement.bindString(6,
                            item.getUpdate_time());
                    // Returning here skips setTransactionSuccessful, so endTransaction in finally
                    // rolls back the rows already inserted by this call.
                    if (statement.executeInsert() < 0) {
                        return false;
                    }
                }
                // Must run before the finally block; endTransaction commits only if this flag was
                // set.
                db.setTransactionSuccessful();// 设置事务标志为成功，当结束事务时就会提交事务
                Map<String, String> map = new HashMap<String , String>();
                map.put("true", "true");
                // Runs only after every row is staged; it hands a single-entry map to
                // SPFUtile.saveSharePreferensFinals with the application context.
                SPFUtile.saveSharePreferensFinals(map, context);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                // endTransaction is guarded separately so that an error in it still lets the close
                // below balance the open.
                try {
                    if (db != null) {
                        db.endTransaction();// 结束事务
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The counted close balances this call's open().
                close();
            }
        }
        return false;
    }

    /**
     * Returns 1 if at least one row has this exact fund_code and -1 otherwise, including when the
     * query yields no cursor; every path closes the cursor it received and calls close().
     */
    public int hasInfor(String fund_code){
        open();
        Cursor cursor = db.query(DBConstant.MESSAGE_TABLE,
                null,
                DBConstant.FUND_CODE
                        + " = ? " , new String[] { fund_code },
                null, null, null);
        if (cursor != null) {
            int count = cursor.getCount();
            if (count < 1) {
                cursor.close();
                close();
                return -1;
            }
            cursor.close();
            close();
            return 1;
        }
        close();
        return -1;
    }

    /**
     * Returns one map per matching row, keyed by the six column names, or an empty list when
     * nothing matches; the finally block balances open() even if the query throws.
     */
    public ArrayList<HashMap<String , Object>> getMessageList(String inputJib){
        try{
            open();
            ArrayList<HashMap<String, Object>> list = new ArrayList<>();
            // 输入内容作为参数绑定，不直接拼接到SQL中
            String pattern = "%" + inputJib + "%";
            // Each UNION branch checks one column, and UNION drops identical rows, so a row
            // matching on both code and name appears only once.
            String sql = "select * from " + DBConstant.MESSAGE_TABLE
                    + " where " + DBConstant.FUND_CODE
                    + " like ? UNION " +"select * from " + DBConstant.MESSAGE_TABLE
                    + " where " + DBConstant.SERVER_FUND_CODE
                    + " like ? UNION " +"select * from " + DBConstant.MESSAGE_TABLE
                    + " where " + DBConstant.FUND_SHORT_SPELL
                    + " like ? UNION " +"select * from " + DBConstant.MESSAGE_TABLE
                    + " where " + DBConstant.FUND_SHORT_NAME
                    + " like ?";
            Cursor cursor = db.rawQuery(sql, new String[] { pattern, pattern, pattern, pattern });
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    while (cursor.moveToNext()) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        map.put(DBConstant.FUND_CODE, cursor.getString(cursor
                                .getColumnIndex(DBConstant.FUND_CODE)));
                        map.put(DBConstant.FUND_SHORT_NAME, cursor.getString(cursor
                                .getColumnIndex(DBConstant.FUND_SHORT_NAME)));
                        map.put(DBConstant.FUND_SHORT_SPELL, cursor.getString(cursor
                                .getColumnIndex(DBConstant.FUND_SHORT_SPELL)));
                        map.put(DBConstant.FUND_TYPE, cursor.getString(cursor
                                .getColumnIndex(DBConstant.FUND_TYPE)));
                        map.put(DBConstant.SERVER_FUND_CODE, cursor.getString(cursor
                                .getColumnIndex(DBConstant.SERVER_FUND_CODE)));
                        map.put(DBConstant.UPDATE_TIME, cursor.getString(cursor
                                .getColumnIndex(DBConstant.UPDATE_TIME)));
                        list.add(map);
                    }
                }
                cursor.close();
            }
            return list;
        }
        finally{
            close();
        }
    }

    /**
     * Overwrites all six columns of every row whose fund_code equals the given code, and returns
     * the number of rows changed: 0 when no row has that code.
     */
    public int updateMessage(String fund_code, String fund_short_name, String fund_short_spell,
                             String fund_type, String server_fund_code, String update_time)
    {
        open();
        try {
            ContentValues values = new ContentValues();
            values.put(DBConstant.FUND_CODE, fund_code);
            values.put(DBConstant.FUND_SHORT_NAME, fund_short_name );
            values.put(DBConstant.FUND_SHORT_SPELL,fund_short_spell);
            values.put(DBConstant.FUND_TYPE, fund_type);
            values.put(DBConstant.SERVER_FUND_CODE, server_fund_code);
            values.put(DBConstant.UPDATE_TIME, update_time);
            return db.update(DBConstant.MESSAGE_TABLE, values, DBConstant.FUND_CODE
                    + "= ? ",
                    new String[] {
                            fund_code
                    });
        }
        finally {
            close();
        }
    }
}
