// Stand-in for the xface engine's class com.talridex.message.AbstractSmsMessage (the engine is not in this project).
package com.talridex.message;

import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony;

/**
 * Builds message records from the SMS store and hands them to the engine. Receives SMS_RECEIVED;
 * the subclasses also receive SENT_ACTION, the result of a send.
 */
public abstract class AbstractSmsMessage {
    public static final Uri SMSContent_Uri = Uri.parse("content://sms");
    public static final String SENT_ACTION = "com.talridex.message.SMS_SENT";

    int recivedCallbackAddr;
    int successCallbackAddr;
    int failureCallbackAddr;

    AbstractSmsMessage(Context context) {
        context.registerReceiver(new ReceivedMessageReceiver(this),
                new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
    }

    MessageContent getContent(Cursor cursor) {
        return new MessageContent(cursor.getString(cursor.getColumnIndex("_id")), 0,
                cursor.getString(cursor.getColumnIndex("subject")),
                cursor.getString(cursor.getColumnIndex("body")),
                new String[] {cursor.getString(cursor.getColumnIndex("address"))},
                cursor.getLong(cursor.getColumnIndex("date")),
                cursor.getInt(cursor.getColumnIndex("read")) != 0);
    }

    /**
     * Stores the message in the SMS folder given ("sent", "failed") and returns its id.
     */
    String createMessage(Context context, MessageContent content, String folder) {
        ContentValues values = new ContentValues();
        values.put("address", content.getDestAddr()[0]);
        values.put("body", content.getBody());
        values.put("subject", content.getSubject());
        values.put("date", System.currentTimeMillis());
        values.put("read", 1);
        Uri uri = context.getContentResolver().insert(Uri.withAppendedPath(SMSContent_Uri, folder), values);
        return uri == null ? null : uri.getLastPathSegment();
    }

    native void messageCallback(MessageContent content, int type, int callbackAddr, int code);
}
