package com.obderia.jybank;

import android.content.DialogInterface;

final class ShakeNoChanceDialogListener
	implements DialogInterface.OnClickListener
{
	final ShakeDrawEndRunnable runnable;

	ShakeNoChanceDialogListener(ShakeDrawEndRunnable shakedrawendrunnable)
	{
		runnable = shakedrawendrunnable;
	}

	/**
	 * Does nothing; the AlertDialog dismisses itself when the button is tapped.
	 */
	@Override
	public final void onClick(DialogInterface dialoginterface, int i)
	{
	}
}
