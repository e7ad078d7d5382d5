/*
 * Recomputes the activity's money total on every text change of the field it watches. It does no
 * reformatting, so it never calls setText and never fires itself again.
 */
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
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.updateMoneySum();
	}
}
