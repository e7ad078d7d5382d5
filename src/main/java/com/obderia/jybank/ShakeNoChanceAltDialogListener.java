/*
 * Empty onClick for the no-chances dialog of ShakeDrawEndAltRunnable; pressing the button just
 * dismisses the dialog, as AlertDialog buttons do.
 */
package com.obderia.jybank;

import android.content.DialogInterface;

final class ShakeNoChanceAltDialogListener
	implements DialogInterface.OnClickListener
{
	final ShakeDrawEndAltRunnable runnable;

	ShakeNoChanceAltDialogListener(ShakeDrawEndAltRunnable shakeDrawEndAltRunnable)
	{
		runnable = shakeDrawEndAltRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
