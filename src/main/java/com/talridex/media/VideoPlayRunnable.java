/*
 * Starts playback on whichever VideoView the Video holds when this runs.
 */
package com.talridex.media;

final class VideoPlayRunnable implements Runnable {
    final Video video;

    VideoPlayRunnable(Video video) {
        this.video = video;
    }

    public final void run() {
        video.videoView.play();
    }
}
