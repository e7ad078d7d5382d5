/*
 * Opens video.fileUrl in video.videoView, reading both fields when run rather than when
 * constructed.
 */
package com.talridex.media;

final class VideoOpenRunnable implements Runnable {
    final Video video;

    VideoOpenRunnable(Video video) {
        this.video = video;
    }

    public final void run() {
        video.videoView.open(video.fileUrl);
    }
}
