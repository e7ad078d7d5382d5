/*
 * Triggers a recalculation once each edit of the watched field is complete; the other two
 * callbacks do nothing.
 */
package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;

final class LilvTextWatcher implements TextWatcher {
    final AssistantLilv lilv;

    LilvTextWatcher(AssistantLilv lilv) {
        this.lilv = lilv;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs in afterTextChanged, so the recalculation reads the finished text and not text in
        // the middle of a change.
        lilv.recalculate();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }
}
