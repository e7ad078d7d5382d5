/*
 * Click handler that finishes the Welcome screen without opening any other screen.
 */
package com.obderia.nbbank.index;

import android.view.View;

final class WelcomeCloseListener implements View.OnClickListener {

	final Welcome welcome;

	WelcomeCloseListener(Welcome welcome) {
		this.welcome = welcome;
	}

	public final void onClick(View view) {
		welcome.finish();
	}
}
