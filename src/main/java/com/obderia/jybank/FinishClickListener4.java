package com.obderia.jybank;

import android.view.View;

final class FinishClickListener4 implements View.OnClickListener {
    final AssistantLilv activity;

    FinishClickListener4(AssistantLilv activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
