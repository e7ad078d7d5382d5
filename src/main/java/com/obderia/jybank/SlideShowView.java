/*
 * Shows a swipeable banner carousel of bitmaps with one indicator dot per image and timed
 * auto-advance. The caller fills imageUrls, activity and menu, then calls initData, which inflates
 * the layout and builds the pages only when there is at least one bitmap; initData2 rebuilds the
 * pages on a view that is already inflated. startPlay runs SlideShowTask on a single background
 * thread, and touches pause and resume it. openLink sends a banner's URL to IndexActivity, or, for
 * an sso link while logged out, parks the URL and opens the side menu.
 */
package com.obderia.jybank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obderia.base.AppConfig;
import com.obderia.base.SessionManager;
import com.obderia.nbbank.index.FixedSpeedScroller;
import com.obderia.nbbank.index.IndexActivity;
import com.obderia.nbbank.index.MyViewPager;
import com.obderia.nbbank.index.NewIndexActivity;
import com.obderia.nbbank.index.SlidingMenuView;
import com.brinevik.jybank.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SlideShowView extends FrameLayout{

    private final static int TIME_INTERVAL = 5;
    private final static boolean isAutoPlay = true;

    //自定义轮播图的资源

    public List<Bitmap> imageUrls;
    public Activity activity;

    //轮播banner的数据
    public List<BankItem> icons = null;
    public SlidingMenuView menu;
    private Context context;

    /**
     * Index of the page in view, starting at 0.
     */
    int currentItem  = 0; //当前图片的索引号
    
    // 轮播图图片ImageView的list
    List<ImageView> imageViewsList;
    // 指示点ImageView的list
    List<View> dotViewsList;

    private LinearLayout dotLayout;
    MyViewPager viewPager;

    //获取定时线程池对象
    private ScheduledExecutorService scheduledExecutorService;

    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs this
     * view.
     */
    Handler handler = new SlideShowHandler(this);

    public SlideShowView(Context context) {
        this(context, null);
    }

    public SlideShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideShowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
  
    }
    public void initData(){
        imageViewsList = new ArrayList<ImageView>();
        dotViewsList = new ArrayList<View>();
        initUI(context);
    }
    /**
     * Needs initUI to have run once, since addview uses dotLayout and viewPager, which only initUI
     * assigns.
     */
    public void initData2(){
    	imageViewsList = new ArrayList<ImageView>();
        dotViewsList = new ArrayList<View>();
        this.addview();
    }
    public void initUI(Context context) {
    	// With no bitmaps nothing is inflated, and dotLayout and viewPager stay null.
    	if(imageUrls == null || imageUrls.size() == 0 ){
    		return;
    	}
        LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this, true);

        dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
        viewPager = (MyViewPager) findViewById(R.id.viewPager);
        viewPager.setFocusable(true);
        FixedSpeedScroller scroller = new FixedSpeedScroller(context);
        scroller.setQuickDuration();
        scroller.attachTo(viewPager);
        addview();

    }
    public void addview(){
    	// Only the dots are cleared here; imageViewsList is reset by initData or initData2 before
    	// this runs, so calling addview on its own appends pages after the existing ones.
    	dotLayout.removeAllViews();
    	for(int i=0;i<imageUrls.size();i++){
    		ImageView imageView = new ImageView(context);
            imageView.setImageBitmap(imageUrls.get(i));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageViewsList.add(imageView);

            ImageView dotView = new ImageView(context);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // 10 px on each side puts 20 px between neighbouring dots.
            params.leftMargin = 10;
            params.rightMargin = 10;
            dotLayout.addView(dotView, params);
            dotViewsList.add(dotView);
            viewPager.setAdapter(new SlideShowPagerAdapter(this, imageViewsList));

            //增加Viewpager的滑动监听
            viewPager.setOnPageChangeListener(new SlideShowPageChangeListener(this));
    	}
    }

    /**
     * 开始轮播图切换
     */
    public void startPlay() {
        // Creates a new executor on each call. The first run comes after 1 second and then every 4
        // seconds at a fixed rate, on the executor's own thread rather than the UI thread.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService.scheduleAtFixedRate(new SlideShowTask(this), 1, 4, TimeUnit.SECONDS);
    }

    /**
     * 停止轮播图切换
     */
    public void stopPlay(){
        // shutdown lets a running task finish but schedules no more. It needs a prior startPlay,
        // or the field is null.
        scheduledExecutorService.shutdown();
    }
    public void openLink(String url,String sso,String label){
    	Intent intent=null;
		// This is an exact, case-sensitive match on "true"; a null sso throws.
		if(sso.equals("true")){
			if(SessionManager.getInstance().isLoggedIn()){
				intent=new Intent(activity, IndexActivity.class);
				intent.putExtra("lable", label);
				// A URL containing "http" anywhere is used as given; anything else is prefixed
				// with AppConfig.baseUrl, so "/page" becomes baseUrl + "/page".
				if(url.indexOf("http")!=-1){
					intent.putExtra("directUrl",url);
					}else{
						intent.putExtra("directUrl", AppConfig.baseUrl+url);
					}
				activity.startActivity(intent);
			}else{
				if(url.indexOf("http")!=-1){
					// When logged out, the full URL is parked in the static
					// NewIndexActivity.pendingUrl and the side menu opens instead of navigating.
					NewIndexActivity.pendingUrl=url;
				}else{
					NewIndexActivity.pendingUrl=AppConfig.baseUrl+url;
				}
				menu.openMenu();
				
			}
			
		}else{
			intent=new Intent(activity, IndexActivity.class);
			intent.putExtra("lable", label);
			if(url.indexOf("http")!=-1){
				intent.putExtra("directUrl",url);
				}else{
					intent.putExtra("directUrl", AppConfig.baseUrl+url);
				}
			activity.startActivity(intent);
			}
		
    }
    public void destoryBitmaps() {
        // Detaches each page's drawable from its view; the bitmaps themselves are left untouched.
        for(int i = 0; i < imageViewsList.size(); i++) {
            ImageView imageView = imageViewsList.get(i);
            Drawable drawable = imageView.getDrawable();
            if (drawable != null) {
                //解除drawable对view的引用
                drawable.setCallback(null);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
    	// A press stops auto-play, and a lift or cancel starts a new executor, so after each touch
    	// the timing restarts with the 1-second initial delay.
    	if(event.getAction()==MotionEvent.ACTION_DOWN ){
    		stopPlay();
    	}
    	if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL ){
    		startPlay();
    	}
    	return super.onTouchEvent(event);
    } 
    
}
