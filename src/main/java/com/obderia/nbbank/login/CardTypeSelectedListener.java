package com.obderia.nbbank.login;

import android.view.View;
import android.widget.AdapterView;

final class CardTypeSelectedListener implements
        android.widget.AdapterView.OnItemSelectedListener {
	final SlideActivity activity;
	CardTypeSelectedListener(SlideActivity activity1) {
		activity = activity1;
	}
public final void onItemSelected(AdapterView adapterview, View view, int i,
		long l) {
	// The account fields are cleared only when the selected code changes. The type label and
	// password are reset on every selection, including re-selecting the same item.
	if (activity.selectedVisaCode != activity.visaTypeCodes[i]) {
		activity.visaNoText.setText("");
		activity.accountHintText.setText("");
		activity.selectedVisaCode = activity.visaTypeCodes[i];
	}
	activity.visaTypeText.setText(activity.visaTypeNames[i]);
	activity.pwdEdit.setText("");
}

public final void onNothingSelected(AdapterView adapterview) {
}
}
