/*
 * When the OK key is tapped, the typed amount goes to the keypad's client through hideFake with
 * commas removed: "1,234.5" is sent as "1234.5".
 */
package com.obderia.jybank;

import android.view.View;

import com.brinevik.jybank.R;

final class OkClickListener implements View.OnClickListener {
    OkClickListener(DigitKeypad keypad) {
        this.keypad = keypad;
    }

    @Override
    public final void onClick(final View v) {
        if (v.getId() == R.id.digitkeypad_ok) {
            keypad.client.hideFake(keypad.amountText.replaceAll(",", ""));
        }
    }

    final DigitKeypad keypad;
}
