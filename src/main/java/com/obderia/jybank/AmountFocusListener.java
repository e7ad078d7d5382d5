/*
 * Warns that the deposit amount is below 5 whenever the amount field's focus changes, whether it
 * gains or loses focus.
 */
package com.obderia.jybank;

import android.content.Context;
import android.view.View;

final class AmountFocusListener implements View.OnFocusChangeListener {
    final SaveScatteredActivity owner;

    AmountFocusListener(SaveScatteredActivity saveScatteredActivity) {
        this.owner = saveScatteredActivity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        try {
            // "4.5" shows the warning and "5" does not; text that does not parse, including an
            // empty field, throws and is ignored.
            if (Double.parseDouble(BankUtils.getTrimmedText(this.owner.saveAmountInput)) < 5.0d) {
                DialogUtil.showMessage((Context) this.owner.activity, "5元起存");
            }
        } catch (NumberFormatException e) {
            return;
        }
    }
}
