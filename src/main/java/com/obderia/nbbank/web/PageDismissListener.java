/*
 * Handles the confirm button of PageWebViewClient's error dialog; the click performs no action of
 * its own beyond closing it.
 */
package com.obderia.nbbank.web;

import android.content.DialogInterface;

final class PageDismissListener implements
		android.content.DialogInterface.OnClickListener {

	PageDismissListener(PageWebViewClient owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
	}

	final PageWebViewClient owner;
}
