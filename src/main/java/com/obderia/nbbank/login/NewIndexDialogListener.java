/*
 * On a dialog click, opens the activity named by NewIndexActivity.className, limited to this app's
 * package, and finishes the slide screen so going back does not return to it.
 */
package com.obderia.nbbank.login;

import android.content.DialogInterface;
import android.content.Intent;

import com.obderia.nbbank.index.NewIndexActivity;

final class NewIndexDialogListener implements
        android.content.DialogInterface.OnClickListener {
	final SlideActivity activity;
	NewIndexDialogListener(SlideActivity activity) {
		this.activity = activity;
	}
public final void onClick(DialogInterface dialog, int which) {
	Intent intent = new Intent(NewIndexActivity.className);
	intent.setPackage(activity.getPackageName());
	activity.startActivity(intent);
	activity.finish();
}
}
