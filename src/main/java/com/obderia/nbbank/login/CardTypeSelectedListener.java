/*
 * Applies a card-type choice from the spinner, using position as an index into the parallel arrays
 * visaTypeCodes and visaTypeNames.
 */
package com.obderia.nbbank.login;

import android.view.View;
import android.widget.AdapterView;

final class CardTypeSelectedListener implements
        android.widget.AdapterView.OnItemSelectedListener {
	final SlideActivity activity;
	CardTypeSelectedListener(SlideActivity activity) {
		this.activity = activity;
	}
public final void onItemSelected(AdapterView parent, View view, int position,
		long id) {
	// The account number and hint are cleared only when the code actually changes, so choosing the
	// same type again keeps them; the password is cleared either way.
	if (activity.selectedVisaCode != activity.visaTypeCodes[position]) {
		activity.visaNoText.setText("");
		activity.accountHintText.setText("");
		activity.selectedVisaCode = activity.visaTypeCodes[position];
	}
	activity.visaTypeText.setText(activity.visaTypeNames[position]);
	activity.pwdEdit.setText("");
}

public final void onNothingSelected(AdapterView parent) {
}
}
