package com.obderia.jybank;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements DialogInterface.OnKeyListener {
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		    case KeyEvent.KEYCODE_HOME:
		    	result = true;
		    	break;
		}
		return result; 
	}
}
