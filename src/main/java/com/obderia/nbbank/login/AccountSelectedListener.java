/*
 * Reacts to a choice in the account list. It stores the chosen entry in the static lastAccount and
 * in the hint text, shows a loading message, then starts PwdStatusTask for that account.
 */
package com.obderia.nbbank.login;

import android.view.View;
import android.widget.AdapterView;

final class AccountSelectedListener implements
android.widget.AdapterView.OnItemSelectedListener {
final SlideActivity activity;
AccountSelectedListener(SlideActivity activity) {
	this.activity = activity;
}
public final void onItemSelected(AdapterView parent, View view, int position,
long id) {
SlideActivity.lastAccount = activity.visaTypeItems.get(position);
activity.accountHintText.setText(activity.visaTypeItems
		.get(position));
activity.showError("数据加载中，请稍候");
new PwdStatusTask(activity).execute(new String[0]);
}

public final void onNothingSelected(AdapterView parent) {
}
}
