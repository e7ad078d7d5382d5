/*
 * Re-reads the container from LaunchActivity, then removes the video's view from it; the videoView
 * field itself stays set.
 */
package com.talridex.media;

import com.talridex.activity.LaunchActivity;

final class VideoRemoveRunnable implements Runnable {
    final Video video;

    VideoRemoveRunnable(Video video) {
        this.video = video;
    }

    public final void run() {
        LaunchActivity launchActivity = LaunchActivity.getInstance();
        video.viewContainer = launchActivity.getViewContainer();
        video.viewContainer.removeView(video.videoView);
    }
}
