/*
 * Singleton data access for the two push tables that DbHelper creates: T_NB_CONFIG rows storing
 * the push channelId and userId, and T_NB_PUSH_MESSAGE rows storing received titles and texts.
 * Each method fetches DbHelper's singleton and runs one statement. The three write methods catch
 * any exception and only log it, so their callers see no failure.
 */
package com.obderia.nbbank.db;

import android.content.Context;
import android.database.Cursor;

import com.obderia.nbbank.log.FileLogger;

/**
 * 表T_NB_CONFIG和T_NB_PUSH_MESSAGE的操作
 */
public final class ConfigDao {

    private Context context;
    private static ConfigDao instance = null;

    private ConfigDao() {}

    /**
     * The first context passed is kept in the static instance; later calls return that same object
     * and ignore their argument.
     */
    public static ConfigDao getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigDao();
            instance.context = context;
        }
        return instance;
    }

    public final String getConfigId() {
        String sql = "SELECT ID FROM T_NB_CONFIG LIMIT 1";
        String id = null;
        Cursor c = DbHelper.getInstance(context).queryForCursor(sql);
        if (c != null) {
            try {
                // LIMIT 1 yields at most one row, so id is set at most once; an empty table or a
                // null cursor returns null, which the push receiver takes as no row yet.
                while (c.moveToNext()) {
                    id = c.getString(c.getColumnIndex("ID"));
                }
            } finally {
                c.close();
            }
        }
        return id;
    }
    
    /**
     * 用于百度推送时插入新数据
     * @param title 推送标题 
     * @param description 推送标题描述
     */
    public final void insertPushMessage(String title,String description) {
        try {
            String sql = "INSERT INTO T_NB_PUSH_MESSAGE (NOTIFICATION_TITLE,NOTIFICATION_TEXT) VALUES (?,?)";
            // Arguments bind to the ? placeholders, so a null title or description is stored as
            // SQL NULL.
            DbHelper.getInstance(context).executeSql(sql, title,description);
        } catch (Exception e) {
            FileLogger.error("ConfigUtil", e.getMessage());
        }
    }

    /**
     * 更新T_NB_CONFIG中的推送channelId和userId
     */
    public final void updateConfig(String notifyChannelId,String notifyUserId) {
        try {
            // Only the row with ID 1 changes; rows with any other id stay as they are.
            String sql = "UPDATE T_NB_CONFIG SET NOTIFYCHANNELID=?,NOTIFYUSERID=? WHERE ID=1";
            DbHelper.getInstance(context).executeSql(sql, notifyChannelId,notifyUserId);
        } catch (Exception e) {
            FileLogger.error("ConfigUtil", e.getMessage());
        }
    }

    /**
     * 向T_NB_CONFIG插入推送channelId和userId
     */
    public final void insertConfig(String notifyChannelId,String notifyUserId) {
        try {
            // ID comes from AUTOINCREMENT, and the other columns take their defaults, NOTIFYFLAG 0
            // and NOTIFYCLOCK 10.
            String sql = "INSERT INTO T_NB_CONFIG(NOTIFYCHANNELID,NOTIFYUSERID) VALUES (?,?)";
            DbHelper.getInstance(context).executeSql(sql, notifyChannelId,notifyUserId);
        } catch (Exception e) {
            FileLogger.error("ConfigUtil", e.getMessage());
        }
    }
}
