package com.obderia.nbbank.login;

import android.view.View;
import android.widget.AdapterView;

final class AccountSelectedListener implements
android.widget.AdapterView.OnItemSelectedListener {
final SlideActivity activity;
AccountSelectedListener(SlideActivity activity1) {
	activity = activity1;
}
public final void onItemSelected(AdapterView adapterview, View view, int i,
long l) {
// The chosen item is stored in the static lastAccount and in the hint field, then PwdStatusTask
// runs while the loading text is shown.
SlideActivity.lastAccount = (String) activity.visaTypeItems.get(i);
activity.accountHintText.setText((CharSequence) activity.visaTypeItems
		.get(i));
activity.showError("数据加载中，请稍候");
new PwdStatusTask(activity).execute(new String[0]);
}

public final void onNothingSelected(AdapterView adapterview) {
}
}
