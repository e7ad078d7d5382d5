/*
 * Opens the random keypad when the password field is clicked. It prepares the keypad view, hides
 * the system keyboard and clears the entry. It then either asks for the account again when that is
 * 10 characters or fewer, or starts fetching any missing key data and shows the popup.
 */
package com.obderia.nbbank.js;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class PasswordFieldClickListener implements android.view.View.OnClickListener {
    final RandomKeypad keypad;

    PasswordFieldClickListener(RandomKeypad keypad) {
        this.keypad = keypad;
    }

    public final void onClick(View view) {
        RandomKeypad.initKeypadView(keypad);

        if (keypad.context != null && keypad.activity != null) {
            InputMethodManager imm = (InputMethodManager) keypad.context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (keypad.activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(keypad.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

        // In the ID tab (login.TabClickListener) there is no account field: inputField is null.
        if (keypad.inputField != null) keypad.inputField.clearFocus();
        // Because triggerView is cleared first, wordInput receives an empty string and its cursor
        // lands at 0, so each opening starts with a blank entry.
        keypad.triggerView.setText("");

        keypad.wordInput.setText(keypad.triggerView.getText().toString());
        keypad.wordInput.setSelection(keypad.triggerView.getText().toString() != null ? keypad.triggerView.getText().toString().length() : 0);

        // KeypadClickListener applies the same more-than-10-characters rule on confirm; an account
        // such as "6222 0000" (8 characters) is already turned back here.
        if (keypad.inputField != null && keypad.inputField.getText().toString().replace(" ", "").length() <= 10) {
            Dialog alertDialog = new AlertDialog.Builder(keypad.activity).setTitle("提示信息!")
                    .setMessage("请重新输入账号！")
                    .setPositiveButton("确定", new ClearInputDialogListener(this)).create();
            alertDialog.show();
            keypad.inputField.requestFocus();
        } else {
            if (keypad.savedText == null || keypad.savedHint == null) {
                new LoginLimitTask(keypad).execute(new String[0]);
            }

            keypad.keypadWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
