package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入监听，输入变化时更新金额合计
 */
final class DepositTextWatcher implements TextWatcher {
	
	final CurrentDepositActivity activity;
	
	DepositTextWatcher(CurrentDepositActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public final void afterTextChanged(Editable arg0) {
	}

	@Override
	public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		activity.updateMoneySum();
	}
}
