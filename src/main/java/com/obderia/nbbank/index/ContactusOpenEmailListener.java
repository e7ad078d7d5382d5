package com.obderia.nbbank.index;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

/**
 * Dialog button handler that opens a mail app addressed to the text of a given TextView.
 */
final class ContactusOpenEmailListener implements DialogInterface.OnClickListener {
    final ContactusActivity activity;

    ContactusOpenEmailListener(ContactusActivity activity_, TextView textView) {
        activity = activity_;
        contentView = textView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + contentView.getText().toString()));
        activity.startActivity(intent);
    }

    private final TextView contentView;
}
