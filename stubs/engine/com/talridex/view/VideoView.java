// Stand-in for the xface engine's class com.talridex.view.VideoView (the engine is not in this project).
package com.talridex.view;

import com.talridex.activity.LaunchActivity;

/**
 * The platform video view under the engine's method names; seek takes seconds.
 */
public class VideoView extends android.widget.VideoView {
    int videoNotify;

    public VideoView(LaunchActivity activity) {
        super(activity);
    }

    public void setNotify(int notify) {
        this.videoNotify = notify;
    }

    public void open(String url) {
        setVideoPath(url);
    }

    public void play() {
        start();
    }

    public void stop() {
        stopPlayback();
    }

    public void seek(int seconds) {
        seekTo(seconds * 1000);
    }
}
