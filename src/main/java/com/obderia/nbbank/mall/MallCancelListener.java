package com.obderia.nbbank.mall;

import android.content.DialogInterface;

final class MallCancelListener implements DialogInterface.OnClickListener {
	final MallActivity activity;
	
	MallCancelListener(MallActivity paramMallActivity) {
		activity = paramMallActivity;
	}

	public final void onClick(DialogInterface paramDialogInterface,	int paramInt) {
	}
}
