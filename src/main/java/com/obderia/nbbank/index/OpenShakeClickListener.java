/*
 * Opens the shake screen, limited to this app's package, when a session is logged in. With no
 * session it calls closeSlidingMenu instead, which is the same gate the grid listeners use for
 * their shake item.
 */
package com.obderia.nbbank.index;

import android.content.Intent;
import android.view.View;

import com.obderia.base.SessionManager;
import com.obderia.jybank.ShakeActivity;

//点击了摇一摇
final class OpenShakeClickListener implements View.OnClickListener {
	final NewIndexActivity activity;
	OpenShakeClickListener(NewIndexActivity parentActivity) {
		activity = parentActivity;
	}
	@Override
	public final void onClick(View view)
	{
		if (!SessionManager.getInstance().isLoggedIn()) {
			activity.closeSlidingMenu();
		} else {
			Intent intent = new Intent(activity, ShakeActivity.class);
			intent.setPackage(activity.getPackageName());
			activity.startActivity(intent);
		}
	}
}
