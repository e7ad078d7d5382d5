/*
 * Holds a WebView and an AlertDialog.Builder passed to the public constructor, plus a Handler on
 * the constructing thread. The static instance field starts null and is not assigned here.
 */
package com.obderia.jybank;

import android.app.AlertDialog;
import android.os.Handler;
import android.webkit.WebView;

/**
 * 类功能说明 : WebView 管理
 */
public final class WebViewManager {
	public static WebViewManager instance = null;
	public WebView webView;
	private Handler handler = new Handler();
	private AlertDialog.Builder dialogBuilder;
	
	private WebViewManager(){
		
	}
	public WebViewManager(WebView webView,AlertDialog.Builder dialogBuilder){
		this.dialogBuilder = dialogBuilder;
		this.webView = webView;
	}
	
	
}
