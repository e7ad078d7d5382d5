/*
 * Click handler that hides the shake result panel and resets the shake image. It then opens
 * MBankWeb with an action_url extra pointing at the winning-info query on the configured base URL,
 * carrying the bank code.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obderia.base.AppConfig;
import com.obderia.base.BTSApp;
import com.brinevik.jybank.R;

/** 
 * 类描述    摇一摇中摇一摇点击图标点击的事件
 *         
 */
final class LuckDrawClickListener implements View.OnClickListener {

	 LuckDrawClickListener(
			ShakeResultRunnable shakeResultRunnable) {
		this.parent = shakeResultRunnable;
	}

	final ShakeResultRunnable parent;

	public final void onClick(View v) {
		parent.drawTask.activity.resultLayout.setVisibility(View.GONE);
		parent.drawTask.activity.shakeImage.setImageResource(R.anim.shake_smile_new);
		Intent intent = new Intent(parent.drawTask.activity,MBankWeb.class);
		Bundle bundle = new Bundle();
		bundle.putString("action_url",
				AppConfig.baseUrl+"svt/LuckDraw.do?OS_TYPE=android&method=queryWinningInfo&bankCode="+BTSApp.getBankCode());
		intent.putExtras(bundle);
		// Setting the package limits the intent to activities inside this app.
		intent.setPackage(parent.drawTask.activity.getPackageName());
		parent.drawTask.activity.startActivity(intent);
			
	}
}
