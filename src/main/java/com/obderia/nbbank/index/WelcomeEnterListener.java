/*
 * Click handler that leaves Welcome for ShakeActivity. It first resets NewIndexActivity's static
 * lastUrl to the empty string.
 */
package com.obderia.nbbank.index;

import android.content.Intent;
import android.view.View;

import com.obderia.jybank.ShakeActivity;

final class WelcomeEnterListener implements View.OnClickListener  {

	final Welcome welcome;

	WelcomeEnterListener(Welcome welcome) {
		this.welcome = welcome;
	}

	public void onClick(View view) {
		NewIndexActivity.lastUrl = "";
		Intent intent = new Intent(welcome, ShakeActivity.class);
		welcome.startActivity(intent);
		// Finishing Welcome keeps it off the back stack.
		welcome.finish();
	}
}
