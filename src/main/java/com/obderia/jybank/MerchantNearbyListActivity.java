/*
 * Lists merchants near the last known position for one merchant type and distance range. It is a
 * subclass of InfoListBaseActivity that supplies the layout, request URL, XML handler, row keys
 * and load-more test through its overrides. loadData turns the newest page of MerchantListBean
 * results into row maps, and selectItem maps a row back to its merchant and opens the detail
 * screen. A Baidu map manager feeds location updates between onResume and onPause.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;
import com.obderia.base.AppConfig;
import com.obderia.base.UrlConfig;
import com.brinevik.jybank.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MerchantNearbyListActivity extends InfoListBaseActivity {

	/**
	 * Static, so the last coordinates outlive this activity and seed the next instance's request.
	 * Until they are set, the URL carries empty coordinates.
	 */
	static String lastPosX = "";
	static String lastPosY = "";
	private MapTitleBar titleBar;
	private BMapManager mapManager;
	/**
	 * Index into merchantTypes, where 0 is the all-merchants entry and sends an empty business
	 * type.
	 */
	int selectedTypeIndex = 0;
	int range = 1500;

	private DecimalFormat distanceFormat = new DecimalFormat("##,###,###,##0.##");
	boolean infoFlag = false;
	private ArrayList<Map<String, Object>> merchantTypes = new ArrayList<Map<String, Object>>();


	@Override
	public final void selectItem(int index) {
		// Walks the pages with i as the number of rows before the current page. Example: pages of
		// 10 and 10 with index 12 give 13. Because 13 > 10, i becomes 10, then 13 <= 20 picks
		// get(13-10-1), the third merchant of page two.
		index = index + 1;
		MerchantInfo merchant = null;
		int i = 0;
		for (Iterator iterator = this.items.iterator(); iterator.hasNext();) {
			MerchantListBean item = (MerchantListBean) iterator.next();
			if (index <= ((item.getMerchants().size() + i))) {
				merchant = item.getMerchants().get(index - i - 1);
				break;
			}

			i += item.getMerchants().size();
		}

		Intent intent = new Intent(this, MerchantNearbyDetailActivity.class);
		Bundle bundle = new Bundle();
		// Keys pair with getters in the same shuffled way that MerchantNearbyDetailActivity reads
		// them back, for instance getCity under IMG_URL and getZipCode under PHONE.
		bundle.putString("BUSINESS_ID", merchant.getBusinessId());
		bundle.putString("BUSINESS_NAME", merchant.getBusinessName());
		bundle.putString("IMG_URL", merchant.getCity());
		bundle.putString("DETAIL", merchant.getProvince());

		bundle.putString("REWARD_DETAIL", merchant.getArea());
		bundle.putString("ACTIVITY", merchant.getPhone());
		bundle.putString("PERIOD", merchant.getOpenTime());

		bundle.putString("FST_AREA", merchant.getImageUrl());
		bundle.putString("SEC_AREA", merchant.getDescription());

		bundle.putString("SHOP_NAME", merchant.getShopName());
		bundle.putString("PHONE", merchant.getZipCode());
		bundle.putString("ADDRESS", merchant.getAddress());

		bundle.putString("POS_X", merchant.getPosX());
		bundle.putString("POS_Y", merchant.getPosY());
		bundle.putString("DISTANCE", merchant.getDistance());
		intent.putExtras(bundle);
		// setPackage keeps the intent inside this app's own package.
		intent.setPackage(getPackageName());
		startActivity(intent);
	}



	@Override
	public final boolean canLoadMore() {
		return false;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.merchant_nearby_list;
	}

	@Override
	public final int getListViewId() {
		return R.id.merchant_nearby_listview;
	}

	@Override
	public final String getTitleText() {
		// Returns the request URL, not a title. Example: selectedTypeIndex 2 puts
		// merchantTypes.get(2)'s "id" into @businessType, and range 1500 goes into @range.
		String businessValue = "";
		if(selectedTypeIndex != 0)
			businessValue = (String)merchantTypes.get(selectedTypeIndex).get("id");
		return UrlConfig.getRequestUrl("MERCHANT_NEARBY_LIST_URL").replace("@mobileMac",BankUtils.getDeviceId(this))
				.replace("@businessType",businessValue)
				.replace("@posY",lastPosY)
				.replace("@posX",lastPosX)
				.replace("@range",String.valueOf(range));
	}

	@Override
	public final XmlResultHandler getPageLoader() {
		return new BusinessXmlHandler();
	}

	@Override
	public final String getLoadingMessage() {
		return (String) getResources().getText(R.string.merchant_list_loading);
	}

	@Override
	public final int getItemLayoutId() {
		return R.layout.merchant_nearby_searchlist_item;
	}

	@Override
	public final String[] getFromKeys() {
		return new String[] { "title", "subtitle", "img", "distance" };
	}

	@Override
	public final int[] getToViewIds() {
		return new int[] { R.id.title, R.id.subtitle, R.id.image, R.id.distance };
	}

	@Override
	public final void loadData() {
		// Only the newest page is turned into rows, so each call appends just that page to
		// dataList.
		if (this.items == null || this.items.size() <= 0)
			return;
		
		for (MerchantInfo merchant : ((MerchantListBean) this.items.get(this.items.size() - 1)).getMerchants()) {
			BitmapCache.getInstance();
			Map<String, Object> item = new HashMap<String, Object>();
			String title = new StringBuilder(String.valueOf(merchant.getBusinessName())).append("(")
					.append(merchant.getShopName()).append(")").toString();
			// Titles longer than 18 characters keep 17 and get ".." added, so a 20-character title
			// shows as 19.
			if (title.length() > 18) {
				title = new StringBuilder(title.substring(0, 0 + 17)).append("..").toString();
			}

			item.put("title", title);
			item.put("subtitle", BankUtils.truncateTo50(merchant.getProvince()));
			try {
				// Distances use grouping and up to two decimals, so "1234.5" shows as 1,234.5米. A
				// distance that won't parse skips both the distance key and the bitmap load, so
				// the row gets the default image.
				double distance = Double.parseDouble(merchant.getDistance());
				item.put("distance", new StringBuilder(this.distanceFormat.format(distance)).append("米").toString());

				// The image comes from the city field, which selectItem passes on as IMG_URL. A
				// null bitmap falls back to the default image.
				Bitmap bitmap = BitmapCache.loadBitmap(this.context2, merchant.getCity());

				if (bitmap == null) {
					item.put("img", BitmapFactory.decodeResource(this.context2.getResources(), R.drawable.none));
				} else {
					item.put("img", bitmap);
				}
			} catch (Exception e) {
				item.put("img", BitmapFactory.decodeResource(this.context2.getResources(), R.drawable.none));
			}

			this.dataList.add(item);
		}
	}

	@Override
	public final Boolean shouldLoadMore() {
		// True only while the last page's rank is below its offset. No pages yet gives false.
		if (this.items != null && this.items.size() > 0) {
			OptionItem item = (MerchantListBean) this.items
					.get(this.items.size() - 1);
			if (item.rank < item.offset) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	LocationListener locationListener = null;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// The extras are read before super.onCreate, so the fields hold the passed values before
		// the base class's onCreate runs.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			selectedTypeIndex = bundle.getInt("pos");
			infoFlag = bundle.getBoolean("infoFlag");
			merchantTypes = (ArrayList<Map<String, Object>>) bundle.getSerializable("merTypeList");
		}
        super.onCreate(savedInstanceState);

    	LinearLayout titleLayout = (LinearLayout)findViewById(R.id.title_bar_layout);			
		titleBar = new MapTitleBar(this);
		titleLayout.addView(titleBar.getView());
		titleBar.setLeftIcon(R.drawable.icon04, "");
		titleBar.setPrimaryClickListener(new NearbyListBackClickListener(this));
		titleBar.showRefreshButton();
		titleBar.setTertiaryClickListener(new RefreshClickListener(this));
		titleBar.setTag(getResources().getString(R.string.merchant_list));
		

		activityName = "activity.merchant.MerchantNearbyListActivity";
		final Spinner categorySpinner = (Spinner) findViewById(R.id.merchant_nearby_list_businesstype_spinner);
		categorySpinner.setPrompt("请选择商户类型");
		ArrayList<String> typeNames = new ArrayList<String>();
		// Spinner positions follow merchantTypes order, so the passed pos selects the same type as
		// on the previous screen.
		for(Map<String, Object> item: merchantTypes){
			String typeName = (String)item.get("type");
			typeNames.add(typeName);
		}
		ArrayAdapter<String> typeArrayAdapter = new ArrayAdapter<String>(this,R.layout.spinner_item, typeNames);
		typeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		categorySpinner.setAdapter(typeArrayAdapter);
		categorySpinner.setOnItemSelectedListener(new CategorySpinnerListener(this));
		
		/**
		 * 范围选择
		 */
		final Spinner rangeSpinner = (Spinner) findViewById(R.id.merchant_nearby_list_range_spinner);
		rangeSpinner.setPrompt("请选择距离范围");
		ArrayAdapter<CharSequence> rangeArrayAdapter = ArrayAdapter.createFromResource(this,
				R.array.merchant_nearby_range, R.layout.spinner_item);
		rangeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		rangeSpinner.setAdapter(rangeArrayAdapter);
		rangeSpinner.setOnItemSelectedListener(new RadiusSpinnerListener(this));
		
		categorySpinner.setSelection(selectedTypeIndex);
		
	
		// The map manager is started here and again in each onResume. locationListener is created
		// before onResume, the first place it is registered.
		mapManager = new BMapManager(getApplication());
		mapManager.init(AppConfig.appSecret, new BaiduMapErrorListener(this.context2));
		mapManager.start();

		locationListener = new MerchantNearbyLocationListener(this);
    }
    @Override
    protected void onPause() {
        // Location updates are removed before the manager stops, and onResume registers them again
        // and restarts it.
        mapManager.getLocationManager().removeUpdates(locationListener);
        mapManager.stop();
        super.onPause();
    }
    
    @Override
    protected void onResume() {
        mapManager.getLocationManager().requestLocationUpdates(locationListener);
        mapManager.start();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Releases the map manager, which the preceding onPause has already stopped.
        mapManager.destroy();
        super.onDestroy();
    }

}
