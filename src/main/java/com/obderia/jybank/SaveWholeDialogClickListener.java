/*
 * Opens SaveWholeActivity's managed dialog with id 0 on each click; Activity.showDialog creates it
 * through onCreateDialog on first use.
 */
package com.obderia.jybank;

import android.view.View;

final class SaveWholeDialogClickListener
	implements View.OnClickListener
{
	final SaveWholeActivity activity;

	SaveWholeDialogClickListener(SaveWholeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.showDialog(0);
	}
}
