/*
 * Shows a web page under a title, both taken from the launching intent, with a button in the title
 * bar. onCreate reads the intent extras, turns on JavaScript and DOM storage, and adds the two
 * JavaScript bridges only when the direct URL passes IndexActivity.isAppUrl. It then posts a task
 * that loads that URL. The back key moves back through WebView history, but on the fixed index
 * page or with no history left it asks whether to quit the app.
 */
package com.obderia.nbbank.mall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.obderia.base.BTSApp;
import com.obderia.base.SessionManager;
import com.obderia.base.AppConfig;
import com.obderia.nbbank.index.IndexActivity;
import com.obderia.nbbank.js.MsgClientJsImpl;
import com.obderia.nbbank.js.SysClientJsImpl;
import com.brinevik.jybank.R;

/**
 * Shows a shared page in a WebView with a title bar button.
 */
@SuppressLint("HandlerLeak")
public class ShareActivity extends Activity {
    WebView webView;
    ProgressDialog progressDialog;
    Handler handler;
    TextView titleView;
    Button shareButton;
    private String directUrl = null;
    String decodeUrl = null;
    String shareTitle = null;

    /**
     * Clears the shared session, finishes every activity registered with BTSApp, then ends the
     * whole process, so nothing runs after System.exit.
     */
    public static void exitApp() {
        SessionManager.getInstance().clear();
        BTSApp.getInstance().finishAllActivities();
        System.exit(0);
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("退出");
        builder.setMessage("是否退出系统?");
        builder.setPositiveButton("是", new ShareExitListener(this));
        builder.setNegativeButton("否", new ShareCancelListener(this));
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hide title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share);
        titleView = (TextView) findViewById(R.id.share_title);
        shareButton = (Button) findViewById(R.id.share_button);
        webView = (WebView) findViewById(R.id.share_webview);
        // Registering here lets finishAllActivities in exitApp close this screen too.
        BTSApp.getInstance().addActivity(this);
        directUrl = getIntent().getStringExtra("direct_url");
        decodeUrl = getIntent().getStringExtra("decode_url");
        shareTitle = getIntent().getStringExtra("title");

        titleView.setText(shareTitle);
        shareButton.setOnClickListener(new ShareButtonListener(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        SysClientJsImpl sysClientJsImpl = new SysClientJsImpl(null, this,
                getApplicationContext(), webView);
        MsgClientJsImpl msgClientJsImpl = new MsgClientJsImpl(
                getApplicationContext(), webView, this);
        // The bridges are for the bank's own pages, not for the share sites
        if (directUrl != null && IndexActivity.isAppUrl(directUrl)) {
            webView.addJavascriptInterface(sysClientJsImpl, "SysClientJs");
            webView.addJavascriptInterface(msgClientJsImpl, "MsgJs");
        }
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new ShareChromeClient(this));

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("数据载入中，请稍候！");
        // handler for update progress status
        handler = new ShareProgressHandler(this);
        // Posting through the view queues the load on the WebView's message queue rather than
        // loading inline in onCreate.
        webView.post(new ShareLoadUrlTask(this, webView, directUrl));
    }

    /**
     * 返回键：在首页或无法后退时弹出退出确认，否则返回到之前的网页。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The index page is matched by exact string equality with the current URL, so the same
        // page with a query string or fragment counts as an ordinary page and just goes back.
        String indexUrl = AppConfig.baseUrl + "0408/index.jsp";

        boolean handled;
        // Back with history: on the index page this shows the exit dialog instead of going back,
        // and either way the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            if (webView.getUrl().equals(indexUrl)) {
                showExitDialog();
            } else {
                webView.goBack();
            }
            handled = true;
        } else {
            // Back with no history always shows the exit dialog and returns true, so the default
            // back handling never finishes this activity; other keys go to the superclass.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                showExitDialog();
                return true;
            }
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
