/*
 * Handles taps on a RandomKeypad popup, reading and writing that keypad's shared fields. The left
 * button clears the trigger view and the entry field, then closes the popup. The right button
 * commits the entry. The three page-change buttons switch the keypad layout through
 * RandomKeypad.switchPage. The right button's commit paths, whether they succeed or show an error
 * dialog, each end by dismissing the popup.
 */
package com.obderia.nbbank.js;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.obderia.base.KeyCipher;
import com.obderia.base.StringUtils2;
import com.brinevik.jybank.R;

final class KeypadClickListener implements android.view.View.OnClickListener {
    final RandomKeypad keypad;

    KeypadClickListener(RandomKeypad keypad) {
        this.keypad = keypad;
    }

    public final void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.cupd_keypadview_left_btn) {
            keypad.triggerView.setText("");
            keypad.wordInput.setText("");
            keypad.keypadWindow.dismiss();
        } else if (viewId == R.id.cupd_keypadview_ritht_btn) {
            // The commit goes ahead only when a saved text and a saved hint both exist, and either
            // there is no input field or that field holds more than 10 non-space characters; for
            // example, "1234 5678 901" has 11 and passes.
            if (keypad.savedText != null && keypad.savedHint != null && (keypad.inputField == null || keypad.inputField.getText().toString().replace(" ", "").length() > 10)) {
                String passwordText = keypad.wordInput.getText().toString();
                try {
                    // If decryption throws here, control goes to the catch block, so the trigger
                    // view keeps its old text and tag.
                    new String(KeyCipher.getInstance(keypad.savedHint).decrypt(keypad.savedText));
                    if (keypad.inputField != null && keypad.inputField.getText().toString().replace(" ", "").contains("*")) {
                        keypad.loginPrefs.getString("UserNos", "").replace(" ", "");
                    }
                    if (StringUtils2.isNotEmpty(passwordText)) {
                        // The view shows a fixed six-asterisk mask whatever the entry's length,
                        // while the real entry is stored as the tag below.
                        keypad.triggerView.setText("******");
                    }
                    keypad.triggerView.setTag(passwordText);
                    keypad.keypadWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    Dialog errorDialog = new AlertDialog.Builder(keypad.activity).setTitle("提示信息!")
                            .setMessage("无网络或与服务器连接失败")
                            .setPositiveButton("确定", new DismissRetryDialogListener(this)).create();
                    errorDialog.show();
                    keypad.keypadWindow.dismiss();
                }
            } else {
                Dialog warningDialog = new AlertDialog.Builder(keypad.activity).setTitle("提示信息!")
                        .setMessage("无网络或与服务器连接失败")
                        .setPositiveButton("确定", new DismissErrorDialogListener(this)).create();
                warningDialog.show();
                keypad.keypadWindow.dismiss();
            }
        } else if (viewId == R.id.cupd_keypad_num_change1) {
            // All three change buttons trigger the same page switch.
            RandomKeypad.switchPage(keypad);
        } else if (viewId == R.id.cupd_keypad_num_change2) {
            RandomKeypad.switchPage(keypad);
        } else if (viewId == R.id.cupd_keypad_num_change3) {
            RandomKeypad.switchPage(keypad);
        }
    }
}
