/*
 * A two-page personal income tax screen built on a ViewPager. Page 0 is TaxTypeFragment, given the
 * taxType argument, when the launching intent has flag "1"; otherwise page 0 is IncomeTaxFragment.
 * Page 1 is always TaxComparisonFragment. Two text views act as tabs: tapping one recolors both
 * tabs and moves the pager, and swiping reaches selectTab through pageChangeListener, so tabs and
 * page stay in step either way.
 */
package com.obderia.jybank;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obderia.nbbank.js.TitleBar;
import com.brinevik.jybank.R;

import java.util.ArrayList;

/**
 * 
 * <p>
 * Title:个人所得税
 * </p>
 *
 */
public class IndividualIncomeTaxActivity extends FragmentActivity implements
		View.OnClickListener {

	private Activity activity;
	ViewPager pager;
	private ArrayList<Fragment> fragments;// tab试图
	private IncomeTaxFragment incomeTaxFragment;// 应纳个税试图
	private TaxTypeFragment incomeTypeFragment;// 个税项目试图
	private TaxComparisonFragment comparisonFragment;// 个税对照试图
	private MainPagerAdapter pagerAdapter;
	TextView incomeTaxTab;// 应纳个税控件
	TextView taxComparisonTab;// 个税对照控件
	private String flag;
	private String extraData;
	private TitleBar titleBar;
	private LinearLayout titleLayout;

	/**
	 * 切换到指定位置的tab并改变其颜色
	 */
	void selectTab(int position) {
		// The selected tab gets a dark blue background with white text and the other gets light
		// gray with dark gray text; positions other than 0 and 1 change nothing, matching the two
		// pages added in onCreate.
		switch (position) {
		case 0:
			incomeTaxTab.setSelected(true);
			incomeTaxTab.setBackgroundColor(Color.rgb(0, 75, 124));
			incomeTaxTab.setTextColor(Color.rgb(255, 255, 255));
			taxComparisonTab.setSelected(false);
			taxComparisonTab.setBackgroundColor(Color.rgb(216, 216, 216));
			taxComparisonTab.setTextColor(Color.rgb(51, 51, 51));
			pager.setCurrentItem(0);
			break;
		case 1:
			incomeTaxTab.setSelected(false);
			incomeTaxTab.setBackgroundColor(Color.rgb(216, 216, 216));
			incomeTaxTab.setTextColor(Color.rgb(51, 51, 51));
			taxComparisonTab.setSelected(true);
			taxComparisonTab.setBackgroundColor(Color.rgb(0, 75, 124));
			taxComparisonTab.setTextColor(Color.rgb(255, 255, 255));
			pager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// Repeats selectTab's coloring by tab id. setCurrentItem then fires onPageSelected when
		// the page actually changes, so selectTab also runs and repaints the same state.
		switch (v.getId()) {
		case R.id.incometax: {
			incomeTaxTab.setSelected(true);
			incomeTaxTab.setBackgroundColor(Color.rgb(0, 75, 124));
			incomeTaxTab.setTextColor(Color.rgb(255, 255, 255));
			taxComparisonTab.setSelected(false);
			taxComparisonTab.setBackgroundColor(Color.rgb(216, 216, 216));
			taxComparisonTab.setTextColor(Color.rgb(51, 51, 51));
			pager.setCurrentItem(0);
		}
			break;
		case R.id.taxcomparison: {
			incomeTaxTab.setSelected(false);
			incomeTaxTab.setBackgroundColor(Color.rgb(216, 216, 216));
			incomeTaxTab.setTextColor(Color.rgb(51, 51, 51));
			taxComparisonTab.setSelected(true);
			taxComparisonTab.setBackgroundColor(Color.rgb(0, 75, 124));
			taxComparisonTab.setTextColor(Color.rgb(255, 255, 255));
			pager.setCurrentItem(1);
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.individual_income_tax);
		titleLayout = (LinearLayout) findViewById(R.id.content_title_layout);
		titleBar = new TitleBar(this);
		titleLayout.addView(titleBar.getView());
		titleBar.setTag("");
		titleBar.setText("");
		// The close handling lives in IncomeTaxCloseClickListener, which is given this activity.
		titleBar.setPrimaryClickListener(new IncomeTaxCloseClickListener(this));
		activity = this;
		// 找到布局中的应纳个税控件
		incomeTaxTab = (TextView) findViewById(R.id.incometax);
		// At startup only the selected flag is set; colors are left to the layout until a tab is
		// tapped or a page is selected.
		incomeTaxTab.setSelected(true);
		incomeTaxTab.setOnClickListener(this);
		// 找到布局中的个税对照控件
		taxComparisonTab = (TextView) findViewById(R.id.taxcomparison);
		taxComparisonTab.setOnClickListener(this);
		// 获取到ViewPager
		pager = (ViewPager) findViewById(R.id.tax_mViewPager);
		flag = getIntent().getStringExtra("flag");
		extraData = getIntent().getStringExtra("taxType");
		// 将所有要显示的view添加到ArrayList里面
		fragments = new ArrayList<Fragment>();
		comparisonFragment = new TaxComparisonFragment();
		incomeTaxFragment = new IncomeTaxFragment();
		incomeTypeFragment = new TaxTypeFragment();
		// Both first-page fragments are always constructed, but only one is added; flag "1" picks
		// TaxTypeFragment, and a missing or other flag picks IncomeTaxFragment.
		if (flag != null && flag.equals("1")) {
			Bundle args = new Bundle();
			// taxType may be null when no extra was sent; it is stored under the same key the
			// intent used.
			args.putSerializable("taxType", extraData);
			incomeTypeFragment.setArguments(args);
			fragments.add(incomeTypeFragment);
		} else {
			fragments.add(incomeTaxFragment);
		}

		// The comparison page goes last, so it is always index 1, which selectTab and onClick rely
		// on.
		fragments.add(comparisonFragment);
		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(),
				fragments);
		pager.setAdapter(pagerAdapter);
		// pageChangeListener is a field initialized at construction, so it is already non-null
		// here even though it is declared after this method.
		pager.setOnPageChangeListener(pageChangeListener);// 设置pager滑动监听事件
	}

	// 给pager设置的滑动监听事件
	public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		/*
		 * 将tab变为选中状态
		 */
		public void onPageSelected(int position) {
			// Swipes update the tabs only through this call; the scroll callbacks do nothing.
			selectTab(position);
		}
	};
}
