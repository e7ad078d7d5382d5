/*
 * Reports a failed send to the native side. RESULT_OK is skipped, and any other result becomes a
 * status code. The message rebuilt from the intent extras is stored through createMessage under
 * "failed", then passed to messageCallback as message type 1 to failureCallbackAddr with that
 * code.
 */
package com.talridex.message;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsManager;

final class SmsMessage4_FailureReceiver extends BroadcastReceiver {

    private final SmsMessage4_ message;

    SmsMessage4_FailureReceiver(SmsMessage4_ smsMessage) {
        this.message = smsMessage;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int smsResultCode = 0;

        int resultCode = getResultCode();
        if (resultCode == Activity.RESULT_OK) {
            return;
        }
        // Generic failure and unlisted codes give 0, radio off and no service give 2, and a null
        // PDU gives 4; e.g. RESULT_ERROR_NO_SERVICE reports 2.
        switch (resultCode) {
            case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                smsResultCode = 0;
                break;
            case SmsManager.RESULT_ERROR_RADIO_OFF:
            case SmsManager.RESULT_ERROR_NO_SERVICE:
                smsResultCode = 2;
                break;
            case SmsManager.RESULT_ERROR_NULL_PDU:
                smsResultCode = 4;
                break;
            default:
                smsResultCode = 0;
        }

        Bundle resultMsg = intent.getExtras();
        // A broadcast without extras ends here with nothing stored or reported.
        if (resultMsg != null) {

            MessageContent smsContent = new MessageContent();
            smsContent.setBody(resultMsg.getString("body"));
            smsContent.setDestAddr(new String[] {resultMsg.getString("address")});
            smsContent.setSubject(resultMsg.getString("subject"));
            String msgId = message.createMessage(context, smsContent, "failed");
            smsContent.setMsgId(msgId);

            message.messageCallback(smsContent, 1,
                    message.failureCallbackAddr, smsResultCode);
        }
    }
}
