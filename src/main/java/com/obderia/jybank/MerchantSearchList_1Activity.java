/*
 * Shows a paged list of nearby merchants, filtered by business type and distance. onCreate builds
 * the title bar, fills the type spinner from the merTypeList extra and the range spinner from a
 * string array, applies the businessType extra, then calls resetAndLoad. The inherited items list
 * is read as MerchantListBean pages. getTitleText supplies the request URL with the device id,
 * type, position and range. loadData turns the newest page into title, subtitle and image rows,
 * and selectItem maps a flat row index back into the pages to open the detail screen.
 */
package com.obderia.jybank;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.obderia.base.BTSApp;
import com.obderia.base.UrlConfig;
import com.brinevik.jybank.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MerchantSearchList_1Activity extends InfoListBaseActivity {

	public MapTitleBar titleBar;

	/**
	 * 0 means no type filter, in which case getTitleText sends an empty businessType.
	 */
	public int businessTypeIndex = 0;
	public int searchRange = 1500;
	private SharedPreferences skinPreferences;

	@Override
	public final int getLayoutId() {
		return R.layout.merchant_nearby_list;
	}

	@Override
	public final int getListViewId() {
		return R.id.merchant_nearby_listview;
	}

	@Override
	public String getTitleText() {
		String x = "0";
		String y = "0";

		// Uses the location stored on the application; without one, both coordinates fall back to
		// "0".
		Location location = ((BTSApp) getApplication()).getLocation();
		if (location != null) {
			x = String.valueOf(location.getLongitude());
			y = String.valueOf(location.getLatitude());
		}

		String businessType = "";
		if (businessTypeIndex != 0) {
			businessType = String.valueOf(businessTypeIndex);
		}

		return UrlConfig //
				.getRequestUrl(""). //
				replace("@mobileMac", BankUtils.getDeviceId(this)).//
				replace("@businessType", businessType).//
				replace("@posY", y).//
				replace("@posX", x).//
				replace("@range", String.valueOf(searchRange));
	}

	@Override
	public final XmlResultHandler getPageLoader() {
		return new BusinessXmlHandler();
	}

	@Override
	public final String getLoadingMessage() {
		return (String) this.getResources().getText(R.string.merchant_list_loading);
	}

	@Override
	public final void selectItem(int index) {
		// position is 1-based, and the loop subtracts earlier page sizes: with two pages of 10
		// rows, index 12 gives position 13, which is over 10 on the first page, so total becomes
		// 10, then 13 <= 20 picks element 13 - 10 - 1 = 2 of the second page.
		int position = index + 1;

		MerchantInfo merchantInfo = null;

		// 在各页结果中定位所点击的商户
		int total = 0;
		for (Iterator<Object> iter = items.iterator(); iter.hasNext();) {
			MerchantListBean page = (MerchantListBean) iter.next();
			if (position <= total + page.getMerchants().size()) {
				merchantInfo = page.getMerchants().get(position - total - 1);
				break;
			}
			total += page.getMerchants().size();
		}

		// MerchantNearbyDetailActivity reads the merchant through these fixed keys, so a key and
		// the getter feeding it must change together.
		Intent intent = new Intent(this, MerchantNearbyDetailActivity.class);
		Bundle bundle = new Bundle();

		bundle.putString("BUSINESS_ID", merchantInfo.getBusinessId());
		bundle.putString("BUSINESS_NAME", merchantInfo.getBusinessName());

		bundle.putString("IMG_URL", merchantInfo.getCity());
		bundle.putString("DETAIL", merchantInfo.getProvince());
		bundle.putString("REWARD_DETAIL", merchantInfo.getArea());

		bundle.putString("ACTIVITY", merchantInfo.getPhone());
		bundle.putString("PERIOD", merchantInfo.getOpenTime());

		bundle.putString("FST_AREA", merchantInfo.getImageUrl());
		bundle.putString("SEC_AREA", merchantInfo.getDescription());

		bundle.putString("SHOP_NAME", merchantInfo.getShopName());
		bundle.putString("PHONE", merchantInfo.getZipCode());
		bundle.putString("ADDRESS", merchantInfo.getAddress());

		bundle.putString("POS_X", merchantInfo.getPosX());
		bundle.putString("POS_Y", merchantInfo.getPosY());
		bundle.putString("DISTANCE", merchantInfo.getDistance());

		intent.putExtras(bundle);

		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout titleBarLayout = (LinearLayout) findViewById(R.id.title_bar_layout);

		titleBar = new MapTitleBar(this);

		titleBarLayout.addView(titleBar.getView());
		titleBar.setText("返回");

		titleBar.setPrimaryClickListener(new MerchantList1BackListener(this));

		skinPreferences = getSharedPreferences("SKIN", Context.MODE_PRIVATE);

		titleBar.setSecondaryClickListener(new ListReloadClickListener(this));

		titleBar.setTag(this.getResources().getString(R.string.merchant_list));

		activityName = "activity.merchant.MerchantNearbyListActivity";

		// ----------

		Spinner businessTypeSpinner;

		businessTypeSpinner = (Spinner) findViewById(R.id.merchant_nearby_list_businesstype_spinner);

		businessTypeSpinner.setPrompt("请选择商户类型");

		// The intent must supply merTypeList; its "type" values become the spinner entries in
		// order, so a spinner position equals a list index.
		ArrayList<Map<String, String>> merTypeList = (ArrayList<Map<String, String>>) getIntent().getSerializableExtra("merTypeList");

		ArrayList<String> dataList = new ArrayList<String>();

		for (Map<String, String> merItem : merTypeList) {
			dataList.add(merItem.get("type"));
		}

		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dataList);

		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		businessTypeSpinner.setAdapter(arrayAdapter);

		businessTypeSpinner.setOnItemSelectedListener(new SortOrderSelectedListener(this));

		// ----------

		Spinner businessRangeSpinner;
		ArrayAdapter<CharSequence> businessRangeAdapter;

		businessRangeSpinner = (Spinner) findViewById(R.id.merchant_nearby_list_range_spinner);

		businessRangeSpinner.setPrompt("请选择距离范围");

		businessRangeAdapter = ArrayAdapter.createFromResource(this, R.array.merchant_nearby_range, android.R.layout.simple_spinner_item);
		businessRangeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		businessRangeSpinner.setAdapter(businessRangeAdapter);

		businessRangeSpinner.setOnItemSelectedListener(new RadiusSelectedListener(this));

		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// Bundle.getInt returns 0 when businessType is missing, which selects the first entry
			// and means no type filter; the same number serves both as the spinner position and as
			// the value sent in the URL.
			businessTypeIndex = bundle.getInt("businessType");
			businessTypeSpinner.setSelection(businessTypeIndex);
		}

		// Called last, after businessTypeIndex has been set from the extras.
		this.resetAndLoad();
	}

	@Override
	public final String[] getFromKeys() {
		// These keys must match the ones loadData puts into each row map, paired in order with the
		// view ids from getToViewIds.
		return new String[] { "title", "subtitle", "img" };
	}

	@Override
	public final int[] getToViewIds() {
		return new int[] { R.id.title_searchList, R.id.subtitle_searchList, R.id.image_searchList };
	}

	@Override
	public final int getItemLayoutId() {
		return R.layout.merchant_searchlist_item;
	}

	private DecimalFormat decimalFormat = new DecimalFormat(
			"##,###,###,##0.##");

	@Override
	public final void loadData() {
		Map<String, Object> data;

		// Only the last page in items is read, and its rows are appended to dataList rather than
		// replacing it.
		if (items != null && items.size() > 0) {

			for (MerchantInfo merchantInfo : ((MerchantListBean) items.get(items.size() - 1)).getMerchants()) {

				BitmapCache.getInstance();

				data = new HashMap<String, Object>();

				// 标题：商户名(店名)，过长时截断
				String businessName = merchantInfo.getBusinessName() + "(" + merchantInfo.getShopName() + ")";

				// Titles over 18 characters keep the first 17 plus "..", so a 25-character title
				// becomes 19 characters, while one of exactly 18 is left as is.
				if (businessName.length() > 18) {
					businessName = businessName.substring(0, 17) + "..";
				}

				data.put("title", businessName);

				data.put("subtitle", BankUtils.truncateTo50(merchantInfo.getProvince()));

				Bitmap bitmap;

				// Falls back to the R.drawable.none image both when the cache returns null and
				// when loading throws.
				try {
					bitmap = BitmapCache.loadBitmap(context2, merchantInfo.getCity());
					if (bitmap == null) {
						bitmap = BitmapFactory.decodeResource(context2.getResources(), R.drawable.none);
					}

					data.put("img", bitmap);
				} catch (Exception e) {
					data.put("img", BitmapFactory.decodeResource(context2.getResources(), R.drawable.none));
				}

				this.dataList.add(data);
			}
		}
	}

	@Override
	public final Boolean shouldLoadMore() {
		// More pages are wanted only while the last page's rank is below its offset; with no pages
		// loaded the answer is false.
		Boolean should = false;

		if (items != null && items.size() > 0) {
			OptionItem item = (MerchantListBean) items.get(items.size() - 1);
			should = item.rank < item.offset;
		}

		return should;
	}

	@Override
	public final boolean canLoadMore() {
		// Always false here, whatever shouldLoadMore reports.
		return false;
	}

}
