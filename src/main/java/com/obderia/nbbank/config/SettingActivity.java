/*
 * Settings screen with two groups of server fields. The main group is stored under SETTING_* keys
 * in the MB_SETTING_INFOS preferences. The in-bank group is read from COMMON_* keys in the store
 * named by AppConfig.settingsStoreKey. onCreate wires the title bar and both save buttons to
 * listeners that read this activity's package-private fields, fills each group from its store, and
 * overwrites a group with a history entry when the launching intent carries SelectHisIndex or
 * SelectCommonHisIndex.
 */
package com.obderia.nbbank.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obderia.base.AppConfig;
import com.obderia.base.BTSApp;
import com.obderia.base.StringUtils2;
import com.obderia.nbbank.js.TitleBar;
import com.brinevik.jybank.R;

/**
 * 设置Activity和保存后设置生效到IP地址、端口和uri
 * 
 */
public class SettingActivity extends Activity {

	/**
	 * Main group inputs, read at click time by SaveSettingListener and SaveAndOpenHistoryListener.
	 */
	EditText portInput;
	EditText ipInput;
	EditText serverNameInput;
	CheckBox sslCheckBox;

	/**
	 * In-bank group inputs, read at click time by SaveCommonListener.
	 */
	EditText commonIpInput;
	EditText commonPortInput;
	EditText commonServerNameInput;
	CheckBox commonSslCheckBox;

	private final String logTag = "SettingActivity----";

	Button saveButton;
	/**
	 * The MB_SETTING_INFOS store; every save listener writes into it.
	 */
	SharedPreferences prefs;
	/**
	 * Store named by AppConfig.settingsStoreKey; this screen reads the COMMON_* values and the
	 * in-bank history from it.
	 */
	SharedPreferences commonPrefs;
	Context context;
	/**
	 * One Intent reused by SaveAndOpenHistoryListener, which sets its action and package again on
	 * each click before starting the history screen.
	 */
	Intent intent = new Intent();
	Button commonSaveButton;
	String settingValue = null;
	String commonSettingValue = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置Activity的内容
		setContentView(R.layout.settingsetting);
		this.context = this;
		BTSApp.getInstance();
		BTSApp.addActivity(this);
		// 标题控件
		LinearLayout titleBarLayout = (LinearLayout) findViewById(R.id.title_bar_layout);
		TitleBar titleBar = new TitleBar(context);
		titleBarLayout.addView(titleBar.getView());
		titleBar.setTag("设置");
		titleBar.setLeftButton("返回");
		// 返回按钮
		titleBar.setPrimaryClickListener(new BackClickListener(this));
		// 设置有右按钮
		titleBar.showRightButtonStyled();
		// 右按钮保存后打开历史列表
		titleBar.setSecondaryClickListener(new SaveAndOpenHistoryListener(this));

		// 保存按钮
		saveButton = (Button) findViewById(R.id.btnSave);
		// 保存设置
		saveButton.setOnClickListener(new SaveSettingListener(this));
		
		// 保存按钮
		commonSaveButton = (Button) findViewById(R.id.btn_common_Save);
		// 保存行内接口设置
		commonSaveButton.setOnClickListener(new SaveCommonListener(this));

		// The listeners registered above touch prefs and the inputs only when clicked, after
		// onCreate returns, so assigning them here still works.
		prefs = getSharedPreferences("MB_SETTING_INFOS", Activity.MODE_PRIVATE);
		ipInput = (EditText) findViewById(R.id.txtIP);
		portInput = (EditText) findViewById(R.id.txtPort);
		serverNameInput = (EditText) findViewById(R.id.txtServerName);
		sslCheckBox = (CheckBox) findViewById(R.id.chkSSL);
		// Each default is the current AppConfig value, so an empty store shows the connection
		// settings in use.
		String ip = prefs.getString("SETTING_IP", AppConfig.hostProd);
		String port = prefs.getString("SETTING_PORT", AppConfig.httpPort);
		String serverName = prefs.getString("SETTING_SERVERNAME",
				AppConfig.appName);
		String bankCode = prefs.getString("SETTING_BANK_CODE",
				AppConfig.getAppKey());

		// 赋值
		ipInput.setText(ip);
		portInput.setText(port);
		serverNameInput.setText(serverName);
		// The box mirrors the in-memory scheme, not the stored SETTING_SSL flag.
		if ("http://".equals(AppConfig.httpScheme)) {
			sslCheckBox.setChecked(false);
		} else {
			sslCheckBox.setChecked(true);
		}

		Bundle bundle = super.getIntent().getExtras();
		// Fills the main fields from the tapped entry of the main history list.
		if ((null != bundle) && bundle.containsKey("SelectHisIndex")) {
			int selectHisIndex = bundle.getInt("SelectHisIndex");
			String[] hisList = new String[] {};
			String listAll = prefs.getString("SETTING_HIS_LIST", "");
			if (!StringUtils2.isEmpty(listAll)) {
				// With no ';' the whole string is one entry; an empty store leaves the array
				// empty.
				if (listAll.indexOf(";") >= 0) {
					hisList = listAll.split(";");
				} else {
					hisList = new String[] { listAll };
				}
			}

			// The index must fall inside the stored list; an empty server name stays a field.
			String selectedItem = hisList[selectHisIndex];
			String[] setting = selectedItem.split("#", -1);

			ipInput.setText(setting[0]);
			portInput.setText(setting[1]);
			serverNameInput.setText(setting[2]);
		}
		
		
		// ****************************行内接口*****************************************************
		commonPrefs = getSharedPreferences(com.obderia.base.AppConfig.settingsStoreKey, Activity.MODE_PRIVATE);
		commonIpInput = (EditText) findViewById(R.id.txt_common_IP);
		commonPortInput = (EditText) findViewById(R.id.txt_common_Port);
		commonServerNameInput = (EditText) findViewById(R.id.txt_common_ServerName);
		commonSslCheckBox = (CheckBox) findViewById(R.id.ch_common_SSL);
		
		//取本地设置的参数
		String commonIp = commonPrefs.getString("COMMON_IP", "");
		String commonPort = commonPrefs.getString("COMMON_PORT", "");
		String commonServerName = commonPrefs.getString("COMMON_SERVERNAME","");
		commonIpInput.setText(commonIp);
		commonPortInput.setText(commonPort);
		commonServerNameInput.setText(commonServerName);
		// A tap in the in-bank history list fills these fields from that entry.
		if ((null != bundle) && bundle.containsKey("SelectCommonHisIndex")) {
			// Indexes straight into the ';' split of COMMON_HIS_LIST; the entry must exist and
			// hold three '#' fields, or this line throws.
			String[] setting = commonPrefs.getString("COMMON_HIS_LIST", "").split(";")[bundle.getInt("SelectCommonHisIndex")].split("#", -1);
			commonIpInput.setText(setting[0]);
			commonPortInput.setText(setting[1]);
			commonServerNameInput.setText(setting[2]);
		}
		// Both boxes show the same scheme; COMMON_SSL is not read here.
		if ("http://".equals(AppConfig.httpScheme)) {
			commonSslCheckBox.setChecked(false);
		} else {
			commonSslCheckBox.setChecked(true);
		}

		
		
	}


}
