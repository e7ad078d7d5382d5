/*
 * Search form for branches: city and district spinners backed by string lists, a branch type
 * spinner, an address field and a search button. An AreaLocator is given the activity's
 * SearchHandler and asked to load level 1 areas. The spinners read cityList and districtList
 * through their ArrayAdapters, so code that refills those lists has to notify the adapters before
 * the change shows. The buttons beside each spinner forward clicks through forwarder listeners,
 * ButtonTextSyncListener keeps the type button in step with the type spinner, and
 * SearchSubmitListener handles the search button.
 */
package com.obderia.jybank;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.obderia.base.BTSApp;
import com.brinevik.jybank.R;

import java.util.ArrayList;
import java.util.List;

public class NodeSearchActivity extends YTActivity {
	// 当前Activity的布局文件ID
	private int layoutId = R.layout.node_search_0;

	// 标题栏
	MapTitleBar titleBar;
	
	/**
	 * Chosen in onCreate from the bank code in the same way as NodeListActivity, so both screens
	 * show the same type labels.
	 */
	private int bankTypeArrayId = R.array.bank_type;

	// 查询条件
	Spinner bankTypeSpinner;
	Spinner citySpinner;
	Spinner districtSpinner;
	
	Button citySelectButton;
	Button districtSelectButton;

	// 城市列表
	List<String> cityList;
	List<String> districtList;

	// 当前Activity的Adapter
	ArrayAdapter<String> cityAdapter;
	ArrayAdapter<String> districtAdapter;

	// 网点地址输入
	EditText addressEdit;

	Dialog progressDialog;

	// 区域数据加载
	AreaLocator dataLoader;

	Context context = this;

	/**
	 * 数据加载完成
	 */
	boolean isLoaded = false;

	/**
	 * 数据加载Handler
	 */
	Handler handler = new SearchHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(this.layoutId);

		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.title_bar_layout);
		this.titleBar = new MapTitleBar(this);
		titleLayout.addView(this.titleBar.getView());
		this.titleBar.setLeftIcon(R.drawable.icon04,"");
		this.titleBar.setHint(null);
		this.titleBar.setTag(this.getResources()
				.getString(R.string.node_search));

		this.addressEdit = (EditText) this.findViewById(R.id.brchaddr);
		this.citySpinner = (Spinner) this.findViewById(R.id.citySpinner);
		this.districtSpinner = (Spinner) this.findViewById(R.id.quxianSpinner);
		
		this.citySelectButton = (Button) this.findViewById(R.id.city_select_button);
		this.citySelectButton.setOnClickListener(new CityClickForwarder(this));
		
		this.districtSelectButton = (Button) this.findViewById(R.id.quxian_select_button);
		this.districtSelectButton.setOnClickListener(new DistrictClickForwarder(this));
		
		// The adapters wrap these lists directly rather than copying them.
		cityList = new ArrayList<String>();
		districtList = new ArrayList<String>();
		cityAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, cityList);
		cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		districtAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, districtList);
		districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.citySpinner.setPrompt("请选择所在城市");
		this.citySpinner.setAdapter(this.cityAdapter);
		this.districtSpinner.setAdapter(this.districtAdapter);
		this.districtSpinner.setPrompt("请选择所在区县");

		// 所在城市选择
		this.citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));

		this.districtSpinner.setOnItemSelectedListener(new DistrictSelectedListener(this));

		// 加载城市列表
		dataLoader = new AreaLocator(handler, this);
		// Area loading starts only after both adapters are attached to their spinners.
		dataLoader.loadAreas(1);

		// 网点类型选择
		this.bankTypeSpinner = (Spinner) this
				.findViewById(R.id.banktype_spinner);
		// 区分部署
		if ("6458".equals(BTSApp.getBankCode())) {
			this.bankTypeArrayId = R.array.bank_type_qh;
		} else {
			this.bankTypeArrayId = R.array.bank_type;
		}
		// A raw ArrayAdapter over the chosen string array. The same instance is also given to
		// ButtonTextSyncListener along with the type button.
		ArrayAdapter adapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item,
				this.getResources().getStringArray(this.bankTypeArrayId));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.bankTypeSpinner.setAdapter(adapter);
		this.bankTypeSpinner.setPromptId(R.string.search_type);

		// 网点类型选择按钮事件
		final Button typeSelectButton = (Button) this.findViewById(R.id.type_select_button);
		typeSelectButton.setOnClickListener(new BusinessTypeClickForwarder(this));
		this.bankTypeSpinner.setOnItemSelectedListener(new ButtonTextSyncListener(this, typeSelectButton,adapter));

		// 搜索事件
		Button searchButton = (Button) this.findViewById(R.id.searchButton);
		searchButton.setOnClickListener(new SearchSubmitListener(this));
	}
}
