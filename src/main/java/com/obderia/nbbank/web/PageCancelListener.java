/*
 * Handles the cancel button of the session-timeout dialog shown by PageWebViewClient; the click
 * itself performs no action.
 */
package com.obderia.nbbank.web;

import android.content.DialogInterface;

final class PageCancelListener implements android.content.DialogInterface.OnClickListener {

	PageCancelListener(PageWebViewClient owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
	}

	final PageWebViewClient owner;
}
