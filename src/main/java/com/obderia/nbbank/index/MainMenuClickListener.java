/*
 * Shared click handler for the main menu rows, dispatching on the clicked view's id. Three rows
 * open an activity and the settings row toggles the settings panel. Ids not listed fall through
 * the switch and do nothing.
 */
package com.obderia.nbbank.index;

import android.content.Intent;
import android.view.View;

import com.obderia.base.AppConfig;
import com.obderia.jybank.NodeGroupActiviy;
import com.brinevik.jybank.R;

final class MainMenuClickListener implements View.OnClickListener
{
	final NewIndexActivity activity;
	MainMenuClickListener(NewIndexActivity parentActivity) {
		activity = parentActivity;
	}
	@Override
	public final void onClick(View v)
	{
		switch (v.getId()) {
		 case R.id.rl_wandian:
			 // The intent declared in this case is reused by the later cases, because the whole
			 // switch is one scope.
			 Intent intent = new Intent(activity, NodeGroupActiviy.class);
				activity.startActivity(intent);
         break;
		case R.id.rv_guanyu:
			intent = new Intent(activity, ContactusActivity.class);
			activity.startActivity(intent);
		break;
		case R.id.rl_zhixun:
			intent = new Intent(activity, IndexActivity.class);
			// IndexActivity receives the full address in the directUrl extra, built by appending
			// the notice-list path to AppConfig.baseUrl.
			intent.putExtra("directUrl",new StringBuilder(String.valueOf(AppConfig.baseUrl))
				.append("svt/ClientLogin.do?method=notice_list&OS_TYPE=android").toString());
			activity.startActivity(intent);
		break;
		case R.id.rl_set:
			// Only GONE counts as closed, so a panel that is INVISIBLE is set to GONE by this
			// click rather than shown.
			if(activity.settingsPanel.getVisibility() == View.GONE)
				activity.settingsPanel.setVisibility(View.VISIBLE);
			else
				activity.settingsPanel.setVisibility(View.GONE);
		break;
		}
		
	}
}
