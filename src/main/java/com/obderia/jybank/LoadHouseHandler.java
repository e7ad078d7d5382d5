package com.obderia.jybank;

import android.os.Handler;
import android.os.Message;

/**
 * Delayed rate input of LoadHouseActivity (House*FieldWatcher): 1 is the single-loan rate, 2 and 3
 * the business and fund rates of a combined loan. The typed rate is formatted, then the plan is
 * recalculated.
 */
final class LoadHouseHandler extends Handler {
    final LoadHouseActivity activity;

    LoadHouseHandler(LoadHouseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            BankUtils.formatRateInput(activity.rateValue12);
            BankUtils.adjustTextSize(activity.rateValue12, false);
            LoadHouseActivity.recalculate12(activity);
            break;
        case 2:
            BankUtils.formatRateInput(activity.rateValue3Buzz);
            BankUtils.adjustTextSize(activity.rateValue3Buzz, false);
            LoadHouseActivity.recalculate3Buzz(activity);
            break;
        case 3:
            BankUtils.formatRateInput(activity.rateValue3Coun);
            BankUtils.adjustTextSize(activity.rateValue3Coun, false);
            LoadHouseActivity.recalculate3Buzz(activity);
            break;
        }
    }
}
