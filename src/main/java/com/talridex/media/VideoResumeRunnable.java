/*
 * Resumes whichever VideoView the Video holds at the moment this runs.
 */
package com.talridex.media;

final class VideoResumeRunnable implements Runnable {
    final Video video;

    VideoResumeRunnable(Video video) {
        this.video = video;
    }

    public final void run() {
        video.videoView.resume();
    }
}
