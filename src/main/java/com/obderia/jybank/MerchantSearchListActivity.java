/*
 * Turns the merchant list into a text search. getTitleText builds the request URL from the area
 * and business-type extras instead of the position-and-range request of the parent. onCreate
 * removes the parent's filter row and rebinds the title bar's back button.
 */
package com.obderia.jybank;

import android.location.Location;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.obderia.base.UrlConfig;
import com.brinevik.jybank.R;

public class MerchantSearchListActivity extends MerchantSearchList_1Activity {

	@Override
	public final String getTitleText() {
		String secAreaNameCn = "";
		String secAreaNameEn = "";
		String fstArea = "";
		String businessType = "";

		// Missing extras leave every placeholder as an empty string; a businessType of 0, which
		// Bundle.getInt also returns when the key is absent, is sent as empty too.
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {

			fstArea = bundle.getString("FST_AREA");
			if (fstArea == null)
				fstArea = "";

			secAreaNameCn = bundle.getString("secAreaNameCn");
			if (secAreaNameCn == null)
				secAreaNameCn = "";

			secAreaNameEn = bundle.getString("secAreaNameEn");
			if (secAreaNameEn == null)
				secAreaNameEn = "";

			int businessTypeInt = bundle.getInt("businessType");
			if (businessTypeInt != 0)
				businessType = String.valueOf(businessTypeInt);
		}

		// Only the Chinese area name is URL-encoded before substitution; the other values go into
		// the URL unchanged.
		secAreaNameCn = HttpUtil.encodeUrl(secAreaNameCn);

		// 经度
		String x = "";
		// 纬度
		String y = "";

		Location location = LocationResolver.getInstance().getLastLocation(this);
		if (location != null) {
			x = String.valueOf(location.getLongitude());
			y = String.valueOf(location.getLatitude());
		}

		// 坐标不参与搜索，置空
		return UrlConfig.getRequestUrl("MERCHANT_SEARCH_LIST_URL") //
				.replace("@mobileMac", BankUtils.getDeviceId(context2))//
				.replace("@businessType", businessType) //
				.replace("@fstArea", fstArea) //
				.replace("@secAreaNameCn", secAreaNameCn) //
				.replace("@secAreaNameEn", secAreaNameEn) //
				.replace("@posY", "") //
				.replace("@posX", "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 删除查询顺序
		LinearLayout filterLayout = (LinearLayout) findViewById(R.id.LinearLayout01);
		// The parent's onCreate has already built and wired the spinners in this row before they
		// are removed here.
		filterLayout.removeAllViewsInLayout();

		titleBar.setText("返回");
		titleBar.setPrimaryClickListener(new MerchantListBackListener(this));
	}
}
