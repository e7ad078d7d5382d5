/*
 * Seeks the Video's current view to video.seekTime, read when this runs, not at construction.
 */
package com.talridex.media;

final class VideoSeekRunnable implements Runnable {
    final Video video;

    VideoSeekRunnable(Video video) {
        this.video = video;
    }

    public final void run() {
        video.videoView.seek(video.seekTime);
    }
}
