package com.obderia.jybank;

import android.content.DialogInterface;

final class MessageDismissListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
