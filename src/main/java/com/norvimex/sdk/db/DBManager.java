/*
 * Reads and writes the saved-account table through one shared DBManager obtained from me(). Each
 * operation builds a fresh DBHelper, runs its statement and closes the helper before returning, so
 * no connection is kept between calls. hasAccount and getAccessToken are both built on findFirst.
 */
package com.norvimex.sdk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvimex.sdk.util.CommUtil;

import java.util.HashMap;
import java.util.Map;

public class DBManager {
	
	private DBManager(){}
	
	public static DBManager me(){
		return DBManagerSingleton.INSTANCE.getInstance();
	}
	
	/**
	 * The JVM creates the enum constant once, on first use, so every me() call returns the same
	 * instance without explicit locking.
	 */
	private static enum DBManagerSingleton{
		INSTANCE;
		private DBManager instance = new DBManager();
		
		public DBManager getInstance() {
			return instance;
		}
	}
	
	public DBHelper getHelper(){
		return new DBHelper();
	}
	
	private void close(DBHelper helper){
		if(helper != null){
			helper.close();
		}
	}
	/**
	 * 增加用户
	 * @param userid
	 * @param nickname
	 * @param openid
	 * @param accesstoken
	 * @param platformtype
	 */
	public void insert(long userid, String nickname, String openid, String accesstoken, int platformtype){
		DBHelper helper = getHelper();
		SQLiteDatabase db = helper.getWritableDatabase();
		StringBuilder sql = new StringBuilder();
		sql.append("INSERT INTO tb_user (UserID,Username,OpenID,AccessToken,PlatformType) VALUES (?,?,?,?,?);");
		// Values bind to the ? placeholders in order, so a nickname containing quotes is stored as
		// data rather than parsed as SQL.
		db.execSQL(sql.toString(),new Object[]{userid,nickname,openid,accesstoken,platformtype});
		close(helper);
	}
	
	/**
	 * 查询最近保存的用户
	 * @return
	 */
	public Map<String, String> findFirst(){
		Map<String, String> data = new HashMap<>();
		DBHelper helper = getHelper();
		Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT * FROM tb_user", null);
		if(cursor!=null && cursor.getCount()>0){
			// Takes the last row of an unordered SELECT and reads every column back as a string.
			// With no rows the returned map stays empty, which hasAccount and getAccessToken test
			// for.
			cursor.moveToLast();
			String userId = cursor.getString(cursor.getColumnIndex("UserID"));
			String username = cursor.getString(cursor.getColumnIndex("Username"));
			String openId = cursor.getString(cursor.getColumnIndex("OpenID"));
			String accesstoken = cursor.getString(cursor.getColumnIndex("AccessToken"));
			String platformtype = cursor.getString(cursor.getColumnIndex("PlatformType"));
			data.put("UserID", userId);
			data.put("Username", username);
			data.put("OpenID", openId);
			data.put("AccessToken", accesstoken);
			data.put("PlatformType", platformtype);
		}
		if(cursor!=null){
			cursor.close();
		}
		close(helper);
		return data;
	}
	/**
	 * 清空数据库
	 */
	public void clearTable(){
		DBHelper helper = getHelper();
		SQLiteDatabase db = helper.getWritableDatabase();
		// A null where clause deletes every row.
		db.delete("tb_user", null, null);
		close(helper);
	}
	/**
	 * 判断是否有账户
	 * @return
	 */
	public boolean hasAccount(){
		Map<String, String> map = findFirst();
		if(map.isEmpty()){
			return false;
		}
		return true;
	}
	
	public String getAccessToken(){
		Map<String, String> map = findFirst();
		if(map.isEmpty()){
			return "";
		}
		return CommUtil.null2String(map.get("AccessToken"));
	}
}
