/*
 * Gives the surrounding row layout the same dial action as the button listener, so tapping
 * anywhere in the layout opens the dialer with the number filled in.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class DialClickListener implements View.OnClickListener {
	final BankTelAdapter adapter;
	private final String phoneNumber;

	DialClickListener(BankTelAdapter adapter, String phoneNumber) {
		this.adapter = adapter;
		this.phoneNumber = phoneNumber;
	}

	public final void onClick(View v) {
		
		Uri uri = Uri.parse("tel:" + this.phoneNumber);
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		this.adapter.context.startActivity(intent);
	}
}
