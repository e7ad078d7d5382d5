/*
 * Wraps an Android MediaPlayer for a native caller: open() checks a path and prepares the player,
 * then play, pause, stop and seek drive it, and the getters report times in whole seconds. Events
 * reach the native audioPlayerChangedCallback through playerStateNotify only after setNotify has
 * stored a nonzero receiver. setNotify is also where the player's listeners are registered. Volume
 * is read and set on the music stream through a static AudioManager.
 */
package com.talridex.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.talridex.base.BaseConstant;

import java.io.File;
import java.io.IOException;

public class Audio implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnSeekCompleteListener, BaseConstant {

    // 文件播放器中使用的常量
    private final static int XF_AUDIO_PLAYER_INI = 0;
    private final static int XF_AUDIO_PLAYER_OPENING = 1;
    private final static int XF_AUDIO_PLAYER_OPENING_MEDIA = 2;
    private final static int XF_AUDIO_PLAYER_STOPPED = 3;
    private final static int XF_AUDIO_PLAYER_PAUSE = 4;
    /**
     * State and hint statuses share numbers, so a receiver tells them apart only by the msgType
     * sent with them; e.g. 3 is STOPPED as a state change and PLAY_COMPLETE as a hint.
     */
    private final static int XF_AUDIO_PLAYER_PLAY_COMPLETE = 3;
    private final static int XF_AUDIO_PLAYER_SEEK_OK = 4;
    private final static int XF_AUDIO_PLAYER_PLAYING = 5;
    private final static int XF_AUDIO_PLAYER_OPENMEDIA_OK = 0;

    private final static int XF_AUDIO_PLAYER_MSG_STATE_CHANGED = 0;
    private final static int XF_AUDIO_PLAYER_MSG_HINT_INFO = 1;
    private final static int XF_AUDIO_PLAYER_MSG_ERROR = 2;

    private final static int XF_AUDIO_PLAYER_ERR_NO_FILE = 1;
    private final static int XF_AUDIO_PLAYER_ERR_BAD_DATA = 2;
    private final static int XF_AUDIO_PLAYER_ERR_UNKOWN = 0;

    // 对于URL字符串的判断
    private final static String HTTP_URL_HEADER = "http://";
    private final static String RTSP_URL_HEADER = "rtsp://";
    private final static String FILE_URL_HEADER = "file://";

    /**
     * Static: one AudioManager, taken from the first instance's Context, serves every instance.
     */
    private static AudioManager audioManager = null; // 音量设置类
    private MediaPlayer mediaPlayer = null; // 音频播放类

    /**
     * Text after the last dot of the last URL opened; null until an open succeeds.
     */
    private String fileType;

    /**
     * Only onBufferingUpdate sets this, so it stays 0 until setNotify registers that listener.
     */
    private int mCurrentBufferPercentage = 0;

    private int audioPlayerNotify = 0; // 对应于底层的通知函数地址
    private int handle = 0; // 对应于音频数据中的handle值

    public Audio(Context context) {
        if (audioManager == null) {
            audioManager = (AudioManager) context
                    .getSystemService(Context.AUDIO_SERVICE);
        }

        mediaPlayer = new MediaPlayer();
        mediaPlayer.reset();
    }

    /**
     * 通知上层事件
     */
    private void playerStateNotify(int receiver, int msgType, int status,
            int handle) {
        // Receiver 0 means no native callback is set, so the event is dropped.
        if (receiver != 0) {
            audioPlayerChangedCallback(receiver, msgType, status, handle);
        }
    }

    /**
     * 关闭播放器
     */
    public int destroyPlayer() {
        // Nothing creates a new player afterwards, so this object cannot play again after release.
        mediaPlayer.release();

        return 0;
    }

    /**
     * 得到缓冲时间
     */
    public int getBufferTime() {
        // Total seconds times the buffered percentage, e.g. 200 s at 45% gives 90.
        return (int) (getTotalTime() * mCurrentBufferPercentage / 100.0);
    }

    /**
     * 取得当前正在播放音频的已播放时间
     */
    public int getCurrentTime() {
        return mediaPlayer.getCurrentPosition() / 1000;
    }

    /**
     * 取得设备的最大音量
     */
    public int getMaxVolume() {
        return audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 得到播放文件的类型
     */
    public String getPlayFileType() {
        return fileType;
    }

    /**
     * 取得当前正在播放音频的总时间
     */
    public int getTotalTime() {
        // Milliseconds are truncated to seconds, e.g. 125400 gives 125; getCurrentTime converts
        // the same way.
        return mediaPlayer.getDuration() / 1000;
    }

    /**
     * 取得设备当前的音量
     * 
     */
    public int getVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mCurrentBufferPercentage = percent;
    }

    /*
     * 播放完毕的监听器，通知播放状态等信息
     */
    public void onCompletion(MediaPlayer mp) {
        playerStateNotify(audioPlayerNotify, XF_AUDIO_PLAYER_MSG_HINT_INFO,
                XF_AUDIO_PLAYER_PLAY_COMPLETE, handle);
    }

    /*
     * 错误处理监听器
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Only MEDIA_ERROR_UNKNOWN reaches the receiver, as ERR_UNKOWN; other codes are absorbed
        // without a notification.
        if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            playerStateNotify(audioPlayerNotify, XF_AUDIO_PLAYER_MSG_ERROR,
                    XF_AUDIO_PLAYER_ERR_UNKOWN, handle);
        }

        // reset() returns the player to idle, so open() must run again; returning true marks the
        // error handled, which stops MediaPlayer from also calling onCompletion.
        mp.reset();

        return true;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        playerStateNotify(audioPlayerNotify, XF_AUDIO_PLAYER_MSG_HINT_INFO,
                XF_AUDIO_PLAYER_SEEK_OK, handle);
    }

    /**
     * 打开某路径下的音频文件以供播放
     * 
     * @param filePath
     *            音频文件的路径,支持本地文件,媒体流
     * @return 0:表示成功
     */
    public int open(String filePath) {
        boolean isValidURL = false;

        // A path ending in .mmf makes the first test true, so the assignments are skipped,
        // isValidURL stays false and the method returns -1; other paths need one of the three
        // prefixes.
        if ((filePath.endsWith(".mmf")) || ((isValidURL = filePath.startsWith(HTTP_URL_HEADER))
                || (isValidURL = filePath.startsWith(RTSP_URL_HEADER))
                || (isValidURL = filePath.startsWith(FILE_URL_HEADER)))) {
            String url = filePath;
            if (!isValidURL) {
                return -1;
            }

            if (filePath.startsWith(FILE_URL_HEADER)) {
                url = filePath.substring(FILE_URL_HEADER.length());
                File checkFile = new File(url);
                if (!checkFile.exists()) {
                    playerStateNotify(audioPlayerNotify,
                            XF_AUDIO_PLAYER_MSG_ERROR,
                            XF_AUDIO_PLAYER_ERR_NO_FILE, handle);
                    return -1;
                }
            }

            // 状态通知
            playerStateNotify(audioPlayerNotify,
                    XF_AUDIO_PLAYER_MSG_STATE_CHANGED,
                    XF_AUDIO_PLAYER_INI, handle);

            // prepare() is synchronous, so a network URL blocks here until it is ready. An
            // IOException resets the player and reports ERR_BAD_DATA; state and argument
            // exceptions return -1 without notifying.
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepare();

                playerStateNotify(audioPlayerNotify,
                        XF_AUDIO_PLAYER_MSG_STATE_CHANGED,
                        XF_AUDIO_PLAYER_OPENING, handle);

                playerStateNotify(audioPlayerNotify,
                        XF_AUDIO_PLAYER_MSG_HINT_INFO,
                        XF_AUDIO_PLAYER_OPENING_MEDIA, handle);
            } catch (IOException e) {
                mediaPlayer.reset();
                playerStateNotify(audioPlayerNotify, XF_AUDIO_PLAYER_MSG_ERROR,
                        XF_AUDIO_PLAYER_ERR_BAD_DATA, handle);
                return -1;
            } catch (IllegalStateException e) {
                return -1;
            } catch (IllegalArgumentException e) {
                return -1;
            }

            int position = url.lastIndexOf('.');

            fileType = url.substring(position + 1);

            playerStateNotify(audioPlayerNotify,
                    XF_AUDIO_PLAYER_MSG_HINT_INFO,
                    XF_AUDIO_PLAYER_OPENMEDIA_OK, handle);

            return 0;
        } else {
            return -1;
        }
    }

    /**
     * 暂停当前正在播放的音频播放
     */
    public int pause() {
        // When pausing is invalid in the current state, -1 is returned and no PAUSE state is sent.
        try {
            mediaPlayer.pause();
        } catch (IllegalStateException e) {
            return -1;
        }

        playerStateNotify(audioPlayerNotify,
                XF_AUDIO_PLAYER_MSG_STATE_CHANGED,
                XF_AUDIO_PLAYER_PAUSE, handle);

        return 0;
    }

    /**
     * 播放当前已经打开的音频文件
     */
    public int play() {
        // If the player is already playing, this returns 0 with no new PLAYING notification.
        if (!(mediaPlayer.isPlaying())) {
            try {
                mediaPlayer.start();
            } catch (IllegalStateException e) {
                return -1;
            }

            playerStateNotify(audioPlayerNotify,
                    XF_AUDIO_PLAYER_MSG_STATE_CHANGED,
                    XF_AUDIO_PLAYER_PLAYING, handle);
        }
        return 0;
    }

    /**
     * 用于支持PlayVideoFile接口
     * 
     * @param filePath
     *            要播放的文件的绝对路径
     * @return 0：表示成功
     */
    public int playFile(String filePath) {
        String url = filePath.substring(FILE_URL_HEADER.length());

        File checkFile = new File(url);
        if (!checkFile.exists()) {
            return -1;
        }

        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            return -1;
        }

        return 0;
    }

    /**
     * 将播放的时间移到音频文件的某个位置
     * 
     * @param time
     *            目标时间点
     * @return 0：表示成功；-1：表示失败
     */
    public int seek(int time) {
        try {
            // Seconds become milliseconds, e.g. 30 gives 30000; a return of 0 means only that the
            // seek was requested, and SEEK_OK follows through onSeekComplete once setNotify has
            // run.
            mediaPlayer.seekTo(time * 1000);
        } catch (IllegalStateException e) {
            return -1;
        }

        return 0;
    }

    /**
     * 设置通知事件的接收者
     * 
     * @param receiver
     *            接收对象
     * @return 0:表示成功
     */
    public int setNotify(int receiver, int handle) {
        // The receiver and handle travel with every notification; until this method registers the
        // listeners, completion, error, seek and buffering events never reach this class.
        this.audioPlayerNotify = receiver;
        this.handle = handle;

        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);

        return 0;
    }

    /**
     * 设置当前设备的音量
     * 
     * @param volume
     *            音量
     * @return 0:表示成功
     */
    public int setVolume(int volume) {
        // FLAG_PLAY_SOUND has the system play a sound for the change; volumes range from 0 to
        // getMaxVolume().
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
                AudioManager.FLAG_PLAY_SOUND);

        return 0;
    }

    /**
     * 停止当前正在播放的音频
     */
    public int stop() {
        try {
            // After stop the player must be prepared again, so play() cannot restart it until
            // open() runs.
            mediaPlayer.stop();
        } catch (IllegalStateException e) {
            return -1;
        }

        playerStateNotify(audioPlayerNotify,
                XF_AUDIO_PLAYER_MSG_STATE_CHANGED,
                XF_AUDIO_PLAYER_STOPPED, handle);

        return 0;
    }

    /**
     * 播放状态变化的回调接口
     */
    public native void audioPlayerChangedCallback(int nativeCbFn, int msgType,
            int status, int handle);
}
