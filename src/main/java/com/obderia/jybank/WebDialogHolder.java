package com.obderia.jybank;

import android.app.AlertDialog;
import android.os.Handler;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public final class WebDialogHolder {

  private Handler handler = new Handler();

  private static String LOG_TAG = "MessgaeTools";

  private AlertDialog.Builder builder;
  public WebView webView;

  private static List<AlertDialog> dialogs = new ArrayList<AlertDialog>();

  public WebDialogHolder(WebView webViewParam, AlertDialog.Builder builderParam) {
    this.builder = builderParam;
    this.builder.setCancelable(false);
    webView = webViewParam;
  }

}
