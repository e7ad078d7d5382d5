/*
 * Main-thread handler for the home screen that turns message codes into UI actions: show or hide
 * the loading dialog, offer an optional or required update, load the captcha, apply a successful
 * login, or report a network failure. The update, login and error actions hand this handler to
 * listener classes, which use it to reach the activity. Codes not listed here are passed on with
 * no action.
 */
package com.obderia.nbbank.index;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class MainMessageHandler extends Handler {
    final NewIndexActivity activity;

    MainMessageHandler(NewIndexActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        // If the current thread's interrupt flag is set, every code is skipped and only the base
        // handler runs.
        if (!Thread.currentThread().isInterrupted()) {
            switch (msg.what) {
                case 0:
                    this.activity.loadingDialog.show();
                    break;
                case 1:
                    // hide keeps the dialog object, so code 0 can show the same dialog again.
                    this.activity.loadingDialog.hide();
                    break;
                // Code 3 is an optional update: confirm starts the download service and the app
                // keeps running, while cancel only dismisses the dialog.
                case 3:
                    this.activity.dialogBuilder = new AlertDialog.Builder(this.activity);
                    this.activity.dialogBuilder.setMessage("当前客户端有新版本!");
                    this.activity.dialogBuilder.setTitle("提示");
                    this.activity.dialogBuilder.setCancelable(false);
                    this.activity.dialogBuilder.setPositiveButton("确定", new UpdateStartDownloadListener(this));
                    this.activity.dialogBuilder.setNegativeButton("取消", new DismissDialogListener(this));
                    this.activity.dialogBuilder.show();
                    break;
                // Code 4 is a required update: confirm starts the download and exits, and cancel
                // exits too, so the app cannot go on without updating.
                case 4:
                    this.activity.dialogBuilder = new AlertDialog.Builder(this.activity);
                    this.activity.dialogBuilder.setMessage("客戶端版本过低,请更新客户端后方可使用!");
                    this.activity.dialogBuilder.setTitle("提示");
                    // Not cancellable, so back or an outside touch cannot skip the choice.
                    this.activity.dialogBuilder.setCancelable(false);
                    this.activity.dialogBuilder.setPositiveButton("确定", new UpdateDownloadListener(this));
                    this.activity.dialogBuilder.setNegativeButton("取消", new UpdateCancelListener(this));
                    this.activity.dialogBuilder.show();
                    break;
                case 15:
                    new CaptchaLoadTask(this.activity).execute(new String[0]);
                    break;
                // Login succeeded. The top-left button becomes a logout button and the Welcome
                // screen opens. A pendingUrl left by the menu then opens, and is cleared.
                case 200:
                    this.activity.menuView.closeMenu();
                    // Touch stays locked while logged in. The logout confirm and the restore click
                    // unlock it.
                    this.activity.menuView.touchLocked = true;
                    this.activity.topLeftButton.setText("退出");
                    this.activity.topLeftButton.setOnClickListener(new LogoutClickListener(this));
                    Intent welcomeIntent = new Intent(this.activity, Welcome.class);
                    this.activity.startActivity(welcomeIntent);
                    // pendingUrl is set by a menu tap made while logged out. Its screen is started
                    // after Welcome.
                    if (!NewIndexActivity.pendingUrl.equals("")) {
                        this.activity.startActivity(new Intent(this.activity, IndexActivity.class).putExtra("setIndicator", "0")
                                .putExtra("directUrl", NewIndexActivity.pendingUrl));
                        NewIndexActivity.pendingUrl = "";
                    }
                    break;
                case 404:
                    // Blanks the web view before showing the dialog, so a failed page does not
                    // stay visible. The dialog's only button exits the app.
                    this.activity.webView.loadDataWithBaseURL("about:blank", "<html><head></head><body></body></html>", "text/html",
                            "utf-8", null);
                    AlertDialog.Builder errorDialog = new AlertDialog.Builder(this.activity);
                    errorDialog.setMessage("请检查您的网络状态，重新进入系统!");
                    errorDialog.setPositiveButton("是", new ServerErrorOkListener(this));
                    errorDialog.show();
                    break;
            }
        }
        // Always reached, also for unknown codes or an interrupted thread.
        super.handleMessage(msg);
    }
}
