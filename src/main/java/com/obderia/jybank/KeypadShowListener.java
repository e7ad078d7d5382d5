/*
 * Opens the keypad dialog when the target field is tapped, first copying the target's text into
 * the keypad display. In secure mode the target is switched to a masked password type. The dialog
 * is built on the first tap, can be cancelled by touching outside it, and is reused afterwards.
 */
package com.obderia.jybank;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;

final class KeypadShowListener implements View.OnClickListener {
	
	final SecureKeypad owner;
	
	 KeypadShowListener(final SecureKeypad secureKeypad) {
		 owner=secureKeypad;
	}

	@Override
	public final void onClick(View v) {
		if(owner.secure){
			owner.target.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);   
		}
		owner.displayField.setText(owner.target.getText().toString());
		if(owner.dialog==null){
			owner.dialog=new AlertDialog.Builder(owner.context).setView(owner.keypadView).create();
			WindowManager.LayoutParams params=owner.dialog.getWindow().getAttributes();
			params.x=0;//设置X坐标
			params.y=250;//设置Y坐标
			//点击对话框外部可取消
			owner.dialog.setCanceledOnTouchOutside(true);
		}
		owner.dialog.show();
	}

}
