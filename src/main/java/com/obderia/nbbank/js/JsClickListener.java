/*
 * Click handler that runs a page script. A func containing "finish" anywhere finishes the activity
 * instead, which needs context to be an Activity; any other func is loaded as a javascript: URL.
 */
package com.obderia.nbbank.js;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

public final class JsClickListener implements android.view.View.OnClickListener {
    private WebView webView;
    private String func;
    private Context context;
    public JsClickListener(WebView webView, Context context, String func){
        this.webView = webView;
        this.func = func;
        this.context = context;
    }

    public void onClick(View v) {
        if(this.func.indexOf("finish")==-1){
            this.webView.loadUrl("javascript:"+this.func);
        } else {
            ((Activity) this.context).finish();
        }
    }

}
