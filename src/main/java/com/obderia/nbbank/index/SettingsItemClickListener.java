/*
 * Handles the three settings rows, each tied to a server page path appended to AppConfig.baseUrl.
 * With a session, the page opens in IndexActivity. Without one, the same address is saved in
 * NewIndexActivity.pendingUrl and closeSlidingMenu is called.
 */
package com.obderia.nbbank.index;

import android.content.Intent;
import android.view.View;

import com.obderia.base.AppConfig;
import com.obderia.base.SessionManager;
import com.brinevik.jybank.R;

/**
 * 设置中心：修改登陆密码、限额管理、设备管理
 */
final class SettingsItemClickListener implements View.OnClickListener
{
	final NewIndexActivity activity;
	SettingsItemClickListener(NewIndexActivity parentActivity) {
		activity = parentActivity;
	}
	@Override
	public final void onClick(View view)
	{
		if (SessionManager.getInstance().isLoggedIn()) { // 已登录
			Intent intent = new Intent(activity, IndexActivity.class);
			intent.putExtra("setIndicator", "0");
			intent.setPackage(activity.getPackageName());
			// A view id other than these three rows still starts IndexActivity, only without a
			// directUrl extra.
			switch (view.getId()) {
			case R.id.rl_login_pwd:
				intent.putExtra("directUrl", new StringBuilder(String.valueOf(AppConfig.baseUrl)).append(
						"svt/UpdateLoginPwd.do?method=input").toString());
				break;

			case R.id.rl_updateNum:
				intent.putExtra("directUrl", new StringBuilder(String.valueOf(AppConfig.baseUrl)).append(
						"svt/LimitManage.do?method=input").toString());
				break;

			case R.id.rl_phone:
				intent.putExtra("directUrl", new StringBuilder(String.valueOf(AppConfig.baseUrl))
						.append("svt/DeviceManager.do?method=manager").toString());
				break;
			}
			activity.startActivity(intent);
		} else { // 未登录
			// Without a session, an unlisted id leaves pendingUrl unchanged, and closeSlidingMenu
			// still runs.
			switch (view.getId()) {
			case R.id.rl_login_pwd:
				NewIndexActivity.pendingUrl = new StringBuilder(String.valueOf(AppConfig.baseUrl)).append(
						"svt/UpdateLoginPwd.do?method=input").toString();
				break;

			case R.id.rl_updateNum:
				NewIndexActivity.pendingUrl = new StringBuilder(String.valueOf(AppConfig.baseUrl)).append(
						"svt/LimitManage.do?method=input").toString();
				break;

			case R.id.rl_phone:
				NewIndexActivity.pendingUrl = new StringBuilder(String.valueOf(AppConfig.baseUrl)).append(
						"svt/DeviceManager.do?method=manager").toString();
				break;
			}
			activity.closeSlidingMenu();
		}
	}
}
