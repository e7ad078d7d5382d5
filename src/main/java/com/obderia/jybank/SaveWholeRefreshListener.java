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
		// The static helper takes the activity and runs the calculation when the user asks for it.
		SaveWholeActivity.calculate(activity);
	}
}
