/*
 * Finishes ShakeActivity when the attached view is clicked.
 */
package com.obderia.jybank;

import android.view.View;

final class ShakeCloseListener
	implements View.OnClickListener
{
	final ShakeActivity activity;

	ShakeCloseListener(ShakeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.finish();
	}
}
