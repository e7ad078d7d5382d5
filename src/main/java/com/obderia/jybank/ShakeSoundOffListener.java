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
		// 8 is View.GONE and 0 is View.VISIBLE. ShakeDrawTask checks soundOnIcon.isShown() to
		// choose sound over vibration.
		activity.soundOnIcon.setVisibility(8);
		activity.soundOffIcon.setVisibility(0);
		// commit() writes the preference synchronously.
		preferences.edit().putBoolean("shakeSoundOn", false).commit();
	}
}
