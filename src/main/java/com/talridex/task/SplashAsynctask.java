/*
 * Runs the launch sequence on a background thread. It shows a loading splash view, then waits
 * until the status bar height is known and the window view has no parent. It copies assets when
 * the resource manager reports the APK changed, pauses, and then asks LaunchActivity to build its
 * content view on the UI thread. The context must be a LaunchActivity, because it is cast to one
 * both for the resource manager and for the final call.
 */
package com.talridex.task;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.ViewGroup;

import com.talridex.activity.BaseActivity;
import com.talridex.activity.LaunchActivity;
import com.talridex.app.ResourceManager;
import com.talridex.device.DeviceInfo;
import com.talridex.view.LoadingSplashView;

/**
 * 
 * 功能描述： 应用加载的异步任务，在加载界面上进行初始化。
 */
public class SplashAsynctask extends AsyncTask<Void, Void, Void> {
    Context context;
    private ViewGroup viewContainer;

    /**
     * @param context
     *            上下文
     * @param viewContainer
     *            容纳控件的容器
     */
    public SplashAsynctask(Context context, ViewGroup viewContainer) {
        super();
        this.viewContainer = viewContainer;
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... args) {

        // With no values, this only triggers onProgressUpdate, which adds the splash view on the
        // UI thread before any waiting starts.
        publishProgress();

        ResourceManager resourceManager = new ResourceManager(
                (LaunchActivity) context);

        // Spins with no sleep; the loop keeps running while the status bar height is still zero or
        // the window view is still attached to a parent.
        while (DeviceInfo.getStatusBarHeight() == 0
                || (LaunchActivity.getInstance().getView(LaunchActivity.TAG_WINDOWVIEW).getParent()) != null) {
            // waiting for LaunchActivity has inited
        }
        try {
            if (resourceManager.isApkFileChanged()) {
                resourceManager
                        .doCopyAssets(BaseActivity.properties
                                .isUseWrapApp());
            }
        } catch (Exception e) {
            // A failed asset copy is only logged, and startup continues to the pause.
            e.printStackTrace();
        }
        // The two-second pause runs on this background thread, before doInitializeForContentView
        // is posted to the UI thread.
        try {
            /* 初始化前等待 */
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
            // When interrupted, the task returns without ever posting doInitializeForContentView.
            return null;
        }
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ((LaunchActivity) context).doInitializeForContentView();
            }
        });
        return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        viewContainer.addView(new LoadingSplashView(context));
        super.onProgressUpdate(values);
    }
}
