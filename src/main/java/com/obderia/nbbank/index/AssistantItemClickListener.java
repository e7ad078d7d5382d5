/*
 * Opens a screen for a tap on a fixed five-entry grid, choosing the target by item position.
 * Positions 0 to 4 each set one activity class, and the shared tail limits the intent to this
 * app's package and starts it.
 */
package com.obderia.nbbank.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obderia.jybank.AssistantMenuActivity;
import com.obderia.jybank.ChargeStandardView;
import com.obderia.jybank.MBankFinaceMarket;
import com.obderia.jybank.NodeGroupActiviy;
import com.obderia.jybank.SafeActivity;

final class AssistantItemClickListener implements AdapterView.OnItemClickListener
{
	/**
	 * Serves both as the launch context and as the source of the package name for every intent.
	 */
	final NewIndexActivity activity;
	AssistantItemClickListener(NewIndexActivity parentActivity) {
		activity = parentActivity;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent();
		//查询汇率
		if (position == 0) {
			intent.setClass(activity, MBankFinaceMarket.class);
		} else if (position == 1) {// 金融计算器
			intent= new Intent(activity, AssistantMenuActivity.class);
		}else if (position == 2) {// 收费标准
			intent.setClass(activity, ChargeStandardView.class);
		}else if (position == 3) {// 安全提示
			intent = new Intent(activity, SafeActivity.class);
		}else if (position == 4) {// 网点查询
			intent= new Intent(activity, NodeGroupActiviy.class);
			intent.setPackage(activity.getPackageName());
		}
		// Position 5 is the only position that skips the launch.
		if (position != 5) {
			intent.setPackage(activity.getPackageName());
			activity.startActivity(intent);
		}
	}
}
