/*
 * Reuses the nearby branch list to show the results of a form search. The query comes from the
 * launching intent's extras instead of the saved position and range, and each row binds four
 * fields with no distance. Loading, paging and item selection are inherited from NodeListActivity.
 */
package com.obderia.jybank;

import android.location.Location;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.obderia.base.UrlConfig;
import com.brinevik.jybank.R;

public class NodeSearchListActivity extends NodeListActivity {

	@Override
	public final String getTitleText() {
		// 由getIntent()获得传送来的参数
		Bundle bundle = getIntent().getExtras();
		String secAreaNameId = "";
		String fstArea = "";
		String secAreaNameCn = "";
		String bankType = "";
		int businessType = 0;
		String brchaddr = "";
		if (bundle != null) {
			fstArea = bundle.getString("FST_AREA");
			secAreaNameCn = bundle.getString("secAreaNameCn");
			bundle.getString("secAreaNameEn");
			businessType = bundle.getInt("businessType");
			brchaddr = bundle.getString("brchaddr");
			secAreaNameId = bundle.getString("secAreaNameId");
			if (businessType != 0) {
				bankType = String.valueOf(businessType);
			} else {
				bankType = ""; // 明确指定为空
			}
		}
		HttpUtil.encodeUrl(secAreaNameCn);
		HttpUtil.encodeUrl("");

		// 获取当前地理位置
		Location location = LocationResolver.getInstance().getLastLocation(this);
		if (location != null) {
			String.valueOf(location.getLongitude());
			String.valueOf(location.getLatitude());
		}

		// 查询网点信息
		String url = UrlConfig
				.getRequestUrl("NODE_SEARCH_NEAR_URL");
		return url.replace("@mobileMac", BankUtils.getDeviceId(this.context))
				.replace("@bankType", bankType).replace("@fstArea", fstArea)
				.replace("@secAreaNameCn", secAreaNameId)
				.replace("@brchaddr", brchaddr);
	}

	@Override
	public final String getLoadingMessage() {
		return this.getResources().getString(R.string.node_list_loading);
	}

	@Override
	public final int getItemLayoutId() {
		return R.layout.node_search_list_item;
	}

	@Override
	public final String[] getFromKeys() {
		return new String[] { "bankName", "bankType", "telephone", "address" };
	}
	
	@Override
	public final int[] getToViewIds() {
		return new int[] { 
				R.id.node_bankname_textview,
				R.id.node_banktype_textview, 
				R.id.node_bankTelBtn_textview,
				R.id.node_address_textview 
			};
	}

	/**
	 * The parent onCreate must build titleBar and the filter row first. Only then can the filter
	 * row be emptied and the title replaced.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//不显示地图选项卡
		LinearLayout filterLayout = (LinearLayout) this.findViewById(R.id.LinearLayout01);
		filterLayout.removeAllViewsInLayout();

		this.titleBar.setTag(this.getResources().getString(R.string.node_list));
	}

}
