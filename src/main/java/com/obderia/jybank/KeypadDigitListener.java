/*
 * Appends the tapped digit to the SecureKeypad display by matching the button id against the ten
 * digit ids.
 */
package com.obderia.jybank;

import android.view.View;

import com.brinevik.jybank.R;

final class KeypadDigitListener implements View.OnClickListener {
	
	final SecureKeypad owner;
	
	 KeypadDigitListener(final SecureKeypad secureKeypad) {
		 owner=secureKeypad;
	}

	@Override
	public final void onClick(View v) {
		// Works on a local copy read from the display, not on the owner's shared input string.
		String input=owner.displayField.getText().toString();
		int id=v.getId();
		if(id==R.id.cupd_keypad_num_1){						
			// Once the text has maxLength characters (16 as SecureKeypad sets it), the tap returns
			// before setText and nothing changes. An id that matches no branch just rewrites the
			// same text.
			if(input.length()==owner.maxLength){
				return;
			}
			input=input+"1";
		}else if(id==R.id.cupd_keypad_num_2){
			if(input.length()==owner.maxLength){
				return;
			}
			input=input+"2";
		}else if(id==R.id.cupd_keypad_num_3){
			if(input.length()==owner.maxLength){
				return;
			}
			input=input+"3";
		}else if(id==R.id.cupd_keypad_num_4){
			if(input.length()==owner.maxLength){
				return;
			}
			input=input+"4";
		}else if(id==R.id.cupd_keypad_num_5){
			if(input.length()==owner.maxLength){
				return;
			}
			input=input+"5";
		}else if(id==R.id.cupd_keypad_num_6){
			if(input.length()==owner.maxLength){
				return;
			}
			input=input+"6";
		}else if(id==R.id.cupd_keypad_num_7){
			if(input.length()==owner.maxLength){
				return;
			}
			input=input+"7";
		}else if(id==R.id.cupd_keypad_num_8){
			if(input.length()==owner.maxLength){
				return;
			}
			input=input+"8";
		}else if(id==R.id.cupd_keypad_num_9){
			if(input.length()==owner.maxLength){
				return;
			}
			input=input+"9";
		}else if(id==R.id.cupd_keypad_num_0){
			if(input.length()==owner.maxLength){
				return;
			}
			input=input+"0";
		}
		// This replaces the whole display text; the target field is updated only by the confirm
		// key.
		owner.displayField.setText(input);
	}

}
