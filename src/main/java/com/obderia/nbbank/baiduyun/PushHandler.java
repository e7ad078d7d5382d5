/*
 * Handler that only logs: message 1, which PushRegisterTask sends before each post, writes a debug
 * line, and any other code is ignored.
 */
package com.obderia.nbbank.baiduyun;

import android.os.Handler;
import android.os.Message;

import com.obderia.nbbank.log.FileLogger;

final class PushHandler extends Handler {
    final MyPushMessageReceiver receiver;

    PushHandler(final MyPushMessageReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void dispatchMessage(Message msg) {
        switch (msg.what) {
        case 1:
            FileLogger.debug(MyPushMessageReceiver.TAG, "插入channelID与userID");
            break;
        default:
            break;
        }
    }

}
