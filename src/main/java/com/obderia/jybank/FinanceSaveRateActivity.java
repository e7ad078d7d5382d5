/*
 * Shows deposit rates for one currency at a time. onCreate finds the layouts, starts
 * CurrencyLoadThread, binds the spinnerItems list to the currency spinner and binds
 * CurrencyRateAdapter to the rate list. When a currency is picked, the spinner listener runs.
 * loadRates fills a request template with the device id and the chosen item's name and remark,
 * sends it, and parses the reply into parallel lists of rate codes and rate titles. Every failure
 * path ends by sending message 4 to handler6.
 */
package com.obderia.jybank;

import android.os.Bundle;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obderia.base.UrlConfig;
import com.brinevik.jybank.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>
 * Title:理财服务的存款利率的Activity
 * </p>
 *
 */
public class FinanceSaveRateActivity extends YTActivity {

	/**
	 * 显示的货币
	 */
	Spinner currencySpinner;

	/**
	 * 显示存款利率的内容
	 */
	ListView interestListView;

	/**
	 * 在币种列表中选中的项
	 */
	RecordBean rateItem = new RecordBean();

	/**
	 * 币种
	 */
	List<String> spinnerItems = new ArrayList<String>();
	/**
	 * 存款利率
	 */
	List<RecordBean> rates = new ArrayList<RecordBean>();
	/**
	 * 每项利率的标题
	 */
	List<String> rateTitles = new ArrayList<String>();
	/**
	 * 每项利率的代码
	 */
	List<String> rateCodes = new ArrayList<String>();

	/**
	 * Wraps spinnerItems directly, so currencies must be added to that same list object for the
	 * spinner to show them.
	 */
	ArrayAdapter<String> spinnerAdapter;

	CurrencyRateAdapter listAdapter;
	private LinearLayout titleLayout;
	private MapTitleBar titleBar;
	private int layoutRes;
	LinearLayout errorLayout;
	LinearLayout mainLayout;
	LinearLayout spinnerLayout;
	LinearLayout titleContainer;
	LinearLayout contentLayout4;
	TextView titleView;
	private TextView subtitleView;
	/**
	 * 设置币种选择下拉框响应事件的侦听器
	 */
	AdapterView.OnItemSelectedListener spinnerListener = new CurrencySelectedListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		layoutRes = R.layout.mb_finance_save_layout_0;
		setContentView(layoutRes);
		activity = this;
		titleLayout = (LinearLayout) findViewById(R.id.content_title_layout);
		titleBar = new MapTitleBar(activity);
		titleLayout.addView(titleBar.getView());
		titleBar.setTag("");
		titleBar.setText("");
		titleBar.setHint(null);
		titleBar.setPrimaryClickListener(clickListener);
		errorLayout = (LinearLayout) findViewById(R.id.errorMessageLL);
		mainLayout = (LinearLayout) findViewById(R.id.LinearLayout01);
		spinnerLayout = (LinearLayout) findViewById(R.id.spinnerLL);
		titleContainer = (LinearLayout) findViewById(R.id.titleLL);
		contentLayout4 = (LinearLayout) findViewById(R.id.contentLL);
		titleView = (TextView) findViewById(R.id.titleView);
		// Looks up the same R.id.titleView as titleView, so both fields refer to one view.
		subtitleView = (TextView) findViewById(R.id.titleView);
		showProgress("");
		CurrencyLoadThread loadThread = new CurrencyLoadThread(this);
		loadThread.start();

		spinnerAdapter = new ArrayAdapter<String>(FinanceSaveRateActivity.this,
				android.R.layout.simple_spinner_item, spinnerItems);
		spinnerAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		currencySpinner = (Spinner) findViewById(R.id.interest_monerytype_spinner);
		currencySpinner.setPrompt(getResources().getString(
				R.string.monery_main));
		currencySpinner.setAdapter(spinnerAdapter);
		currencySpinner.setOnItemSelectedListener(spinnerListener);
		interestListView = (ListView) findViewById(R.id.interest_listview);
		listAdapter = new CurrencyRateAdapter(this, activity);
		interestListView.setAdapter(listAdapter);
		interestListView.setCacheColorHint(0);
		// Runs right after the adapter is attached, so the height is measured from the adapter's
		// contents at that moment.
		ListViewUtil.setListViewHeightBasedOnChildren(interestListView);
		interestListView.setDividerHeight(Integer.parseInt(getResources()
				.getString(R.string.listview_height)));
	}

	public final void loadRates(RecordBean rateItem) {
		// A null item sends message 4 without building any request.
		if (rateItem == null) {
			handler6.sendEmptyMessage(4);
		} else {
			String reqCode = UrlConfig.getRequestUrl("BANK_DEPOSIT_RATE");
			String macAddress = AndroidUtil.getDeviceId(activity);
			// Fills the template's @mobileMac, @ccyCode and @time placeholders with the device id,
			// the item's name and the item's remark.
			reqCode = reqCode.replace("@mobileMac", macAddress)
					.replace("@ccyCode", rateItem.name).replace("@time",
							rateItem.remark);
			String resXml = RemoteXmlLoader.postForText(reqCode);
			FinanceBean rateData = ResponseParser.parseRateList(resXml);
			if (rateData == null) {
				// No rates of the last currency stay behind to be shown as this one's.
				rateCodes = new ArrayList<String>();
				rateTitles = new ArrayList<String>();
				handler6.sendEmptyMessage(4);
			} else {
				// The fields are replaced by the parsed lists rather than filled in place, so
				// earlier references to rateCodes or rateTitles keep the old lists.
				rateCodes = rateData.getRates();
				rateTitles = rateData.getRateNames();
				int rateCodeSize = rateCodes.size(), rateTitleSize = rateTitles
						.size();
				// Both lists must be non-empty and the same length. For example, 3 codes and 2
				// titles send message 4, but the lists stay assigned; a matching pair sends no
				// message from this method.
				if (rateTitleSize <= 0 || rateCodeSize <= 0) {
					handler6.sendEmptyMessage(4);
				} else if (rateCodeSize != rateTitleSize) {
					handler6.sendEmptyMessage(4);
				}
			}
		}
	}

	/**
	 * 处理handler对象
	 */
	Handler handler6 = new SaveRateHandler(this);

}
