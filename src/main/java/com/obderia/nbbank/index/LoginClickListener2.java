package com.obderia.nbbank.index;

import android.view.View;

final class LoginClickListener2 implements View.OnClickListener
{
	final LogoutConfirmListener2 parentListener;
	LoginClickListener2(LogoutConfirmListener2 parentListener) {
		this.parentListener = parentListener;
	}
	@Override
	public final void onClick(View view)
	{
		// Reaches the activity through the logout listener chain to open the login view.
		parentListener.parentListener.activity.menuView.openMenu();
	}
}
