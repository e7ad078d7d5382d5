package com.obderia.nbbank.js;

import android.view.View;
import android.widget.EditText;

import com.brinevik.jybank.R;

/**
 * OK on the call-number pad: hands the typed number to the page's callback.
 */
final class CallNumOkListener implements View.OnClickListener {
    final SysClientJsImpl owner;

    CallNumOkListener(SysClientJsImpl owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        EditText number = (EditText) owner.callNumview.findViewById(R.id.digitpadedittext);
        owner.hideCallNumPad(number.getText().toString());
    }
}
