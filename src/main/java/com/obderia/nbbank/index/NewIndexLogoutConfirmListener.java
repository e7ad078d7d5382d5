package com.obderia.nbbank.index;

import android.content.DialogInterface;

import com.obderia.base.SessionManager;

//退出确认对话框中的确认按钮监听器
final class NewIndexLogoutConfirmListener implements DialogInterface.OnClickListener
{
	final NewIndexLogoutClickListener parentListener;
	NewIndexLogoutConfirmListener(NewIndexLogoutClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The menu's login flag is cleared before the session ends, then the top-left button
		// becomes a login button wired to NewIndexLoginRestoreClickListener.
		parentListener.activity.menuView.touchLocked = false;
		SessionManager.getInstance().logout();
		parentListener.activity.topLeftButton.setText("登录");
		parentListener.activity.topLeftButton.setOnClickListener(new NewIndexLoginRestoreClickListener(this));
	}
}
