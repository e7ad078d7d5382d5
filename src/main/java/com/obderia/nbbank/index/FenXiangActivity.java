/*
 * Offers sharing of an app download link through a popup with three share targets and a cancel
 * button, and can save a bundled image to external storage. onCreate sets the layout and wires the
 * back and share buttons to listeners that hold this activity. Both popups are built on first use
 * and then reused; later calls only reapply the window settings and show them over the given
 * parent. The activity also registers as the WeChat SDK event handler, and onResp turns a share
 * result code into a short toast.
 */
package com.obderia.nbbank.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obderia.base.AppConfig;
import com.sina.weibo.sdk.api.WebpageObject;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.brinevik.jybank.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 分享
 */
public class FenXiangActivity extends Activity implements IWXAPIEventHandler{
	
    //微信
    IWXAPI wxApi;
    
    //微博
    /**Sina微博Weibo分享接口实例*/
    com.sina.weibo.sdk.api.share.d weiboShareApi;
    
    /**
     * Each popup window is created lazily once and kept for the activity's lifetime; null means it
     * has not been shown yet.
     */
    PopupWindow shareWindow, photoWindow;
    LayoutInflater inflater;
    /**
     * Set by initPop from the photo popup's view, and unset until that popup is first shown.
     */
    private TextView photographView;
	private TextView albumsView;
	private LinearLayout cancelLayout;
	
    LayoutInflater shareInflater;
    /**
     * Filled the first time showSharePopup builds its popup.
     */
    RelativeLayout shareWeicoLayout, shareFriendLayout, shareSinaLayout;
    Button shareCancelButton;
    
    /**
     * 分享点击事件
     */
    View.OnClickListener shareClickListener = new FenXiangShareClickListener(this);
    
    /** 生成交易标识 */
    static String buildTransaction(String type) {
        // A null type gives just the current epoch milliseconds; otherwise the type is prefixed,
        // so type "img" at 1234 ms yields "img1234". Two calls with the same type in the same
        // millisecond return the same string.
        return type == null ? String.valueOf(System.currentTimeMillis())
                : new StringBuilder(String.valueOf(type)).append(System.currentTimeMillis()).toString();
    }
    
    /** 弹出选择照片窗口 */
    void showPhotoPopup(View parent) {
        // The inflater is fetched on every call but only used when the window is first built.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (photoWindow == null) {
            View popupView = inflater.inflate(R.layout.pop_select_photo, null);
            // true makes the window focusable.
            photoWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // Listeners are bound here once, together with the window, so later shows do not
            // rebind them.
            initPop(popupView);
        }
        // These settings are reapplied on every show, even when the window is reused.
        photoWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        photoWindow.setFocusable(true);
        photoWindow.setOutsideTouchable(true);
        // Setting a background drawable together with outside-touchable lets a tap outside the
        // popup dismiss it.
        photoWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup is centred over the parent.
        photoWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        photoWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
    
    /** 弹出分享窗口 */
    void showSharePopup(View parent) {
        shareInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Same lazy build as the photo popup: the three share rows and the cancel button are
        // looked up and bound only when the window is first made.
        if (shareWindow == null) {
            View popupView = shareInflater.inflate(R.layout.share, null);
            shareWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            shareWeicoLayout = (RelativeLayout) popupView.findViewById(R.id.share_weico);
            shareFriendLayout = (RelativeLayout) popupView.findViewById(R.id.share_friend);
            shareSinaLayout = (RelativeLayout) popupView.findViewById(R.id.share_sina);
            shareCancelButton = (Button) popupView.findViewById(R.id.share_cencle);
            // One listener instance takes all four clicks, so any difference between targets has
            // to come from the View passed to its onClick.
            shareWeicoLayout.setOnClickListener(shareClickListener);
            shareFriendLayout.setOnClickListener(shareClickListener);
            shareSinaLayout.setOnClickListener(shareClickListener);
            shareCancelButton.setOnClickListener(shareClickListener);
        }
        shareWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        shareWindow.setFocusable(true);
        shareWindow.setOutsideTouchable(true);
        shareWindow.setBackgroundDrawable(new BitmapDrawable());
        shareWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        shareWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
    
    /** 分享到微博 */
    void shareToWeibo() {
        // Builds a webpage share message from fixed text, the app icon bitmap and a fixed download
        // link. It wraps the message in a request tagged with the current millisecond and sends it
        // through weiboShareApi with the stored access token.
        com.sina.weibo.sdk.api.i multiMessage = new com.sina.weibo.sdk.api.i();
        WebpageObject webpage = new WebpageObject();
        webpage.c = com.sina.weibo.sdk.e.p.a();
        webpage.d = "云帆金融手机银行";
        webpage.e = "点击链接，即可下载云帆金融手机银行，转账全免费，还在等什么，赶快分享给小伙伴吧 ~";
        webpage.a(BitmapFactory.decodeResource(getResources(), R.drawable.icon));
        webpage.a = "https://wx.yunfan.example/pwxweb/AppDownloadTwo.do?from=singlemessage&isappinstalled=0";
        multiMessage.c = webpage;
        com.sina.weibo.sdk.api.share.f request = new com.sina.weibo.sdk.api.share.f();
        request.a = String.valueOf(System.currentTimeMillis());
        request.c = multiMessage;
        new com.sina.weibo.sdk.a.a(this, AppConfig.weiboAppKey, "http://www.sina.com",
                "email,direct_messages_read,direct_messages_write,");
        com.sina.weibo.sdk.a.b token = WeiboTokenStore.readToken(getApplicationContext());
        // When no token is stored, an empty access token is passed rather than null.
        String accessToken = token != null ? token.b() : "";
        weiboShareApi.a(this, request, accessToken, new FenXiangWeiboAuthListener(this));
    }
    
    public final void saveImage() {
		try {
			// The file sits at the root of external storage under a fixed name, so each save
			// overwrites the previous copy.
			File file = new File(Environment.getExternalStorageDirectory(), "云帆金融下载.jpg");   
			if (!file.exists())
				file.createNewFile();
				
        
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.android);   
			
			
	        BufferedOutputStream bos;   
	        bos = new BufferedOutputStream(new FileOutputStream(file));   
	        // JPEG at quality 80 out of 100.
	        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);   
	        bos.flush();   
	        bos.close();  
	        
	        // Reached only if every step above succeeds; any exception skips this toast and
	        // nothing is shown.
	        Toast.makeText(FenXiangActivity.this, "已保存至"+Environment.getExternalStorageDirectory()+"/云帆金融下载.jpg", Toast.LENGTH_SHORT).show();
	
		} catch (Exception e) {
        }
	}
	
	/**
	 * popupView is the photo popup's root view. Called once per
	 * window, when showPhotoPopup creates it.
	 */
	public void initPop(View popupView) {
		// Looks up the photo popup's two options and its cancel row; each gets a listener that
		// holds this activity.
		photographView = (TextView) popupView
			.findViewById(R.id.photograph);
		albumsView = (TextView) popupView
			.findViewById(R.id.albums);
		cancelLayout = (LinearLayout) popupView
			.findViewById(R.id.cancel);

		/*拍照*/
		photographView.setOnClickListener(new FenXiangDismissAndRefreshListener(this));
		/*从相册选择*/
		albumsView.setOnClickListener(new FenXiangDismissAndShareListener(this));
		/*取消*/
		cancelLayout.setOnClickListener(new FenXiangDismissClickListener(this));
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
       
        setContentView(R.layout.fenxiang);
        
        //标题title name左边button
        Button backButton = (Button)findViewById(R.id.title_bar_left_button);
        
        /*分享弹出*/
        Button  shareButton  = (Button)findViewById(R.id.bt_fenxiang);
        shareButton.setOnClickListener(new FenXiangPopupClickListener(this));
      
        //微信分享
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wechatAppId, false);
        // Hands the launching intent to the WeChat SDK, which calls onReq or onResp on this
        // handler when the intent carries a WeChat message.
        wxApi.handleIntent(getIntent(), this);
        
        //分享返回点击事件
        backButton.setOnClickListener(new FenXiangFinishClickListener(this));
    }
    
    /** 监听微信事件 */
	public void onReq(BaseReq req) {
		
	}

	public void onResp(BaseResp resp)
    {
        // WeChat codes: 0 success, -2 cancelled by the user, -4 denied. Other codes show nothing.
        switch(resp.errCode)
        {
        case 0:
            Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
            break;
        case -2:
            Toast.makeText(this, "分享取消", Toast.LENGTH_SHORT).show();
            break;
        case -4:
            Toast.makeText(this, "分享拒绝 ", Toast.LENGTH_SHORT).show();
            break;
            default:
            	break;
        }
    }
}
