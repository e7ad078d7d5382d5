/*
 * Recalculates whenever the radio selection changes, so switching an option updates the results
 * with no further input.
 */
package com.obderia.jybank;

import android.widget.RadioGroup;

final class LilvRadioListener implements RadioGroup.OnCheckedChangeListener {
    final AssistantLilv lilv;

    LilvRadioListener(AssistantLilv lilv) {
        this.lilv = lilv;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        lilv.recalculate();
    }
}
