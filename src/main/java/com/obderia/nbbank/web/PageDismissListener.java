package com.obderia.nbbank.web;

import android.content.DialogInterface;

final class PageDismissListener implements
		android.content.DialogInterface.OnClickListener {

	PageDismissListener(PageWebViewClient webviewclient) {
		super();
		owner = webviewclient;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
	}

	final PageWebViewClient owner;
}
