package com.obderia.jybank;

import android.content.Context;
import android.view.View;

final class DecimalFocusListener implements View.OnFocusChangeListener {
    final AssistantGeRenDaiKuanActivity owner;

    DecimalFocusListener(AssistantGeRenDaiKuanActivity assistantGeRenDaiKuanActivity) {
        this.owner = assistantGeRenDaiKuanActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus && BankUtils.isEmpty(this.owner.rateInput.getText().toString().trim())) {
            DialogUtil.showMessage((Context) this.owner.activity, "请输入贷款年利率！");
        }
    }
}
