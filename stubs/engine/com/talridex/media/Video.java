// Stand-in for the xface engine's class com.talridex.media.Video (the engine is not in this project).
package com.talridex.media;

import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.talridex.view.VideoView;

/**
 * The state the video runnables share: window place and size, full-screen size, file and seek time.
 */
public class Video {
    ViewGroup viewContainer;
    int beginX;
    int beginY;
    int width;
    int height;
    int fullWidth;
    int fullHeight;
    int videoNotify;
    int seekTime;
    VideoView videoView;
    boolean isFullScreen;
    AbsoluteLayout.LayoutParams restoreLayoutParams;
    String fileUrl;
}
