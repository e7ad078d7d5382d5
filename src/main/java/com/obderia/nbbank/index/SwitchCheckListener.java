/*
 * Keeps openKey in the shake activity's prefs in step with a switch, and mirrors the same state on
 * scrollView.
 */
package com.obderia.nbbank.index;

import android.view.View;
import android.widget.CompoundButton;

/** Saves the shake switch state and shows or hides the page list. **/
final class SwitchCheckListener implements
		CompoundButton.OnCheckedChangeListener {

	final Rl_shakeActivity activity;

	SwitchCheckListener(Rl_shakeActivity rl_shakeActivity) {
		this.activity = rl_shakeActivity;
	}

	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// The state is stored as the string "true" or "false", not as a boolean. GONE also removes
		// the list's space from the layout.
		if (isChecked) {
			activity.prefs.edit()
					.putString(Rl_shakeActivity.openKey, "true")
					.commit();
			activity.scrollView.setVisibility(View.VISIBLE);
		}

		else {
			activity.prefs.edit()
					.putString(Rl_shakeActivity.openKey, "false")
					.commit();
			activity.scrollView.setVisibility(View.GONE);
		}
	}
}
