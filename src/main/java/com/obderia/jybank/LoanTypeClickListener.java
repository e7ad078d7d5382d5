package com.obderia.jybank;

import android.view.View;

final class LoanTypeClickListener implements View.OnClickListener {
	final AssistantGeRenDaiKuanActivity activity;

	LoanTypeClickListener(AssistantGeRenDaiKuanActivity activity) {
		this.activity = activity;
	}

	/** debx 选等额本息(1)，debj 选等额本金(2)，然后重算合计 **/
	@Override
	public final void onClick(View v) {
		activity.selectedMode = v == activity.equalPrincipalButton ? 2 : 1;
		activity.equalPaymentButton.setSelected(activity.selectedMode == 1);
		activity.equalPrincipalButton.setSelected(activity.selectedMode == 2);
		activity.selectedType = 1;
		AssistantGeRenDaiKuanActivity.calculate(activity, activity.selectedMode, activity.selectedType);
	}
}
