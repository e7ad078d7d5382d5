/*
 * Handles the control keys of a SecureKeypad. The left key clears the keypad's own display. The
 * right key copies the display text into the target field and closes the dialog. The three switch
 * keys cycle layoutState through the digit, lowercase and uppercase layouts. All of this state
 * lives on the owner, which shares it with the other keypad listeners.
 */
package com.obderia.jybank;

import android.view.View;

import com.brinevik.jybank.R;

final class KeypadActionListener implements View.OnClickListener {
	
	final SecureKeypad owner;
	
	 KeypadActionListener(final SecureKeypad secureKeypad) {
		 owner=secureKeypad;
	}

	@Override
	public final void onClick(View v) {
		int id=v.getId();
		if(id==R.id.cupd_keypadview_left_btn){
			//清空
			owner.displayField.setText("");
		}else if(id==R.id.cupd_keypadview_ritht_btn){
			// The target field changes only here; clearing and typing affect just the display
			// until this key is pressed.
			String text=owner.displayField.getText().toString();
			//回写
			owner.target.setText(text);
			owner.displayField.setText(text);
			if(owner.dialog!=null){
				owner.dialog.dismiss();
			}
		}else if(id==R.id.cupd_keypad_num_change1){
			switch (owner.layoutState) {
			case 0:
				owner.numLayout.setVisibility(View.GONE);
				owner.lowerLayout.setVisibility(View.VISIBLE);
				owner.upperLayout.setVisibility(View.GONE);
				owner.layoutState=1;
				break;
			case 1:
				owner.numLayout.setVisibility(View.GONE);
				owner.lowerLayout.setVisibility(View.GONE);
				owner.upperLayout.setVisibility(View.VISIBLE);
				owner.layoutState=2;
				break;
			case 2:
				owner.numLayout.setVisibility(View.VISIBLE);
				owner.lowerLayout.setVisibility(View.GONE);
				owner.upperLayout.setVisibility(View.GONE);
				owner.layoutState=0;
				break;
			default:
				break;
			}
		}else if(id==R.id.cupd_keypad_num_change2){
			switch (owner.layoutState) {
			case 0:
				owner.numLayout.setVisibility(View.GONE);
				owner.lowerLayout.setVisibility(View.VISIBLE);
				owner.upperLayout.setVisibility(View.GONE);
				owner.layoutState=1;
				break;
			case 1:
				owner.numLayout.setVisibility(View.GONE);
				owner.lowerLayout.setVisibility(View.GONE);
				owner.upperLayout.setVisibility(View.VISIBLE);
				owner.layoutState=2;
				break;
			case 2:
				owner.numLayout.setVisibility(View.VISIBLE);
				owner.lowerLayout.setVisibility(View.GONE);
				owner.upperLayout.setVisibility(View.GONE);
				owner.layoutState=0;
				break;
			default:
				break;
			}
		}else if(id==R.id.cupd_keypad_num_change3){
			switch (owner.layoutState) {
			case 0:
				owner.numLayout.setVisibility(View.GONE);
				owner.lowerLayout.setVisibility(View.VISIBLE);
				owner.upperLayout.setVisibility(View.GONE);
				owner.layoutState=1;
				break;
			case 1:
				owner.numLayout.setVisibility(View.GONE);
				owner.lowerLayout.setVisibility(View.GONE);
				owner.upperLayout.setVisibility(View.VISIBLE);
				owner.layoutState=2;
				break;
			case 2:
				owner.numLayout.setVisibility(View.VISIBLE);
				owner.lowerLayout.setVisibility(View.GONE);
				owner.upperLayout.setVisibility(View.GONE);
				owner.layoutState=0;
				break;
			default:
				break;
			}
		}
	}

}
