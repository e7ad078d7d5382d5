/*
 * Shows a three-page swipeable introduction and, from its last page, hands off to the next screen.
 * onCreate copies the launch extras status, curAppUrl2 and newindex into public fields. It
 * inflates three page layouts into a list and gives that list to a GuidePagerAdapter attached to
 * the pager. Only the third page's start text gets a click handler, and GuideStartListener reads
 * the public fields back when it fires.
 */
package com.obderia.nbbank.guide;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obderia.base.BTSApp;
import com.brinevik.jybank.R;

import java.util.ArrayList;

/**
 * 导航页面
 */
public class GuideActivity extends Activity implements OnPageChangeListener
{	
	private ViewPager viewPager;
	private ArrayList<View> views;
	private GuidePagerAdapter adapter;
	private View guideView1;
    private View guideView2;
    private View guideView3;
    /**
     * Filled from the launch intent extra of the same name and null when that extra is absent;
     * GuideStartListener forwards it unchanged.
     */
    public String status;
    public String curAppUrl2;
    /* 为 "true" 时点击开始只关闭本页面 */
    public String newindex;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
        BTSApp.getInstance();
        BTSApp.addActivity(this);
		
		setContentView(R.layout.activity_guide);
		
		status = getIntent().getStringExtra("status");
		curAppUrl2 = getIntent().getStringExtra("curAppUrl2");  
		newindex =  getIntent().getStringExtra("newindex");
		
		//初始化资源(使用了LayoutInflater对布局文件进行转换，使得布局代码不用重写了。)
		LayoutInflater inflater = LayoutInflater.from(this);
		
		guideView1 = inflater.inflate(R.layout.guide_view01, null);
		guideView2 = inflater.inflate(R.layout.guide_view02, null);
		guideView3 = inflater.inflate(R.layout.guide_view03, null);
		
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		
		// 本地引导页资源
		views = new ArrayList<View>();
		
		//初始化adapter
		adapter = new GuidePagerAdapter(views);
		
		//设置页面滑动的监听
		views.add(guideView1);
		views.add(guideView2);
		views.add(guideView3);
		// The adapter holds this same list object rather than a snapshot, so the three pages added
		// after it was constructed are all counted when setAdapter attaches it.
		viewPager.setOnPageChangeListener(this);
		viewPager.setAdapter(adapter);
		// Only page three (index 2) carries the start control; pages one and two get no click
		// handlers here.
		TextView	tvStart   = (TextView)guideView3.findViewById(R.id.tv_start);
		tvStart	.setOnClickListener(new GuideStartListener(this));

	}

	@Override
	public void onPageScrollStateChanged(int state) 
	{
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
	{
		
	}

	@Override
	public void onPageSelected(int position){
	}

}
