/*
 * Shows one merchant from the extras set by MerchantNearbyListActivity.selectItem: name, image,
 * description, rewards, shop, phones and address, plus a title-bar button that opens a map. Each
 * section fetches the extras again and skips itself when there are none. The same extras are then
 * copied into a MerchantInfo, and the coordinates are parsed into posX and posY.
 */
package com.obderia.jybank;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevik.jybank.R;

public class MerchantNearbyDetailActivity extends YTActivity {

	MerchantInfo merchant = new MerchantInfo();

	double posX;
	double posY;

	private int layoutId=R.layout.merchant_nearby_detail_0;

	Context context5 = this;
	Handler saveFavoriteHandler = new SaveFavoriteHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(layoutId);
		LinearLayout titleLayout = (LinearLayout)findViewById(R.id.title_bar_layout);			
		MapTitleBar titleBar = new MapTitleBar(this);
		titleLayout.addView(titleBar.getView());
		titleBar.setText("返回");
		titleBar.setPrimaryClickListener(new NearbyDetailBackClickListener(this));
		titleBar.setHint("地图");
		titleBar.setSecondaryClickListener(new OpenMapClickListener(this));
		titleBar.setTag(getResources().getString(R.string.merchant_info));
		/**
		 * 商户基本信息操作
		 */
		Bundle bundle = getIntent().getExtras();
		// getExtras returns null when the launching Intent has no extras, which leaves every field
		// at its layout default.
		if (bundle != null) {
			((TextView) findViewById(R.id.BUSINESS_NAME)).setText(bundle.getString("BUSINESS_NAME"));
			ImageView image= (ImageView) findViewById(R.id.merchantImageView);
			// The shop image is fetched on its own thread, which is handed the image view and the
			// extras.
			new ShopImageLoadThread(this, image, bundle).start();

			((TextView) findViewById(R.id.detailTextView)).setText(bundle.getString("DETAIL"));
		}
		/**
		 * 商户奖励
		 */
		bundle = getIntent().getExtras();
		if (bundle != null) {
			((TextView) findViewById(R.id.REWARD_DETAIL)).setText(bundle.getString("REWARD_DETAIL"));
			((TextView) findViewById(R.id.ACTIVITY)).setText(bundle.getString("ACTIVITY"));
			((TextView) findViewById(R.id.PERIOD)).setText(bundle.getString("PERIOD"));
		}

		/**
		 * 商户信息
		 */
		bundle = getIntent().getExtras();
		if (bundle != null) {
			((TextView) findViewById(R.id.SHOP_NAME)).setText(bundle.getString("SHOP_NAME"));

			TextView phoneShrinkTextView = (TextView) findViewById(R.id.PHONE);
			//按"、"拆分多个电话号码
			String phone =bundle.getString("PHONE");
			// A missing PHONE shows no number. The first number goes to PHONE. Every later number is
			// written into PHONE_2, so the last one wins. For example, "A、B、C" shows A and C.
			String [] phoneArray = phone == null ? new String[0] : phone.split("、");
			
			for (int i=0; i<phoneArray.length; i++){
				if(i==0){
					phoneShrinkTextView.setText(phoneArray[0]);
					final String phonetxt = phoneArray[0];
					phoneShrinkTextView.setOnClickListener(new DialTelClickListener(this, phonetxt));	
				}else{
					
					TextView secondPhoneTextView = (TextView) findViewById(R.id.PHONE_2);
					secondPhoneTextView.setText(phoneArray[i]);
					String phonetxt = phoneArray[i];
					secondPhoneTextView.setOnClickListener(new DialPhoneClickListener(this, phonetxt));
				}
			}
			
			
			((TextView) findViewById(R.id.ADDRESS)).setText(bundle.getString("ADDRESS"));
		}

		/**
		 * 商户经纬
		 */
		bundle = getIntent().getExtras();
		if (bundle != null) {
			// parseDouble throws NullPointerException for a missing key and NumberFormatException
			// for bad text, and the catch ends parsing at the first failure. A bad POS_X leaves
			// both values at 0.0, and a bad POS_Y leaves only posY at 0.0.
			try {
				posX = Double.parseDouble(bundle.getString("POS_X"));
				posY = Double.parseDouble(bundle.getString("POS_Y"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Each key goes back into the setter whose getter filled it in
			// MerchantNearbyListActivity.selectItem, such as IMG_URL into setCity and PHONE into
			// setZipCode, so this object holds the list's values. The raw coordinate strings are
			// stored even when parsing failed.
			merchant.setPosX(bundle.getString("POS_X"));
			merchant.setPosY(bundle.getString("POS_Y"));
			merchant.setBusinessId(bundle.getString("BUSINESS_ID"));
			merchant.setBusinessName(bundle.getString("BUSINESS_NAME"));
			merchant.setCity(bundle.getString("IMG_URL"));
			merchant.setProvince(bundle.getString("DETAIL"));
			merchant.setArea(bundle.getString("REWARD_DETAIL"));
			merchant.setPhone(bundle.getString("ACTIVITY"));
			merchant.setOpenTime(bundle.getString("PERIOD"));
			merchant.setImageUrl(bundle.getString("FST_AREA"));
			merchant.setDescription(bundle.getString("SEC_AREA"));
			merchant.setShopName(bundle.getString("SHOP_NAME"));
			merchant.setZipCode(bundle.getString("PHONE"));
			merchant.setAddress(bundle.getString("ADDRESS"));
			merchant.setDistance(bundle.getString("DISTANCE"));
		}
	}
}
