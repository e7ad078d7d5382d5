/*
 * Stops whichever VideoView the Video holds at the moment this runs.
 */
package com.talridex.media;

final class VideoStopRunnable implements Runnable {
    final Video video;

    VideoStopRunnable(Video video) {
        this.video = video;
    }

    public final void run() {
        video.videoView.stop();
    }
}
