/*
 * Handles taps on a grid built from activity.assistantIcons, an instance list, whereas the other
 * grids read static lists. An extra flag opens the address at once. A status of "true" requires a
 * login and otherwise calls closeSlidingMenu without storing any pendingUrl. All other entries go
 * by label to a fixed native screen, and unknown labels open a server page in IndexActivity.
 * Outside the extra branch, addresses are always appended to AppConfig.baseUrl, with no http
 * check.
 */
package com.obderia.nbbank.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obderia.base.AppConfig;
import com.obderia.base.SessionManager;
import com.obderia.base.UrlConfig;
import com.obderia.jybank.AssistantMenuActivity;
import com.obderia.jybank.ChargeStandardView;
import com.obderia.jybank.MBankFinaceMarket;
import com.obderia.jybank.NodeGroupActiviy;
import com.obderia.jybank.SafeActivity;
import com.obderia.nbbank.guide.GuideActivity;

final class ServiceMenuClickListener implements AdapterView.OnItemClickListener
{
	final NewIndexActivity activity;
	ServiceMenuClickListener(NewIndexActivity parentActivity) {
		activity = parentActivity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(activity, IndexActivity.class);
		intent.putExtra("setIndicator", "0");
		intent.setPackage(activity.getPackageName());
		// As in the other grid listeners, only i == position does anything, so the tap is ignored
		// unless position is below both assistantBitmaps.size() and assistantIcons.size().
		for (int i = 0; i < activity.assistantBitmaps.size(); i++) {
			if (position != i || position >= activity.assistantIcons.size())
				continue;
			if (activity.assistantIcons.get(position).getExtra().equals("true")) {
				intent.putExtra("directUrl", activity.assistantIcons.get(position).getPhone());
				intent.putExtra("lable", activity.assistantIcons.get(position).getAddress());
				activity.startActivity(intent);
				return;
			} else if (activity.assistantIcons.get(position).getStatus().equals("true")) {
				if (SessionManager.getInstance().isLoggedIn()) {
					// An empty phone value skips the launch. continue just moves on to an i that
					// can no longer match.
					if (activity.assistantIcons.get(position).getPhone().equals(""))
						continue;
					intent.putExtra("directUrl", new StringBuilder(String.valueOf(AppConfig.baseUrl)).append(
							activity.assistantIcons.get(position).getPhone()).toString());
					activity.startActivity(intent);
				} else {
					activity.closeSlidingMenu();
				}

			} else {// else不需要先登陆的处理方式
				// Labels are compared exactly and in this order, and the first match picks the
				// screen.
				if (activity.assistantIcons.get(position).getLabel().equals("financialMarket")) {// 查询汇率
					// setClass keeps the setIndicator extra and package already on the prepared
					// intent, while branches that build a new Intent start without them.
					intent.setClass(activity, MBankFinaceMarket.class);
					activity.startActivity(intent);
				} else if (activity.assistantIcons.get(position).getLabel().equals("financialCalc")) {// 金融计算器
					// 跳转到meun
					intent= new Intent(activity, AssistantMenuActivity.class);
					activity.startActivity(intent);
				}
				else if (activity.assistantIcons.get(position).getLabel().equals("feeStandard")) {// 收费标准
					intent.setClass(activity, ChargeStandardView.class);
					activity.startActivity(intent);
				} else if (activity.assistantIcons.get(position).getLabel().equals("safe")) {// 安全提示
					// The entry's phone value is stored in the shared UrlConfig.pageMap under
					// safetyTips before SafeActivity starts.
					UrlConfig.pageMap.put("safetyTips", activity.assistantIcons.get(position).getPhone());
					intent = new Intent(activity, SafeActivity.class);
					activity.startActivity(intent);
				} else if (activity.assistantIcons.get(position).getLabel().equals("newGuideline")) {// 用户指南
					intent = new Intent(activity, GuideActivity.class);
					intent.putExtra("newindex", "true");
					activity.startActivity(intent);
				} else if (activity.assistantIcons.get(position).getLabel().equals("netQuery")) {// 网点查询
					intent= new Intent(activity, NodeGroupActiviy.class);
					activity.startActivity(intent);
				} else {
					if (activity.assistantIcons.get(position).getPhone().equals("")) {// url地址为空，不进行跳转
						continue;
					} else {
						intent.putExtra("directUrl", new StringBuilder(String.valueOf(AppConfig.baseUrl)).append(
								activity.assistantIcons.get(position).getPhone()).toString());
						activity.startActivity(intent);
					}
				}
			}
		}
	}
}
