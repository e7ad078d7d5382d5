/*
 * Handles UI messages for IndexActivity: 0 shows and 1 hides the loading dialog, while 404 blanks
 * the page and offers a single button that exits the app.
 */
package com.obderia.nbbank.index;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

final class IndexActivityHandler extends Handler {
    final IndexActivity activity;

    IndexActivityHandler(IndexActivity activity)
    {
      this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
      // Messages are ignored while the current thread is flagged as interrupted; super still runs
      // in every case.
      if (!Thread.currentThread().isInterrupted())
      {
        switch (msg.what)
        {
        case 0:
          this.activity.progressDialog.show();
          break;
        case 1:
          this.activity.progressDialog.hide();
          break;
        case 404:
          // Loading an empty HTML document replaces the current page before the dialog appears;
          // the dialog's only button ends the app through ExitDialogListener.
          this.activity.webView2.loadDataWithBaseURL("about:blank", "<html><head></head><body></body></html>", "text/html", "utf-8", null);
          AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
          builder.setMessage("请检查您的网络状态，重新进入系统!");
          builder.setPositiveButton("是", new ExitDialogListener(this));
          builder.show();
          break;
        default:
          break;
        }
      }
      super.handleMessage(msg);
    }
  }
