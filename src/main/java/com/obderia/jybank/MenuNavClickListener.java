/*
 * Maps each menu button to a target screen, stores the resulting intent on the activity's intent
 * field and launches it with no transition animation.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.view.View;

import com.brinevik.jybank.R;

final class MenuNavClickListener implements View.OnClickListener {
	final AssistantMenuActivity activity;

	MenuNavClickListener(AssistantMenuActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The first two branches only retarget the existing activity.intent, so it must already be
		// non-null; the other branches replace it with a fresh Intent, dropping any extras it
		// held.
		if (v.getId() == R.id.save_scattered) {
			// 零存整取
			activity.intent.setClass(activity.context,
					SaveScatteredActivity.class);
		} else if (v.getId() == R.id.save_whole) {
			// 整存零取
			activity.intent.setClass(activity.context,
					SaveWholeActivity.class);
		} else if (v.getId() == R.id.save_notice) {
			// 通知存款
			activity.intent = new Intent(activity.context,
					com.obderia.jybank.CallDepositActivity.class);
		} else if (v.getId() == R.id.save_current) {
			// 活期存款
			activity.intent = new Intent(activity.context,
					com.obderia.jybank.CurrentDepositActivity.class);
		} else if (v.getId() == R.id.load_personal) {
			// 个人贷款
			activity.intent = new Intent(activity.context,
					com.obderia.jybank.AssistantGeRenDaiKuanActivity.class);
		} else if (v.getId() == R.id.load_house) {
			// 房贷
			activity.intent = new Intent(activity.context,
					com.obderia.jybank.LoadHouseActivity.class);
		} else if (v.getId() == R.id.load_lilv) {
			// 利率调整
			activity.intent = new Intent(activity.context,
					com.obderia.jybank.AssistantLilv.class);
		} else if (v.getId() == R.id.load_geren) {
		    // 个人所得税
		    activity.intent = new Intent(activity.context,
			    com.obderia.jybank.IndividualIncomeTaxActivity.class);
		}
		// An unmatched view id falls through every branch and launches whatever activity.intent
		// already held.
		activity.context.startActivity(activity.intent);
		// Passing 0 for both animation resources turns off the enter and exit transitions.
		activity.overridePendingTransition(0, 0);
	}
}
