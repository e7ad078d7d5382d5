/*
 * Each click starts a new ChargeStandardLoader thread to fetch the first-level charge list again.
 */
package com.obderia.jybank;

import android.view.View;

final class ChargeStandardClickListener implements View.OnClickListener
{
	final ChargeStandardView view;
	ChargeStandardClickListener(ChargeStandardView view) {
		this.view = view;
	}

	@Override
	public final void onClick(View v)
	{
		new ChargeStandardLoader(view).start();

	}
}
