/*
 * Click handler that asks whether the page should become the shake default. Confirming runs
 * StartPagePositiveListener, which saves the page with button value "1". Cancelling runs
 * StartPageCancelListener, which does nothing.
 */
package com.obderia.nbbank.index;

import android.app.AlertDialog;
import android.view.View;

import com.obderia.jybank.BankItem;

final class StartPageDialogClickListener implements View.OnClickListener {

	final Rl_shakeActivity activity;
	private final BankItem page;

	StartPageDialogClickListener(Rl_shakeActivity shakeActivity,
			BankItem page) {
		this.activity = shakeActivity;
		this.page = page;
	}

	@Override
	public void onClick(View view) {

		new AlertDialog.Builder(activity)
				.setMessage(
						"确认将" + this.page.getAddress() + "摇一摇的默认打开页面吗？")
				.setTitle("提示")
				.setPositiveButton(
						"确认",
						new StartPagePositiveListener(this, page))
				.setNegativeButton("取消", new StartPageCancelListener(this))
				.show();
	}
}
