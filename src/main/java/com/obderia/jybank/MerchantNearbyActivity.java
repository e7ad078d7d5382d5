/*
 * Lists the merchant types received as "merTypeList" and, on a tap, opens
 * MerchantNearbyListActivity for the chosen type.
 */
package com.obderia.jybank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.brinevik.jybank.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MerchantNearbyActivity extends YTActivity {

	private ListView listView;
	private Context context4;
	private List<Map<String, Object>> merchantTypes;
	private SimpleAdapter adapter;
	private int layoutId = R.layout.merchant_merchant_nearby_0;
	/**
	 * Passes the position, infoFlag true and the whole type list, so the next screen indexes the
	 * same list by "pos". The unused get still throws for a position outside the list, before
	 * anything starts.
	 */
	public final void openNearbyList(int selectedTypeIndex) {
		Bundle bundle = new Bundle();
		merchantTypes.get(selectedTypeIndex);
		bundle.putInt("pos", selectedTypeIndex);
		bundle.putBoolean("infoFlag", true);
		bundle.putSerializable("merTypeList", (ArrayList<Map<String, Object>>) merchantTypes);
		Intent intent = new Intent(this, MerchantNearbyListActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		context4 = this;
		merchantTypes = (List<Map<String, Object>>) getIntent().getSerializableExtra("merTypeList");

		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.title_bar_layout);
		MapTitleBar titleBar = new MapTitleBar(this);
		titleLayout.addView(titleBar.getView());
		titleBar.setLeftIcon(R.drawable.icon04, "");
		titleBar.setPrimaryClickListener(new NearbyBackClickListener(this));
		titleBar.setHint(null);
		titleBar.setTag(getResources().getString(R.string.sales_merchant_nearby));

		listView = (ListView) findViewById(R.id.merchant_merchant_nearby_category_listview);
		// The divider height comes from a string resource, which must hold a plain integer or
		// parseInt throws.
		listView.setDividerHeight(Integer.parseInt(getResources().getString(R.string.listview_height)));
		listView.setOnItemClickListener(new NearbyItemClickListener(this));
		
		// Rows bind each type map's "icon" and "iconright" drawable ids to image views and "type"
		// to the title. List positions therefore match merchantTypes indexes.
		adapter = new SimpleAdapter(context4, merchantTypes, R.layout.merchant_nearby_list_item,
				new String[] { "icon", "type", "iconright" }, new int[] { R.id.icon_imageview,
						R.id.title_textview, R.id.icon_right });
		listView.setAdapter(adapter);

	}
}
