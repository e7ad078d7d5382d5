/*
 * Finishes the Activity held in SaveWholeActivity's activity field when the attached view is
 * clicked.
 */
package com.obderia.jybank;

import android.view.View;

final class SaveWholeCloseListener
	implements View.OnClickListener
{
	final SaveWholeActivity activity;

	SaveWholeCloseListener(SaveWholeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.activity.finish();
	}
}
