/*
 * Menu item click handler that closes the popup, then runs its stored script in the menu's
 * WebView.
 */
package com.obderia.jybank;

import android.view.View;

/**
 * 点击menu事件监听
 */
final class MenuPopupItemClickListener implements View.OnClickListener {
	
	/**
	 * Script text appended verbatim after the javascript: prefix on each click.
	 */
	private final String function;
	final MenuPopup menu;

	MenuPopupItemClickListener(MenuPopup menu, String function) {
		this.menu = menu;
		this.function = function;
	}

	@Override
	public final void onClick(View v) {
		menu.popupWindow.dismiss();
		
		// A javascript: URL runs the code in the loaded page instead of navigating away.
		menu.webView.loadUrl("javascript:"+function);
	}
}
