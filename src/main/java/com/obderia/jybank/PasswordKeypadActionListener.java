/*
 * Handles the left, right and three panel-switch buttons of a PasswordKeypad, chosen by the
 * clicked view's id. The left button clears both the target view and inputField. The right button
 * copies inputField's text to the target view. Both set the target background back to white and
 * dismiss the popup. Each switch button moves panelState one step through digits, lowercase and
 * uppercase, showing only the matching panel.
 */
package com.obderia.jybank;

import android.view.View;

import com.brinevik.jybank.R;

final class PasswordKeypadActionListener implements View.OnClickListener {
	final PasswordKeypad host;

	PasswordKeypadActionListener(PasswordKeypad host) {
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		PasswordKeypad keypad = this.host;
		
		if (view.getId() == R.id.cupd_keypadview_left_btn) {
			keypad.targetView.setText("");
			// The same white resource is applied on either close, whatever colour the target had
			// while open.
			keypad.targetView.setBackgroundColor(keypad.context.getResources().getColor(R.color.white));
			keypad.inputField.setText("");
			keypad.popupWindow.dismiss();
		}else if (view.getId() == R.id.cupd_keypadview_ritht_btn) {
			// Takes the entry as it stands, so the target view shows exactly what inputField held
			// at close.
			String text = this.host.inputField.getText().toString();
			this.host.targetView.setText(text);
			this.host.targetView.setBackgroundColor(this.host.context.getResources().getColor(R.color.white));
			this.host.inputField.setText(text);
			this.host.popupWindow.dismiss();
		}else if (view.getId() == R.id.cupd_keypad_num_change1) {
			// Cycle: 0 digits → 1 lowercase → 2 uppercase → 0; other values change nothing. The
			// change2 and change3 branches repeat this same cycle.
			switch (keypad.panelState) {
			case 0:
				keypad.numberPanel.setVisibility(View.GONE);
				keypad.lowerPanel.setVisibility(View.VISIBLE);
				keypad.upperPanel.setVisibility(View.GONE);
				keypad.panelState = 1;
				break;
			case 1:
				keypad.numberPanel.setVisibility(View.GONE);
				keypad.lowerPanel.setVisibility(View.GONE);
				keypad.upperPanel.setVisibility(View.VISIBLE);
				keypad.panelState = 2;
				break;
			case 2:
				keypad.numberPanel.setVisibility(View.VISIBLE);
				keypad.lowerPanel.setVisibility(View.GONE);
				keypad.upperPanel.setVisibility(View.GONE);
				keypad.panelState = 0;
				break;
			}
		}else if (view.getId() == R.id.cupd_keypad_num_change2) {
			switch (keypad.panelState) {
			case 0:
				keypad.numberPanel.setVisibility(View.GONE);
				keypad.lowerPanel.setVisibility(View.VISIBLE);
				keypad.upperPanel.setVisibility(View.GONE);
				keypad.panelState = 1;
				break;
			case 1:
				keypad.numberPanel.setVisibility(View.GONE);
				keypad.lowerPanel.setVisibility(View.GONE);
				keypad.upperPanel.setVisibility(View.VISIBLE);
				keypad.panelState = 2;
				break;
			case 2:
				keypad.numberPanel.setVisibility(View.VISIBLE);
				keypad.lowerPanel.setVisibility(View.GONE);
				keypad.upperPanel.setVisibility(View.GONE);
				keypad.panelState = 0;
				break;
			}
		}else if (view.getId() == R.id.cupd_keypad_num_change3) {
			switch (keypad.panelState) {
			case 0:
				keypad.numberPanel.setVisibility(View.GONE);
				keypad.lowerPanel.setVisibility(View.VISIBLE);
				keypad.upperPanel.setVisibility(View.GONE);
				keypad.panelState = 1;
				break;
			case 1:
				keypad.numberPanel.setVisibility(View.GONE);
				keypad.lowerPanel.setVisibility(View.GONE);
				keypad.upperPanel.setVisibility(View.VISIBLE);
				keypad.panelState = 2;
				break;
			case 2:
				keypad.numberPanel.setVisibility(View.VISIBLE);
				keypad.lowerPanel.setVisibility(View.GONE);
				keypad.upperPanel.setVisibility(View.GONE);
				keypad.panelState = 0;
				break;
			}
		}
	}
}
