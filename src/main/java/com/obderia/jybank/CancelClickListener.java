/*
 * Click handler that dismisses the owning MenuPopup's window through its package-private
 * popupWindow field.
 */
package com.obderia.jybank;

import android.view.View;

/**
 * 点击取消事件监听
 */
final class CancelClickListener implements View.OnClickListener {
	
	final MenuPopup menu;
	
	CancelClickListener(MenuPopup menu) {
		this.menu = menu;
	}

	@Override
	public final void onClick(View v) {
		menu.popupWindow.dismiss();
	}
}
