/*
 * Recalculates the loan result whenever the rate field changes. afterTextChanged reformats and
 * resizes the rate input through BankUtils, sets the activity's selectedType to 1, then calls
 * calculate with the activity's current mode and that type.
 */
package com.obderia.jybank;

import android.text.Editable;
import android.text.TextWatcher;

/** 
 * 类功能说明   贷款利率文本框监听
 */
final class LoanTextWatcher implements TextWatcher {

	final AssistantGeRenDaiKuanActivity activity;

	LoanTextWatcher(AssistantGeRenDaiKuanActivity activity) {
		this.activity = activity;
	}

	public void afterTextChanged(Editable s) {
		BankUtils.formatRateInput(activity.rateInput);	
		BankUtils.adjustTextSize(activity.rateInput, false);
		activity.selectedType = 1;
		AssistantGeRenDaiKuanActivity.calculate(activity, activity.selectedMode, activity.selectedType);
	}
		
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
