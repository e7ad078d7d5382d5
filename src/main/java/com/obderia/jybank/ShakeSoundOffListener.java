/*
 * Switches shake feedback to vibration by hiding soundOnIcon, showing soundOffIcon and storing
 * false under shakeSoundOn in the given preferences.
 */
package com.obderia.jybank;

import android.content.SharedPreferences;
import android.view.View;

final class ShakeSoundOffListener
	implements View.OnClickListener
{
	final ShakeActivity activity;
	private final SharedPreferences preferences;

	ShakeSoundOffListener(ShakeActivity activity, SharedPreferences preferences)
	{
		this.activity = activity;
		this.preferences = preferences;
	}

	@Override
	public final void onClick(View view)
	{
		// ShakeDrawTask checks soundOnIcon.isShown() to choose sound over vibration.
		activity.soundOnIcon.setVisibility(View.GONE);
		activity.soundOffIcon.setVisibility(View.VISIBLE);
		// commit writes synchronously on the UI thread, so the choice is stored before onClick
		// returns.
		preferences.edit().putBoolean("shakeSoundOn", false).commit();
	}
}
