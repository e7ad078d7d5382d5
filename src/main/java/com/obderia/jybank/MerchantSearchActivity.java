/*
 * Sets up a merchant search screen with a title bar, a business-type spinner and linked city and
 * district spinners. The business-type spinner is filled from the "type" values of the merTypeList
 * extra, while the city and district spinners start from empty lists meant to be filled with area
 * data. Area loading starts in onCreate through an AreaLocator that reports back to the
 * MerchantCityHandler field, while dialog 0 shows a cancelable progress message. Buttons and
 * spinners get listener objects that take this activity, so those listeners can reach the public
 * and package fields declared here; the search button listener also receives merTypeList.
 */
package com.obderia.jybank;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.brinevik.jybank.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MerchantSearchActivity extends YTActivity {

	public AreaResponse locationHelper = null;
	public Spinner businessTypeSpinner = null;

	public MapTitleBar titleBar;

	@SuppressWarnings("unused")
	private int layoutResId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutResId = R.layout.merchant_search_0;
		setContentView(layoutResId);

		LinearLayout titleBarLayout = (LinearLayout) findViewById(R.id.title_bar_layout);
		titleBar = new MapTitleBar(this);
		titleBarLayout.addView(titleBar.getView());
		titleBar.setText(null);
		titleBar.setHint(null);
		titleBar.setTag(getResources().getString(R.string.sales_merchant_search));

		// 加载城市信息
		dataLoader = new AreaLocator(handler, this);
		// Dialog id 0 is the only one onCreateDialog builds; it shows an indeterminate, cancelable
		// loading message while the areas are fetched.
		showDialog(0);
		dataLoader.loadAreas(0);

		Button typeSelectButton = (Button) findViewById(R.id.type_select_button);
		typeSelectButton.setOnClickListener(new ButtonClickForwarder(
				MerchantSearchActivity.this));

		// The launching intent must carry merTypeList; each map's "type" entry becomes one spinner
		// label, in list order.
		ArrayList<Map<String, String>> merTypeList = (ArrayList<Map<String, String>>) getIntent()
				.getSerializableExtra("merTypeList");

		ArrayList<String> dataList = new ArrayList<String>();
		for (Map<String, String> merItem : merTypeList)
			dataList.add(merItem.get("type"));

		ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
				MerchantSearchActivity.this,
				android.R.layout.simple_spinner_item, dataList);
		arrayAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		businessTypeSpinner = (Spinner) findViewById(R.id.merchant_search_businesstype_spinner);
		businessTypeSpinner.setAdapter(arrayAdapter);
		businessTypeSpinner.setPromptId(R.string.search_type);

		// 事件监听器
		businessTypeSpinner
				.setOnItemSelectedListener(new ButtonTextSelectedListener(
						MerchantSearchActivity.this, typeSelectButton,
						arrayAdapter));

		// These lists start empty and the adapters below wrap the same list objects, so whatever
		// fills them must also notify the matching adapter before the spinners show the new items.
		cityList = new ArrayList<String>();
		districtList = new ArrayList<String>();

		cityAdapter = new ArrayAdapter<String>(MerchantSearchActivity.this,
				android.R.layout.simple_spinner_item, cityList);
		cityAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		districtAdapter = new ArrayAdapter<String>(MerchantSearchActivity.this,
				android.R.layout.simple_spinner_item, districtList);
		districtAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		// 市级Spinner
		citySpinner = (Spinner) findViewById(R.id.citySpinner);
		citySpinner.setPrompt("请选择所在城市");
		citySpinner.setAdapter(cityAdapter);
		// 区县Spinner
		districtSpinner = (Spinner) findViewById(R.id.quxianSpinner);
		districtSpinner.setAdapter(districtAdapter);
		districtSpinner.setPrompt("请选择所在区县");

		// Button的监听
		citySelectButton = (Button) findViewById(R.id.city_select_button);
		citySelectButton
				.setOnClickListener(new FirstSpinnerClickListener(this));
		districtSelectButton = (Button) findViewById(R.id.quxian_select_button);
		districtSelectButton.setOnClickListener(new SecondSpinnerClickListener(
				this));

		// 城市列表选择
		citySpinner
				.setOnItemSelectedListener(new CityItemSelectedListener(this));
		// 区县列表选择
		districtSpinner
				.setOnItemSelectedListener(new DistrictItemSelectedListener(
						this));

		Button searchButton = (Button) findViewById(R.id.searchButton);
		searchButton.setOnClickListener(new SearchButtonClickListener(this,
				merTypeList));
	}

	Context context = this;

	Dialog loadingDialog;

	@SuppressWarnings("deprecation")
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Only id 0 is handled; any other id yields null.
		if (id == 0) {
			loadingDialog = new ProgressDialog(this);
			((ProgressDialog) loadingDialog).setMessage("正在加载城市信息,请稍候...");
			((ProgressDialog) loadingDialog).setIndeterminate(true);
			loadingDialog.setCancelable(true);
			dialog = loadingDialog;
		}
		return dialog;
	}

	AreaLocator dataLoader;

	ArrayAdapter<String> cityAdapter;
	ArrayAdapter<String> districtAdapter;

	/** 市列表 */
	List<String> cityList;

	/** 区县列表 */
	List<String> districtList;

	/** 市级Spinner */
	Spinner citySpinner;

	/** 区县Spinner */
	Spinner districtSpinner;

	/** 市级选择按钮 */
	Button citySelectButton;

	/** 区县选择按钮 */
	Button districtSelectButton;

	boolean initialized = false;

	/**
	 * A field initializer runs when the activity is constructed, before onCreate, so this handler
	 * already exists when AreaLocator receives it.
	 */
	Handler handler = new MerchantCityHandler(MerchantSearchActivity.this);

}
