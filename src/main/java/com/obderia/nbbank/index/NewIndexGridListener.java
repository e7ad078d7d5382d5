/*
 * Handles taps on a six-item grid by position. Items 0 and 4 open a fixed address in IndexActivity
 * with a lable extra, items 1 and 2 open app screens restricted to this package, item 3 runs a
 * LikeMovieTask, and item 5 needs a login. Positions outside 0 to 5 do nothing.
 */
package com.obderia.nbbank.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obderia.base.SessionManager;
import com.obderia.jybank.MerchantGroup;
import com.obderia.jybank.ShakeActivity;
import com.obderia.jybank.WeiShopActivity;

final class NewIndexGridListener implements AdapterView.OnItemClickListener {
	final NewIndexActivity activity;
	NewIndexGridListener(NewIndexActivity parentActivity) {
		activity = parentActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Every branch that launches something replaces this empty intent with its own.
		Intent intent = new Intent();
		//商旅服务
		if (position ==0) {
			intent= new Intent(activity, IndexActivity.class);
			// IndexActivity takes the address from directUrl, and the lable extra carries the
			// item's name, spelled exactly as the key here.
			intent.putExtra("directUrl", "http://testi.vendor.example/BTSFlightM/");
			intent.putExtra("lable", "商旅服务");
			activity.startActivity(intent);
         
		}else if (position == 1) {//微商城
			intent = new Intent(activity, WeiShopActivity.class);
			intent.putExtra("toPage", "giftList");
			intent.setPackage(activity.getPackageName());
			activity.startActivity(intent);
         
		} else if (position == 2) {//商户
			intent = new Intent(activity, MerchantGroup.class);
			intent.setPackage(activity.getPackageName());
			activity.startActivity(intent);
         
		} else if (position == 3) {
			// This item opens no screen here. It only executes a LikeMovieTask built with the
			// activity.
			LikeMovieTask movieTask = new LikeMovieTask(activity);
			movieTask.execute();
         
		} else if (position==4) {//积分商城
			intent = new Intent(activity, IndexActivity.class);
			intent.putExtra("directUrl", "http://ecom.vendor.example/mall/ui/giftIndex.action");
			intent.putExtra("lable", "积分商城");
			activity.startActivity(intent);
         
		} else if (position == 5) {//摇一摇
			// Without a session the shake screen stays closed and closeSlidingMenu runs instead.
			if(SessionManager.getInstance().isLoggedIn()) {
				intent = new Intent(activity, ShakeActivity.class);
				intent.setPackage(activity.getPackageName());
				activity.startActivity(intent);
			} else {
				activity.closeSlidingMenu();
		
			}
			
			
		}
	}
}
