// Stand-in for the xface engine's class com.talridex.message.SmsMessage4_ (the engine is not in this project).
package com.talridex.message;

import android.content.Context;
import android.content.IntentFilter;

public class SmsMessage4_ extends AbstractSmsMessage {
    public SmsMessage4_(Context context) {
        super(context);
        context.registerReceiver(new SentMessageReceiver(this), new IntentFilter(SENT_ACTION));
        context.registerReceiver(new SmsMessage4_FailureReceiver(this), new IntentFilter(SENT_ACTION));
    }
}
