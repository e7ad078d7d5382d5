/*
 * Handles taps on a grid whose entries come from the static NewIndexActivity.homeIcons list. Each
 * entry's phone field holds its address and its address field holds its lable. Its extra, status
 * and label fields decide the outcome: open the address at once, demand a login, open the shake
 * screen, or open a server page in IndexActivity. When a login is needed but missing, the target
 * address is kept in NewIndexActivity.pendingUrl before closeSlidingMenu runs.
 */
package com.obderia.nbbank.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obderia.base.AppConfig;
import com.obderia.base.SessionManager;
import com.obderia.jybank.ShakeActivity;

final class ServiceItemClickListener implements AdapterView.OnItemClickListener
{
	final NewIndexActivity activity;

	ServiceItemClickListener(NewIndexActivity parentActivity) {
		activity = parentActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The intent is prepared once and used by every branch that opens IndexActivity, always
		// with setIndicator 0 and this app's package.
		Intent intent = new Intent(activity, IndexActivity.class);
		intent.putExtra("setIndicator", "0");
		intent.setPackage(activity.getPackageName());
		// The body only acts when i equals position, so a tap does nothing unless position is
		// below both homeBitmaps.size() and homeIcons.size().
		for (int i = 0; i < activity.homeBitmaps.size(); i++) {
			if ((position != i) || (position >= NewIndexActivity.homeIcons.size())) {
				continue;
			}
			// An extra of "true" overrides every other field. The phone value is used unchanged as
			// the address and no login is checked.
			if (NewIndexActivity.homeIcons.get(position).getExtra().equals("true")) {
				intent.putExtra("directUrl", NewIndexActivity.homeIcons.get(position).getPhone());
				intent.putExtra("lable", NewIndexActivity.homeIcons.get(position).getAddress());
				activity.startActivity(intent);
				return;
			}
			if (NewIndexActivity.homeIcons.get(position).getStatus().equals("true")) {
				// 可以 设置这个是否需要登陆
				// 标示为true是需要先登陆,false是不需要先登陆
				if (SessionManager.getInstance().isLoggedIn()) {
					// For a logged-in user, the yaoyiyao label opens the shake screen. Any other
					// label opens IndexActivity only when the phone value is not empty.
					if (NewIndexActivity.homeIcons.get(position).getLabel().equals("yaoyiyao")) {
						if (SessionManager.getInstance().isLoggedIn()) {
							intent = new Intent(activity, ShakeActivity.class);
							intent.setPackage(activity.getPackageName());
							activity.startActivity(intent);
						} else {
							activity.closeSlidingMenu();
						}
					} else if (!NewIndexActivity.homeIcons.get(position).getPhone().equals("")) {
						// A phone value that contains http anywhere is used as is. Otherwise it is
						// treated as a path, so "a/b.do" becomes AppConfig.baseUrl followed by
						// "a/b.do".
						if (NewIndexActivity.homeIcons.get(position).getPhone().indexOf("http") != -1) {
							intent.putExtra("directUrl", NewIndexActivity.homeIcons.get(position).getPhone());
						} else {
							intent.putExtra("directUrl", new StringBuilder(String.valueOf(AppConfig.baseUrl)).append(
									NewIndexActivity.homeIcons.get(position).getPhone()).toString());
						}
						activity.startActivity(intent);
					}
				} else {
					// With no session, the address is built the same way and saved in pendingUrl,
					// then closeSlidingMenu runs. An empty phone value leaves pendingUrl as it
					// was.
					if (!NewIndexActivity.homeIcons.get(position).getPhone().equals("")) {
						if (NewIndexActivity.homeIcons.get(position).getPhone().indexOf("http") != -1) {
							NewIndexActivity.pendingUrl = NewIndexActivity.homeIcons.get(position).getPhone();
						} else {
							NewIndexActivity.pendingUrl = new StringBuilder(String.valueOf(AppConfig.baseUrl)).append(
									NewIndexActivity.homeIcons.get(position).getPhone()).toString();
						}
					}
					activity.closeSlidingMenu();
				}
			} else {
				// Entries that need no login open directly, and an empty phone value opens
				// nothing.
				if (!NewIndexActivity.homeIcons.get(position).getPhone().equals("")) {
					String url = NewIndexActivity.homeIcons.get(position).getPhone();
					// Only the woyaodai label adds a lable extra on this path.
					if (NewIndexActivity.homeIcons.get(position).getLabel().equals("woyaodai")) {
						intent.putExtra("lable", NewIndexActivity.homeIcons.get(position).getAddress());
					}
					if (url.indexOf("http") != -1) {
						intent.putExtra("directUrl", NewIndexActivity.homeIcons.get(position).getPhone());
					} else {
						intent.putExtra("directUrl", new StringBuilder(String.valueOf(AppConfig.baseUrl)).append(
								NewIndexActivity.homeIcons.get(position).getPhone()).toString());
					}
					activity.startActivity(intent);
				}
			}
		}
	}
}
