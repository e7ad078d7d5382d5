/*
 * Handles the sent-status broadcast. On success it rebuilds the message from the intent's body,
 * address and subject extras, stores it through createMessage under "sent" and reports it as
 * message type 0 with status 0.
 */
package com.talridex.message;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class SentMessageReceiver extends BroadcastReceiver {

    private final AbstractSmsMessage message;

    SentMessageReceiver(AbstractSmsMessage message) {
        this.message = message;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        // Any result other than RESULT_OK, and a success broadcast without extras, is ignored
        // here.
        switch (getResultCode()) {
            case Activity.RESULT_OK:
                Bundle resultMsg = intent.getExtras();
                if (resultMsg != null) {
                    MessageContent smsContent = new MessageContent();
                    smsContent.setBody(resultMsg.getString("body"));
                    smsContent.setDestAddr(new String[] {resultMsg.getString("address")});
                    smsContent.setSubject(resultMsg.getString("subject"));
                    // The id returned by createMessage is set before the callback, so the native
                    // side receives the stored message's id.
                    String msgId = message.createMessage(context, smsContent, "sent");
                    smsContent.setMsgId(msgId);
                    message.messageCallback(smsContent, 0,
                            message.successCallbackAddr, 0);
                }
                break;
            default:
                break;
        }

    }
}
