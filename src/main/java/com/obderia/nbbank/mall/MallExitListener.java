package com.obderia.nbbank.mall;

import android.content.DialogInterface;

final class MallExitListener implements DialogInterface.OnClickListener {
	final MallActivity activity;
	
	MallExitListener(MallActivity paramMallActivity) {
		activity = paramMallActivity;
	}

	public final void onClick(DialogInterface paramDialogInterface,	int paramInt) {
		activity.exitApp();
	}
}
