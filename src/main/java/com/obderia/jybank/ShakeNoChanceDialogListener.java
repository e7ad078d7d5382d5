/*
 * Empty onClick for the no-chances dialog of ShakeDrawEndRunnable; pressing the button just
 * dismisses the dialog, as AlertDialog buttons do.
 */
package com.obderia.jybank;

import android.content.DialogInterface;

final class ShakeNoChanceDialogListener
	implements DialogInterface.OnClickListener
{
	final ShakeDrawEndRunnable runnable;

	ShakeNoChanceDialogListener(ShakeDrawEndRunnable shakeDrawEndRunnable)
	{
		runnable = shakeDrawEndRunnable;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
