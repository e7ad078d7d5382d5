/*
 * Confirm button of the reset-result dialog: clears the old, new and confirm password fields on
 * the activity reached through the handler, calls that activity's onDestroy, then dismisses the
 * dialog.
 */
package com.obderia.jybank;

import android.content.DialogInterface;

final class ResetDialogClickListener implements DialogInterface.OnClickListener {
    final ResetPasswordHandler owner;
    ResetDialogClickListener(ResetPasswordHandler resetPasswordHandler) {
    	this.owner = resetPasswordHandler;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.owner.oldPwdEdit.setText("");
        this.owner.owner.newPwdEdit.setText("");
        this.owner.owner.confirmPwdEdit.setText("");
        this.owner.owner.onDestroy();
        dialog.dismiss();
    }
}
