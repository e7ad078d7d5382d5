/*
 * Hosts the merchant section as a tab group. A background MerchantClassLoader fetches the merchant
 * types for MerchantGroupHandler, and the three tab icons share one click listener.
 * buildMerchantTypeList turns the server's types into row maps. switchContent embeds the chosen
 * child activity and hands it the type list as "merTypeList".
 */
package com.obderia.jybank;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brinevik.jybank.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantGroup extends ActivityGroup {

	ImageView mainIcon;
	ImageView nearbyIcon;
	ImageView searchIcon;
	LinearLayout contentLayout;
	/**
	 * Type rows passed to every tab as "merTypeList". The cast in switchContent needs an
	 * ArrayList, which buildMerchantTypeList returns.
	 */
	List<Map<String, Object>> merchantTypes;
	Intent intent = new Intent();
	private View.OnClickListener tabClickListener = new MerchantGroupTabClickListener(this);

	Handler handler;

	// 构造商户类型列表，首项为"所有商户"
	static List<Map<String, Object>> buildMerchantTypeList(MerchantClassBean result) {
		// Each map carries "type", "id", "icon" and "iconright". The nearby screens bind "icon",
		// "type" and "iconright" to rows and read "id" for requests. Index 0 is the all-merchants
		// entry with id "0".
		List<Map<String, Object>> typeList = new ArrayList<Map<String, Object>>();
		Map<String, Object> allType = new HashMap<String, Object>();
		allType.put("type", "所有商户");
		allType.put("id", "0");
		allType.put("icon", R.drawable.icon02);
		allType.put("iconright", R.drawable.icon03);
		typeList.add(allType);
		for (int i = 0; i < result.getMerchantClassInfoList().size(); i++) {
			Map<String, Object> typeItem = new HashMap<String, Object>();
			MerchantClassInfo merchantType = result.getMerchantClassInfoList().get(i);
			typeItem.put("id", merchantType.getMerchTypeId());
			typeItem.put("type", merchantType.getMerchType());
			typeItem.put("iconright", R.drawable.icon03);
			// Type ids "1" to "6" get their own icons, and any other id, for example "7", falls
			// back to icon16.
			if (merchantType.getMerchTypeId().equals("1")) {
				typeItem.put("icon", R.drawable.icon08);
			} else if (merchantType.getMerchTypeId().equals("2")) {
				typeItem.put("icon", R.drawable.icon09);
			} else if (merchantType.getMerchTypeId().equals("3")) {
				typeItem.put("icon", R.drawable.icon10);
			} else if (merchantType.getMerchTypeId().equals("4")) {
				typeItem.put("icon", R.drawable.icon11);
			} else if (merchantType.getMerchTypeId().equals("5")) {
				typeItem.put("icon", R.drawable.icon12);
			} else if (merchantType.getMerchTypeId().equals("6")) {
				typeItem.put("icon", R.drawable.icon17);
			} else {
				typeItem.put("icon", R.drawable.icon16);
			}
			typeList.add(typeItem);
		}
		return typeList;
	}

	// 切换标签页并在内容区显示对应的子页面
	static void switchContent(MerchantGroup group, int index) {
		// Index 1 embeds the nearby screen and index 2 the search screen. Index 0 finishes the
		// group.
		group.contentLayout.removeAllViews();
		switch (index) {
		case 0:
			group.finish();
			break;
		case 1:
			group.intent.setClass(group, MerchantNearbyActivity.class);
			break;
		case 2:
			group.intent.setClass(group, MerchantSearchActivity.class);
			break;
		default:
			break;
		}
		group.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		group.intent.putExtra("merTypeList", (ArrayList<Map<String, Object>>) group.merchantTypes);
		// The same id "subActivity" is used for every tab, so the group holds a single embedded
		// child, whose window's decor view fills contentLayout.
		Window window = group.getLocalActivityManager().startActivity("subActivity", group.intent);
		group.contentLayout.addView(window.getDecorView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_group);
		// The type list is loaded on a background thread, started once the views and handler are
		// set up.
		contentLayout = (LinearLayout) findViewById(R.id.layout_merchant_content);
		mainIcon = (ImageView) findViewById(R.id.img_main);
		nearbyIcon = (ImageView) findViewById(R.id.img_merchant_nearby);
		searchIcon = (ImageView) findViewById(R.id.img_merchant_search);

		handler = new MerchantGroupHandler(this);
		new Thread(new MerchantClassLoader(this)).start();

		mainIcon.setOnClickListener(tabClickListener);
		nearbyIcon.setOnClickListener(tabClickListener);
		searchIcon.setOnClickListener(tabClickListener);
	}

}
