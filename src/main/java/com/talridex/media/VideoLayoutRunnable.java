/*
 * Applies the geometry stored in a Video to its VideoView. A full-screen rectangle switches to
 * landscape, and a rectangle matching the saved layout while in full screen switches back to
 * portrait. Any other rectangle replaces the view with a fresh one at the new position. It changes
 * views and orientation, so it has to run on the UI thread.
 */
package com.talridex.media;

import android.content.pm.ActivityInfo;
import android.util.Log;
import android.widget.AbsoluteLayout;

import com.talridex.activity.LaunchActivity;
import com.talridex.view.VideoView;

// 设定videoview全屏显示、恢复原布局或按新位置重新创建
final class VideoLayoutRunnable implements Runnable {
    final Video video;

    VideoLayoutRunnable(Video video) {
        this.video = video;
    }

    public final void run() {
        LaunchActivity launchActivity = LaunchActivity.getInstance();
        video.viewContainer = launchActivity.getViewContainer();
        if ((video.beginX == 0) && (video.beginY == 0)
                && (video.width == video.fullWidth)
                && (video.height == video.fullHeight)
                && (video.videoView != null)) {
            launchActivity
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // fullHeight is passed as the width and fullWidth as the height, matching the
            // landscape orientation requested just above.
            AbsoluteLayout.LayoutParams videoViewLayoutParam = new AbsoluteLayout.LayoutParams(
                    video.fullHeight, video.fullWidth, 0, 0);
            video.viewContainer.updateViewLayout(video.videoView,
                    videoViewLayoutParam);
            Log.d("xface", "setfull");
            video.isFullScreen = true;
        } else if (video.isFullScreen == true && video.beginX == video.restoreLayoutParams.x
                && video.beginY == video.restoreLayoutParams.y
                && video.width == video.restoreLayoutParams.width
                && video.height == video.restoreLayoutParams.height) {
            launchActivity
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            video.viewContainer.updateViewLayout(video.videoView,
                    video.restoreLayoutParams); // 恢复以前的参数
            video.isFullScreen = false;
            Log.d("xface", "restore");
        } else {

            // A new VideoView is created rather than moved; it gets the stored notify receiver
            // when that is nonzero. Its layout is saved so a later exit from full screen can
            // restore it, and index 0 places it beneath the container's other children.
            video.viewContainer.removeView(video.videoView);
            video.videoView = new VideoView(launchActivity);
            if (video.videoNotify != 0) {
                video.videoView.setNotify(video.videoNotify);
            }
            video.restoreLayoutParams = new AbsoluteLayout.LayoutParams(
                    video.width, video.height, video.beginX, video.beginY);
            video.viewContainer.addView(video.videoView, 0,
                    video.restoreLayoutParams);
        }
    }
}
