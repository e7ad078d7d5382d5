/*
 * On each broadcast, reads the newest row of the SMS inbox, converts it with getContent and
 * reports it to the native side as message type 2 with status 0. The intent itself is never read,
 * so whatever row sorts first by date is what gets reported.
 */
package com.talridex.message;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

final class ReceivedMessageReceiver extends BroadcastReceiver {

    private final AbstractSmsMessage message;

    ReceivedMessageReceiver(AbstractSmsMessage message) {
        this.message = message;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        ContentResolver contentResolver = context.getContentResolver();
        Uri inboxUri = Uri.withAppendedPath(AbstractSmsMessage.SMSContent_Uri, "inbox");
        String[] projection = new String[] {
                "_id", "body", "date", "address", "read", "subject"
        };
        Cursor cursor = contentResolver.query(inboxUri, projection, null, null, "date DESC");
        if (cursor != null) {
            MessageContent smsMessage = null;
            // An empty inbox leaves smsMessage null and the callback still fires with null; a null
            // cursor skips the callback entirely.
            if (cursor.moveToFirst()) {
                smsMessage = message.getContent(cursor);
            }
            cursor.close();
            message.messageCallback(smsMessage, 2,
                    message.recivedCallbackAddr, 0);
        }
    }
}
