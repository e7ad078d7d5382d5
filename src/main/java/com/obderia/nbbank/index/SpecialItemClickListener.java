/*
 * Handles taps on a grid whose entries come from the static NewIndexActivity.lifeIcons list. An
 * entry flagged extra opens its address at once. One with status "true" needs a login, and the
 * yaoyiyao label opens the shake screen. Other entries go by label to skipNextPageForm, the gift
 * or shop page of WeiShopActivity, MerchantGroup, or a page in IndexActivity. Most branches only
 * build the intent and leave the launch to the single startActivity at the end of the loop body.
 * Branches that launch or give up on their own use continue to skip it.
 */
package com.obderia.nbbank.index;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obderia.base.AppConfig;
import com.obderia.base.SessionManager;
import com.obderia.jybank.MerchantGroup;
import com.obderia.jybank.ShakeActivity;
import com.obderia.jybank.WeiShopActivity;

final class SpecialItemClickListener implements AdapterView.OnItemClickListener
{
	final NewIndexActivity activity;

	SpecialItemClickListener(NewIndexActivity parentActivity) {
		activity = parentActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Only branches that add extras to this prepared intent keep setIndicator and the package.
		// Branches that build a new Intent start from scratch.
		Intent intent = new Intent(activity, IndexActivity.class);
		intent.putExtra("setIndicator", "0");
		intent.setPackage(activity.getPackageName());
		// Only i == position does anything, so the tap is ignored unless position is below both
		// lifeBitmaps.size() and lifeIcons.size().
		for (int i = 0; i < activity.lifeBitmaps.size(); i++) {
			if (position != i || position>=NewIndexActivity.lifeIcons.size())
				continue;
			if (NewIndexActivity.lifeIcons.get(position).getExtra().equals("true")) {
				intent.putExtra("directUrl", NewIndexActivity.lifeIcons.get(position).getPhone());
				intent.putExtra("lable", NewIndexActivity.lifeIcons.get(position).getAddress());
				activity.startActivity(intent);
				return;
			} else if (NewIndexActivity.lifeIcons.get(position).getStatus().equals("true")) {
				// Without a login, closeSlidingMenu runs and continue skips the launch. No
				// pendingUrl is stored on this path.
				if (!SessionManager.getInstance().isLoggedIn()) {
					activity.closeSlidingMenu();
					continue;

				} else if (NewIndexActivity.lifeIcons.get(position).getLabel().equals("yaoyiyao")) {
					// 摇一摇
					if (SessionManager.getInstance().isLoggedIn()) {
						// The shake screen is started here, so the continue below keeps the shared
						// startActivity from running for this tap.
						intent = new Intent(activity, ShakeActivity.class);
						intent.setPackage(activity.getPackageName());
						activity.startActivity(intent);
					} else {
						activity.closeSlidingMenu();
					}
					continue;
				} else {
					if (NewIndexActivity.lifeIcons.get(position).getPhone().equals("")) {// url地址为空，不进行跳转
						continue;
					}
					// Logged-in entries with other labels reach the shared launch, with the phone
					// value appended to AppConfig.baseUrl and no http check.
					intent.putExtra("directUrl", new StringBuilder(String.valueOf(AppConfig.baseUrl)).append(
							NewIndexActivity.lifeIcons.get(position).getPhone()).toString());
				}

			} else {// else不需要先登陆状态的处理方式

				if (NewIndexActivity.lifeIcons.get(position).getLabel().equals("cupBusiness")) {// 优惠商圈
					// cupBusiness hands off to skipNextPageForm and skips the shared launch.
					activity.skipNextPageForm();
					continue;

				} else if (NewIndexActivity.lifeIcons.get(position).getLabel().equals("pointMall")) {
					// 微商城界面
					intent = new Intent(activity, WeiShopActivity.class);
					intent.putExtra("toPage", "giftList");
					// pointMall passes its phone value as shopurl along with toPage giftList.
					intent.putExtra("shopurl", NewIndexActivity.lifeIcons.get(position).getPhone());
					intent.setPackage(activity.getPackageName());
				} else if (NewIndexActivity.lifeIcons.get(position).getLabel().equals("favourDealer")) {// 特惠商户
					intent = new Intent(activity, MerchantGroup.class);
					intent.setPackage(activity.getPackageName());
				} else {
					if (NewIndexActivity.lifeIcons.get(position).getLabel().equals("moveMall")) {// 手机商场界面
						intent = new Intent(activity, WeiShopActivity.class);
						intent.putExtra("toPage", "shopList");
						intent.setPackage(activity.getPackageName());
					} else {
						if (NewIndexActivity.lifeIcons.get(position).getPhone().equals("")) {
							continue;
						} else if (NewIndexActivity.lifeIcons.get(position).getPhone().indexOf("http") != -1) {
							// An address containing http is used as is, with the entry's address
							// field as lable. Otherwise the phone path is appended to
							// AppConfig.baseUrl and no lable is sent.
							intent.putExtra("directUrl", NewIndexActivity.lifeIcons.get(position).getPhone());
							intent.putExtra("lable", NewIndexActivity.lifeIcons.get(position).getAddress());
						} else {// 自己拼url
							intent.putExtra("directUrl", new StringBuilder(String.valueOf(AppConfig.baseUrl)).append(
									NewIndexActivity.lifeIcons.get(position).getPhone()).toString());
						}
					}
				}
			}
			// Branches that neither return nor continue end here, so the intent they built starts
			// once per tap.
			activity.startActivity(intent);
		}
	}
}
