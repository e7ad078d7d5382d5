/*
 * Appends the lowercase letter whose id matches the tapped button, taking the same index in
 * lowerIds and lowerChars (index 2 gives "c"). A display already at maxLength returns unchanged.
 */
package com.obderia.jybank;

import android.view.View;

final class KeypadLowerLetterListener implements View.OnClickListener {
	
	final SecureKeypad owner;
	
	 KeypadLowerLetterListener(final SecureKeypad secureKeypad) {
		 owner=secureKeypad;
	}

	@Override
	public final void onClick(View v) {
		owner.input=owner.displayField.getText().toString();
		int id=v.getId();
		for(int i=0;i<owner.lowerIds.length;i++){
			if(id==owner.lowerIds[i]){
				if(owner.input.length()==owner.maxLength){
					return;
				}
				owner.input=owner.input+owner.lowerChars[i];
				break;
			}
		}
		owner.displayField.setText(owner.input);
	}

}
