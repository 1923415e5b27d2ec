/*
 * Opens the local SQLite database of saved login accounts and creates its single tb_user table on
 * first use.
 */
package com.norvimex.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norvimex.sdk.EgmSDK;
import com.norvimex.sdk.constant.EgmSDKConstant;

public class DBHelper extends SQLiteOpenHelper{
	
	/**
	 * 数据库版本号
	 */
	private static final int version_code = 1;
	
	/**
	 * Requires EgmSDK to already hold an activity, which serves as the context.
	 */
	public DBHelper(){
		this(EgmSDK.me().getActivity());
	}
	
	/**
	 * With game id 42 the file name is DATABASE_NAME followed by 42.db, so each game id gets its
	 * own database.
	 */
	public DBHelper(Context context) {
		// 数据库名按游戏ID区分
		super(context, EgmSDKConstant.DATABASE_NAME+EgmSDK.me().getGameId()+".db", null, version_code);
	}
	
	

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS tb_user(AutoID INTEGER PRIMARY KEY AUTOINCREMENT, "
								+ "UserID VARCHAR,"
								+ "Username VARCHAR, "
								+ "OpenID VARCHAR,"
								+ "AccessToken VARCHAR,"
								+ "PlatformType VARCHAR)"
				);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
