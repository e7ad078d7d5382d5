package com.talridex.media;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.AbsoluteLayout;
import com.talridex.NativeHost;
import com.talridex.activity.LaunchActivity;
import java.io.*;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    @Test
    public void openPlayPauseSeekStopVolumeReportStateCodes() throws Exception {
        NativeHost.reset();
        Application app = RuntimeEnvironment.getApplication();
        File wav = new File(app.getFilesDir(), "beep.wav");
        FileOutputStream out = new FileOutputStream(wav);
        out.write(new byte[] {'R', 'I', 'F', 'F', 44, 0, 0, 0, 'W', 'A', 'V', 'E', 'f', 'm', 't', ' ', 16, 0, 0, 0, 1, 0, 1, 0,
                64, 31, 0, 0, 64, 31, 0, 0, 1, 0, 8, 0, 'd', 'a', 't', 'a', 8, 0, 0, 0, 0, 127, -1, 127, 0, 127, -1, 127});
        out.close();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));

        Audio audio = new Audio(app);
        audio.setNotify(1, 2);
        assertEquals(0, audio.open("file://" + wav.getPath()));
        assertEquals("wav", audio.getPlayFileType());
        assertEquals(5, audio.getTotalTime());
        assertEquals(0, audio.play());
        assertEquals(0, audio.seek(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, audio.pause());
        assertEquals(0, audio.stop());
        // state 0 INI, 1 OPENING; hint 2 OPENING_MEDIA, 0 OPENMEDIA_OK; state 5 PLAYING; hint 4 SEEK_OK; state 4 PAUSE, 3 STOPPED
        assertEquals(Arrays.asList("audio 0 0", "audio 0 1", "audio 1 2", "audio 1 0", "audio 0 5", "audio 1 4",
                "audio 0 4", "audio 0 3"), NativeHost.calls);

        assertEquals(0, audio.setVolume(3));
        assertEquals(3, audio.getVolume());
        assertTrue(audio.getMaxVolume() >= 3);

        NativeHost.reset();
        assertEquals(-1, audio.open("file:///no/such.wav"));
        assertEquals(Arrays.asList("audio 2 1"), NativeHost.calls);
        audio.destroyPlayer();
    }

    @Test
    public void playFileStartsALocalFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File wav = new File(app.getFilesDir(), "tone.wav");
        wav.createNewFile();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav.getPath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Audio audio = new Audio(app);
        Field player = Audio.class.getDeclaredField("mediaPlayer");
        player.setAccessible(true);
        for (int i = 0; i < 2; i++) {
            assertEquals(0, audio.playFile("file://" + wav.getPath()));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((MediaPlayer) player.get(audio)).isPlaying());
        }
        audio.destroyPlayer();
    }

    @Test
    public void runnablesDriveTheVideoViewOnTheContainer() {
        LaunchActivity activity = NativeHost.launch().get();
        Video video = new Video();
        video.beginX = 10; video.beginY = 20; video.width = 100; video.height = 80;
        video.fullWidth = 320; video.fullHeight = 480;
        video.videoNotify = 5;
        video.fileUrl = "/sdcard/clip.mp4";
        new VideoLayoutRunnable(video).run();
        assertSame(activity.getViewContainer(), video.videoView.getParent());
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) video.videoView.getLayoutParams();
        assertEquals(10, lp.x);
        assertEquals(20, lp.y);

        new VideoOpenRunnable(video).run();
        ShadowVideoView shadow = shadowOf(video.videoView);
        assertEquals("/sdcard/clip.mp4", shadow.getVideoPath());
        new VideoPlayRunnable(video).run();
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        new VideoPauseRunnable(video).run();
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        new VideoResumeRunnable(video).run();
        assertEquals(ShadowVideoView.RESUME, shadow.getCurrentVideoState());
        video.seekTime = 3;
        new VideoSeekRunnable(video).run();
        assertEquals(3000, video.videoView.getCurrentPosition());
        new VideoStopRunnable(video).run();
        assertEquals(ShadowVideoView.STOP, shadow.getCurrentVideoState());

        video.beginX = 0; video.beginY = 0; video.width = 320; video.height = 480;
        new VideoLayoutRunnable(video).run();
        assertTrue(video.isFullScreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(480, video.videoView.getLayoutParams().width);

        video.beginX = 10; video.beginY = 20; video.width = 100; video.height = 80;
        new VideoLayoutRunnable(video).run();
        assertFalse(video.isFullScreen);
        assertSame(video.restoreLayoutParams, video.videoView.getLayoutParams());

        new VideoRemoveRunnable(video).run();
        assertNull(video.videoView.getParent());
    }
}
