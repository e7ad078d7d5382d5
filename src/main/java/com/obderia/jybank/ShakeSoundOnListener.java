/*
 * Mirrors ShakeSoundOffListener: shows soundOnIcon, hides soundOffIcon and stores true under
 * shakeSoundOn, so ShakeDrawTask plays sound instead of vibrating.
 */
package com.obderia.jybank;

import android.content.SharedPreferences;
import android.view.View;

final class ShakeSoundOnListener
	implements View.OnClickListener
{
	final ShakeActivity activity;
	private final SharedPreferences preferences;

	ShakeSoundOnListener(ShakeActivity activity, SharedPreferences preferences)
	{
		this.activity = activity;
		this.preferences = preferences;
	}

	@Override
	public final void onClick(View view)
	{
		activity.soundOnIcon.setVisibility(View.VISIBLE);
		activity.soundOffIcon.setVisibility(View.GONE);
		// commit writes synchronously before onClick returns.
		preferences.edit().putBoolean("shakeSoundOn", true).commit();
	}
}
