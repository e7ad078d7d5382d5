/*
 * Process-wide SQLiteOpenHelper for the database file nbbank.db at version 1; it creates the
 * config and push-message tables on first open. Callers reach it through getInstance and run raw
 * SQL. queryForCursor returns an open cursor that the caller must close, as ConfigDao does in a
 * finally block. executeSql runs a statement with bound arguments and returns nothing.
 */
package com.obderia.nbbank.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.obderia.nbbank.log.FileLogger;

/**
 * 数据库操作类
 */
public final class DbHelper extends SQLiteOpenHelper {

    private static DbHelper instance = null;

    private DbHelper(Context context) {
        super(context, "nbbank.db", null, 1);// 数据库的版本号为1
    }

    /**
     * The first caller's context builds the helper; contexts passed later are ignored.
     */
    public static DbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DbHelper(context);
        }
        return instance;
    }

    /**
     * 查询sql语句并返回游标
     * 
     * @param sql 执行的查询sql
     * @return 游标
     */
    public final Cursor queryForCursor(String sql) {
        // getWritableDatabase opens or creates the file, and creation is what runs onCreate.
        SQLiteDatabase db = getWritableDatabase();
        FileLogger.info("DBHelper", "method execSQLForCursor, sql is " + sql);
        return db.rawQuery(sql, null);
    }

    /**
     * 执行带参数的sql语句
     */
    public final void executeSql(String sql, Object... args) {
		// Each argument binds to one ? in order; execSQL returns no rows, so queries must go
		// through queryForCursor.
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL(sql, args);
    }

    /**
     * 创建表Config和Message
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets both statements run without error when the tables are already
        // present.
        String config = "CREATE TABLE IF NOT EXISTS T_NB_CONFIG("
                + "ID INTEGER PRIMARY KEY AUTOINCREMENT,"// 主键
                + "NOTIFYFLAG INT DEFAULT 0,"// 通知开关
                + "NOTIFYCHANNELID VARCHAR(50),"// 百度推送的channelId
                + "NOTIFYUSERID VARCHAR(50),"// 百度推送的userId
                + "NOTIFYCLOCK INT DEFAULT 10"
                + ")";
        db.execSQL(config);
        String messageExtraSql = "CREATE TABLE IF NOT EXISTS T_NB_PUSH_MESSAGE("
                + "ID INTEGER PRIMARY KEY AUTOINCREMENT,"// 主键
                + "NOTIFICATION_TITLE VARCHAR(50),"// 标题
                + "NOTIFICATION_TEXT VARCHAR(200),"// 内容
                + "ISCLICKED INT DEFAULT 0"// 是否点击过
                + ")";
        db.execSQL(messageExtraSql);
    }

    /**
     * 升级表结构（当前为空实现）
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
