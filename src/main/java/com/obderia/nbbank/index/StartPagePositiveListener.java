/*
 * Confirm-button handler that saves the chosen page as the shake default in the activity's prefs,
 * shows a success toast and finishes the activity. It matches ConfirmPositiveListener except that
 * buttonKey is set to "1".
 */
package com.obderia.nbbank.index;

import android.content.DialogInterface;
import android.widget.Toast;

import com.obderia.jybank.BankItem;

final class StartPagePositiveListener implements
		DialogInterface.OnClickListener {

	final StartPageDialogClickListener owner;
	private final BankItem page;

	StartPagePositiveListener(
			StartPageDialogClickListener startPageDialogClickListener,
			BankItem page) {
		this.owner = startPageDialogClickListener;
		this.page = page;
	}

	public void onClick(DialogInterface dialog, int which) {

		// Four separate edits, each committed synchronously before the next: getPhone() under
		// pathKey, getStatus() under isLoginKey, then buttonKey, then getAddress() under labelKey.
		owner.activity.prefs
				.edit()
				.putString(Rl_shakeActivity.pathKey,
						this.page.getPhone()).commit();
		owner.activity.prefs
				.edit()
				.putString(Rl_shakeActivity.isLoginKey,
						this.page.getStatus()).commit();
		owner.activity.prefs.edit()
				.putString(Rl_shakeActivity.buttonKey, "1")
				.commit();
		owner.activity.prefs
				.edit()
				.putString(Rl_shakeActivity.labelKey,
						this.page.getAddress()).commit();
		Toast.makeText(owner.activity, "设置成功", Toast.LENGTH_SHORT).show();
		owner.activity.finish();

	}
}
