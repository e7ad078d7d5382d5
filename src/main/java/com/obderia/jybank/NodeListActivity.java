/*
 * Shows bank branches near the last known position as a paged list on top of InfoListBaseActivity.
 * Each fetched BankList page is kept in items. loadData turns the newest page into row maps in
 * dataList, which a SimpleAdapter binds through getFromKeys and getToViewIds. getTitleText builds
 * the request URL from the static lastPosX and lastPosY, bankTypeFilter and searchRange, and
 * resetAndLoad clears all list state before starting a new fetch. onCreate wires the spinner,
 * refresh and location listeners, and the location listener is registered with the BMapManager
 * only between onResume and onPause.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.LocationListener;
import com.obderia.base.AppConfig;
import com.obderia.base.BTSApp;
import com.obderia.base.UrlConfig;
import com.brinevik.jybank.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Nearby branch list. It fills the base list from BankList pages and builds the request from
 * the last position, the type filter and the search range.
 */
public class NodeListActivity extends InfoListBaseActivity {
	// 标题栏
	protected MapTitleBar titleBar;

	// 定位管理器
	private BMapManager mapManager;

	/**
	 * Meter values are printed with grouping and at most two decimals, so 1234.5 becomes "1,234.5"
	 * in the default locale.
	 */
	private DecimalFormat distanceFormat = new DecimalFormat(
			"##,###,###,##0.##");
	/**
	 * Labels for branch types, read by index: 0 for any unrecognized code and 1 to 3 for codes "1"
	 * to "3". onCreate may replace it with the alternate array depending on the bank code.
	 */
	private int bankTypeArrayId = R.array.bank_type;
	/**
	 * 0 leaves the type out of the request, while 1, 2 or 3 are sent as the type code.
	 */
	int bankTypeFilter = 0; // 网点类型，默认是0
	int searchRange = 1500; // 默认搜索范围
	/**
	 * Static, so the value is shared by every instance of this activity and of its subclass. Until
	 * it is assigned, the request carries empty coordinates.
	 */
	static String lastPosX = ""; // 经度
	static String lastPosY = ""; // 纬度

	/**
	 * items holds pages, not rows, so the flat position has to be mapped onto a page. Example with
	 * pages of 10 and 5 banks and position 12: position becomes 13, the first page gives end 10
	 * and offset 10, the second gives end 15, and bank index 13-10-1 = 2 of the second page is
	 * opened. When no page covers the position, nothing starts.
	 */
	@Override
	public final void selectItem(int position) {
		// position从0开始，但是item的index从1开始
		int offset = 0;
		int end = 0;
		BankInfo node = null;
		position = position + 1;
		for (Object page : items) {
			end = offset + ((BankList) page).getBanks().size();
			if (position <= end) {
				node = ((BankList) page).getBanks().get(position - offset - 1);
				break;
			} else {
				offset = end;
			}
		}
		if (node != null) {
			double dx = 31.235218;
			double dy = 121.511739;
			// If posX fails to parse, both fallback values stay. If only posY fails, the parsed x
			// is kept together with the fallback y.
			try {
				dx=Double.parseDouble(node.getPosX());
				dy=Double.parseDouble(node.getPosY());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			Intent intent = new Intent();
			intent.setClass(getApplicationContext(), MapViewActivity.class);
			intent.setPackage(getPackageName());
			// posX is sent as the "longitude" extra and posY as "latitude", both as strings.
			intent.putExtra("longitude", dx + "");
			intent.putExtra("latitude", dy + "");
			startActivity(intent);
		}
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
	public String getTitleText() {
		String bankType = "";
		if (1 == this.bankTypeFilter) {
			bankType = "1";
		} else if (2 == this.bankTypeFilter) {
			bankType = "2";
		} else if (3 == this.bankTypeFilter) {
			bankType = "3";
		}

		String url = UrlConfig.getRequestUrl("NODE_SEARCH_LIST_URL");
		return url
				.replace("@mobileMac", BankUtils.getDeviceId(this))
				.replace("@bankType", bankType)
				.replace("@posY", lastPosY).replace("@posX", lastPosX)
				.replace("@range", String.valueOf(searchRange));
	}

	@Override
	public final XmlResultHandler getPageLoader() {
		return new BankXmlHandler();
	}

	@Override
	public String getLoadingMessage() {
		return this.getResources().getString(R.string.node_list_loading);
	}

	@Override
	public int getItemLayoutId() {
		return R.layout.node_list_item;
	}

	@Override
	public String[] getFromKeys() {
		return new String[] { "bankName", "bankType", "bankTel", "address","distance" };
	}

	@Override
	public int[] getToViewIds() {
		return new int[] { R.id.node_bankname_textview,
				R.id.node_banktype_textview, R.id.node_bankTelBtn_textview,
				R.id.node_address_textview, R.id.distance };
	}

	/**
	 * Converts only the last page in items into row maps and appends them to dataList. With no
	 * pages it returns without touching dataList.
	 */
	@Override
	public final void loadData() {
		// 每页添加的数据
		if (items == null || items.size() <= 0) {
			return;
		}
		BankList page = (BankList) items.get(items.size() - 1);
		for (BankInfo node : page.getBanks()) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("bankName", node.getBankName());
			map.put("address", node.getAddress());
			map.put("posX", node.getPosX());
			map.put("posY", node.getPosY());
			// A missing phone value becomes an empty string, so every row supplies the key the
			// binder reads.
			if (node.getBankTel() != null && !"".equals(node.getBankTel())) {
				map.put("bankTel", node.getBankTel());
			} else {
				map.put("bankTel", "");
			}
			if (node.getTelephone() != null && !"".equals(node.getTelephone())) {
				map.put("telephone", node.getTelephone());
			} else {
				map.put("telephone", "");
			}

			// The trimmed type code picks a label from the current type array, and any code other
			// than 1, 2 or 3 gets label 0.
			if (node.getBankType().trim().equalsIgnoreCase("1")) {
				map.put("bankType",
						getResources().getStringArray(bankTypeArrayId)[1]);
			} else if (node.getBankType().trim().equalsIgnoreCase("2")) {
				map.put("bankType",
						getResources().getStringArray(bankTypeArrayId)[2]);
			} else if (node.getBankType().trim().equalsIgnoreCase("3")) {
				map.put("bankType",
						getResources().getStringArray(bankTypeArrayId)[3]);
			} else {
				map.put("bankType",
						getResources().getStringArray(bankTypeArrayId)[0]);
			}
			
			// 距离超过2000时以千米显示
			String distance = "";
			// A distance of 2500 becomes "2.50" plus the km string, and 850 goes through
			// distanceFormat plus the meter string. If the text does not parse, the cell stays
			// empty.
			try {
				double fdistance = Double.parseDouble(node.getDistance());
				if (fdistance > 2000) {
					distance = String.format("%.2f", fdistance/1000.0);
					distance += getResources().getString(R.string.km);
				} else {
					distance = distanceFormat
							.format(Double.parseDouble(node.getDistance()));
					distance += getResources().getString(R.string.meter);
				}
			} catch (Exception ex) {
			}
			map.put("distance", distance);

			this.dataList.add(map);
		}
	}

	/**
	 * More pages exist when the last page's rank is below its offset, for example rank 20 and
	 * offset 35. With no pages the answer is false.
	 */
	@Override
	public final Boolean shouldLoadMore() {
		Boolean morePages = false;
		if (items != null && items.size() > 0) {
			// 如果有数据，获取最后一页的数据
			BankList page = (BankList) items.get(items.size() - 1);
			if (page.rank < page.offset) {
				morePages = true;
			}
		}
		return morePages;
	}

	/**
	 * The lists and the adapter are replaced rather than cleared, so the new adapter wraps the new
	 * dataList. page and hasMore are reset before startLoading so the fetch starts over.
	 */
	@Override
	public final void resetAndLoad() {
		// 重新加载
		this.items = new ArrayList<Object>();
		this.dataList = new ArrayList<Map<String, Object>>();
		this.dataAdapter = new SimpleAdapter(this.context, this.dataList,
				this.getItemLayoutId(), this.getFromKeys(), this.getToViewIds());
		this.dataAdapter.setViewBinder(new ListViewBinder());
		this.hasMore = true;
		this.page = 0;
		startLoading();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.title_bar_layout);
		titleBar = new MapTitleBar(this);
		titleLayout.addView(titleBar.getView());
		titleBar.setLeftIcon(R.drawable.icon04,"");
		// 返回事件
		titleBar.setPrimaryClickListener(new NodeListBackListener(
				this));
		titleBar.showRefreshButton();
		// 刷新按钮
		titleBar.setTertiaryClickListener(new NodeListRefreshListener(
				this));
		// 标题
		titleBar.setTag(this.getResources()
				.getString(R.string.node_nearby));

		Spinner spinner = (Spinner) this
				.findViewById(R.id.merchant_nearby_list_businesstype_spinner);
		spinner.setPrompt("请选择网点类型");

		// The same bankTypeArrayId feeds both this spinner and the labels in loadData, so the two
		// stay consistent.
		if ("6458".equals(BTSApp.getBankCode())) {
			this.bankTypeArrayId = R.array.bank_type_qh;
		} else {
			this.bankTypeArrayId = R.array.bank_type;
		}

		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(this, this.bankTypeArrayId,
						R.layout.spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new NodeListItemSelectedListener(this));

		// 距离范围选择
		spinner = (Spinner) this
				.findViewById(R.id.merchant_nearby_list_range_spinner);
		spinner.setPrompt("请选择距离范围");
		adapter = ArrayAdapter.createFromResource(this,
				R.array.merchant_nearby_range, R.layout.spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(new NodeListRadiusListener(this));

		this.loading = true;

		// 百度地图定位初始化
		mapManager = new BMapManager(getApplication());

		// The manager is initialized with the app key and started here. locationListener is
		// created afterwards but is registered only in onResume.
		mapManager.init(AppConfig.appSecret, new BaiduMapErrorListener(this.context));
		mapManager.start();
		locationListener = new NodeListLocationListener(this);
	}

	// 定位Listener
	LocationListener locationListener = null;

	@Override
	protected void onPause() {
		// Updates are removed before the manager stops, the reverse of onResume, which requests
		// updates and then starts it.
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
		// Releases the map manager created in onCreate.
		mapManager.destroy();
		super.onDestroy();
	}
}
