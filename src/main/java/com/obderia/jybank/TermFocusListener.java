/*
 * Checks the owner's loan term field when the field loses focus and shows a prompt when the term
 * is empty or not positive.
 */
package com.obderia.jybank;

import android.content.Context;
import android.view.View;

final class TermFocusListener implements View.OnFocusChangeListener {
    final AssistantGeRenDaiKuanActivity owner;

    TermFocusListener(AssistantGeRenDaiKuanActivity assistantGeRenDaiKuanActivity) {
        this.owner = assistantGeRenDaiKuanActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus does nothing, so the prompt appears only when the user leaves the field.
        if (!hasFocus) {
            String term = this.owner.termInput.getText().toString().trim();
            // "" and "0" both show the prompt; "3" passes.
            if (BankUtils.isEmpty(term) || Integer.parseInt(term) <= 0) {
                DialogUtil.showMessage((Context) this.owner.activity, "请输入贷款年限！");
            }
        }
    }
}
