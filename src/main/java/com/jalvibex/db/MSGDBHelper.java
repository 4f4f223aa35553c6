/*
 * Opens or creates the "_message.db" SQLite file with one _message table of six text columns.
 * onUpgrade reruns the same "if not exists" statement, so existing rows survive a version bump but
 * no columns change. Call write or read before close, because close acts on the handle they store.
 */
package com.jalvibex.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MSGDBHelper extends SQLiteOpenHelper {

		// 代表改数据库的SQLiteDatabase对象  
	    private SQLiteDatabase database;
	   
		public MSGDBHelper(Context context ) {
			// Version 1: raising this number makes SQLite call onUpgrade once on the next open.
			super(context, "_message.db", null, 1);
		}
		@Override  
	    /** 
	     * 当数据库第一次被创建时，执行该方法。一般将创建表等初始化操作放在该方法中执行 
	     */  
	    public void onCreate(SQLiteDatabase db)  
	    {
	        // 调用SQLiteDatabase对象execSQL方法执行建表的SQL语句  
	    	db.execSQL("create table if not exists _message(fund_code text,fund_short_name text,fund_short_spell text,fund_type text,server_fund_code text,update_time text);");
	    }  
	    @Override  
	    /** 
	     * 数据库新增表、字段或者表中的内容可以通过该方法 
	     */  
	    // 重写onUpgrade方法，升级数据库时回调的方法  
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)  
	    {  
	    	onCreate(db);
	    }  
	    public void write(){
	    	database = getWritableDatabase();
	    }
	    public void read(){
	    	database = getReadableDatabase();
	    }
	    @Override
	    public void close(){
	    	database.close();
	    }
}
