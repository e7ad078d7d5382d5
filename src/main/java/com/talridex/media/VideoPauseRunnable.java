/*
 * Pauses whichever VideoView the Video holds at the moment this runs.
 */
package com.talridex.media;

final class VideoPauseRunnable implements Runnable {
    final Video video;

    VideoPauseRunnable(Video video) {
        this.video = video;
    }

    public final void run() {
        video.videoView.pause();
    }
}
