/*
 * Dialog button handler that opens the phone dialer with the number shown in a text view. The text
 * is read when the button is clicked, not when the listener is built.
 */
package com.obderia.nbbank.index;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

final class CallPhoneDialogListener implements DialogInterface.OnClickListener
{
	final ContactusActivity activity;
	private final TextView phoneText;

	CallPhoneDialogListener(ContactusActivity parent, TextView phoneText) {
		activity = parent;
		this.phoneText = phoneText;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// ACTION_DIAL only fills in the dialer, and the user still places the call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(("tel:" + phoneText.getText().toString())));
		activity.startActivity(intent);
	}
}
