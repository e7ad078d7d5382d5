package com.obderia.jybank;

import android.view.View;

import com.obderia.base.BTSApp;
import com.obderia.base.KeyCipher;
import com.obderia.base.PinBlockCipher;
import com.brinevik.jybank.R;

/**
 * Buttons of NetworkPasswordKeypad: cancel clears and closes, the switch keys change the panel, and
 * confirm hands the password to the page as a PIN block built with the server key (decrypted with
 * the random code), as the password reset does.
 */
final class PwdKeypadClickListener implements View.OnClickListener {
	final NetworkPasswordKeypad keypad;

	PwdKeypadClickListener(NetworkPasswordKeypad keypad) {
		this.keypad = keypad;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		if (id == R.id.cupd_keypadview_left_btn) {
			keypad.inputField.setText("");
			keypad.popupWindow.dismiss();
		} else if (id == R.id.cupd_keypadview_ritht_btn) {
			String result = "";
			try {
				String key = new String(KeyCipher.getInstance(keypad.randomCode).decrypt(keypad.key));
				result = PinBlockCipher.encryptPinBlock(BTSApp.getBankCode(),
						keypad.inputField.getText().toString(), key);
			} catch (Exception e) {
				e.printStackTrace();
			}
			keypad.callback.cupdPwdPadCallBack(keypad.callbackTag, result);
			keypad.popupWindow.dismiss();
		} else if (id == R.id.cupd_keypad_num_change1 || id == R.id.cupd_keypad_num_change2
				|| id == R.id.cupd_keypad_num_change3) {
			NetworkPasswordKeypad.switchPanel(keypad);
		}
	}
}
