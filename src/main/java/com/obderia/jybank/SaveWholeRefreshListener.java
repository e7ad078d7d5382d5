package com.obderia.jybank;

import android.view.View;

final class SaveWholeRefreshListener
	implements View.OnClickListener
{
	final SaveWholeActivity activity;

	SaveWholeRefreshListener(SaveWholeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		// The static helper takes the activity, resets the form and runs the calculation again.
		SaveWholeActivity.resetForm(activity);
	}
}
