// Stand-in for the xface engine's class com.talridex.message.SmsMessage1_3 (the engine is not in this project).
package com.talridex.message;

import android.content.Context;
import android.content.IntentFilter;

public class SmsMessage1_3 extends AbstractSmsMessage {
    public SmsMessage1_3(Context context) {
        super(context);
        context.registerReceiver(new SentMessageReceiver(this), new IntentFilter(SENT_ACTION));
        context.registerReceiver(new SmsMessage1_3FailureReceiver(this), new IntentFilter(SENT_ACTION));
    }
}
