/*
 * Turns a dialog button click into an ACTION_VIEW intent started from the activity. The URI is
 * parsed from the TextView's text as it reads at click time, and any button number in which is
 * handled alike.
 */
package com.obderia.nbbank.index;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

final class ContactusDialogClickListener implements DialogInterface.OnClickListener {
    final ContactusActivity activity;

    ContactusDialogClickListener(ContactusActivity activity_, TextView textView) {
        activity = activity_;
        contentView = textView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse(contentView.getText().toString());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
    }

    private final TextView contentView;
}
