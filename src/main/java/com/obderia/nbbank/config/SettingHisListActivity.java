/*
 * Shows two lists of saved server settings: the main history from SETTING_HIS_LIST and the in-bank
 * history from COMMON_HIS_LIST. A loader turns each into display URLs, which an ArrayAdapter binds
 * to the list. Both lists read from the store named by AppConfig.settingsStoreKey, and item taps
 * go to HisItemClickListener and CommonHisItemClickListener. The title bar's right button closes
 * the screen.
 */
package com.obderia.nbbank.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obderia.base.AppConfig;
import com.obderia.base.BTSApp;
import com.obderia.base.StringUtils2;
import com.obderia.nbbank.js.TitleBar;
import com.brinevik.jybank.R;

/**
 * 历史设置列表
 */
public class SettingHisListActivity extends Activity {

	ListView listView;
	/**
	 * Reused: it first holds the main list's adapter and is then replaced by the in-bank list's
	 * adapter, while each ListView keeps the one it was given.
	 */
	ArrayAdapter<String> adapter;
	SharedPreferences prefs;
	Context context;
	
	
	ListView commonListView;
	SharedPreferences commonPrefs;
	/**
	 * 加载之前保存到的历史记录
	 * 
	 * @return 历史记录列表
	 */
	private String[] loadSettingHistory() {
		String[] hisList = new String[] {};
		String listAll = prefs.getString("SETTING_HIS_LIST", "");
		if (!StringUtils2.isEmpty(listAll)) {
			// Storage joins entries with ';' and fields with '#'; the array keeps stored order, so
			// a row's position equals the entry's index.
			if (listAll.indexOf(";") >= 0) {
				hisList = listAll.split(";");
			} else {
				hisList = new String[] { listAll };
			}
			if (hisList.length != 0) {
				// Every entry is rebuilt as scheme + ip:port/serverName. The scheme
				// is the current AppConfig.httpScheme, not one saved with the entry.
				for (int i = 0; i < hisList.length; i++) {
					String setting = hisList[i];
					// -1 keeps an empty server name: "a#b#" gives three elements.
					String[] tempArr = setting.split("#", -1);
					hisList[i] = AppConfig.httpScheme + tempArr[0] + ":"
							+ tempArr[1] + "/" + tempArr[2];
				}
			}
		}
		return hisList;
	}
	
	/**
	 * 加载行内接口的历史记录
	 * 
	 * @return 历史记录列表
	 */
private String[] loadCommonHistory() {
		String[] hisList = new String[] {};
		String listAll = commonPrefs.getString("COMMON_HIS_LIST", "");
		if (!StringUtils2.isEmpty(listAll)) {
			if (listAll.indexOf(";") >= 0) {
				hisList = listAll.split(";");
			} else {
				hisList = new String[] { listAll };
			}
				// Same conversion as loadSettingHistory, without its length check.
				for (int i = 0; i < hisList.length; i++) {
					String setting = hisList[i];
					String[] tempArr = setting.split("#", -1);
					hisList[i] = AppConfig.httpScheme + tempArr[0] + ":"
							+ tempArr[1] + "/" + tempArr[2];
				}
		}
		return hisList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_list);
		this.context = this;
		BTSApp.getInstance();
		BTSApp.addActivity(this);
		// 标题栏控件
		LinearLayout titleBarLayout = (LinearLayout) findViewById(R.id.title_bar_layout);
		TitleBar titleBar = new TitleBar(this);
		titleBarLayout.addView(titleBar.getView());
		titleBar.setTag("历史记录");
		// 无左按钮
		titleBar.showRightButtonStyled();
		// 右按钮关闭当前页面
		titleBar.setSecondaryClickListener(new HisListBackListener(this));

		listView = (ListView) findViewById(R.id.setting_listview);
		// Both fields are opened under the same name, so prefs and commonPrefs refer to one
		// preferences file.
		prefs = getSharedPreferences(AppConfig.settingsStoreKey,
				Activity.MODE_PRIVATE);
		String[] list = loadSettingHistory();
		// This ArrayAdapter constructor needs the row layout to be a single TextView.
		adapter = new ArrayAdapter<String>(this,
				R.layout.listview_default_item, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new HisItemClickListener(this));
		
		
		//行内历史记录显示
		commonListView = (ListView) findViewById(R.id.setting_common_listview);
		commonPrefs = getSharedPreferences(AppConfig.settingsStoreKey,
				Activity.MODE_PRIVATE);
		String[] commonList = loadCommonHistory();
		adapter = new ArrayAdapter<String>(this,
				R.layout.listview_default_item, commonList);
		commonListView.setAdapter(adapter);
		commonListView.setOnItemClickListener(new CommonHisItemClickListener(this));
	}

}
