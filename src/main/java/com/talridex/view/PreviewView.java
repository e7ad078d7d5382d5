/*
 * Shows a camera preview on a SurfaceView and records video or takes still pictures from it. The
 * surface callbacks drive the camera: surfaceCreated opens it and attaches the preview,
 * surfaceChanged picks sizes from the static quality setting and starts the preview, and
 * surfaceDestroyed releases it. startVideoCapture releases the camera and records through
 * MediaRecorder to an mp4 or 3gp path. When recording stops, by stopVideoCapture or by the
 * duration limit, run reports the file path through CameraController. The size and quality fields
 * are static, so they are shared by all instances, and each constructor resets some of them.
 */
package com.talridex.view;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.Size;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.talridex.activity.LaunchActivity;
import com.talridex.base.BaseConstant;
import com.talridex.device.CameraController;
import com.talridex.device.DeviceInfo;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 该类给出了录像和拍照方面的方法 拍照 录像 各个分辨率 根据API级别调用
 */
public final class PreviewView extends SurfaceView implements
        SurfaceHolder.Callback, BaseConstant, Runnable {

    private Camera camera;
    private MediaRecorder recorder;
    private String videoFilePath;
    /**
     * Used by surfaceChanged: 0 takes the first supported picture size, 1 the middle one, 2 the
     * last; any other value keeps the previous pictureSize.
     */
    public static int quality;
    public static int pictureWidth;
    public static int pictureHeight;
    public static int videoWidth;
    public static int videoHeight;
    public static int VideoOutPutFormat = MediaRecorder.OutputFormat.MPEG_4;
    public static final String THREEGP_SUFFIX = "3gp";
    public static final String MP4_SUFFIX = "mp4";
    /**
     * Handle passed back to CameraController when recording ends; zero skips the callback.
     */
    private int cameraCaptureCallback;
    /**
     * Computed on the first surfaceChanged and kept for every later surface and instance.
     */
    private static Size defaultSupportSize = null;
    private static Size pictureSize = null;

    boolean videoCaptureInProgress;

    @SuppressWarnings("deprecation")
    public PreviewView(Context context) {
        super(context);
        // API level 4 and below go through the reflection path in VideoUtils1_4; newer levels put
        // the surface in the media overlay layer.
        if (DeviceInfo.getApiLevel() <= 4) {
            VideoUtils1_4.initVideoView(this);
        } else {
            VideoUtils5_.initVideoView(this);
        }
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.setFixedSize(100, 100);
        videoCaptureInProgress = false;
        quality = 0;
        videoHeight = 480;
        videoWidth = 640;
    }

    private void releaseCamera() {
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    private void releaseMediaRecorder() {
        recorder.release();
        recorder = null;
    }

    public final void capture(PictureCallback picturecallback) {
        if (camera != null) {
            camera.takePicture(null, null, picturecallback);
        }
    }

    public final Camera getCamera() {
        return camera;
    }

    @Override
    public final void run() {
        if (cameraCaptureCallback != 0) {
            CameraController.getInstance().cameraCaptureCallback(
                    cameraCaptureCallback, videoFilePath);
        }
    }

    public final int startVideoCapture(int cameraCaptureCallback, String videoFilePath,
            int durationLimit) {
        // The camera is released before MediaRecorder opens the camera as its video source.
        if (camera != null) {
            releaseCamera();
        }
        // Paths without either suffix are given an mp4 extension: "clip.avi" becomes "clip.mp4",
        // and "clip" becomes "clip.mp4".
        if (!videoFilePath.endsWith (MP4_SUFFIX) && !videoFilePath.endsWith (THREEGP_SUFFIX )){
            int dot = videoFilePath.lastIndexOf( '.' );
            videoFilePath = ( dot < 0 ? videoFilePath + "." : videoFilePath.substring( 0, dot + 1 ) )
                    + MP4_SUFFIX;
        }
        this.cameraCaptureCallback = cameraCaptureCallback;
        this.videoFilePath = videoFilePath;
        File videoFile = new File(videoFilePath);
        // Creates any missing parent directories so that the recorder can open the output file.
        videoFile.getParentFile().mkdirs();
        if (recorder != null) {
            releaseMediaRecorder();
        }
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs its sources set before the output format, and the format before
            // encoders, size and rate, so these calls keep that order.
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(VideoOutPutFormat);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setPreviewDisplay(getHolder().getSurface());
            recorder.setVideoSize(videoWidth, videoHeight);
            recorder.setVideoFrameRate(15);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H263);
            // Seconds to milliseconds; a limit of 30 gives 30000.
            recorder.setMaxDuration(durationLimit * 1000);
            recorder.setOutputFile(videoFilePath);
            recorder
                    .setOnInfoListener(new MediaRecorder.OnInfoListener() {
                        @Override
                        public void onInfo(MediaRecorder mr, int what, int extra) {
                            // 达到最长录制时间
                            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                                // At the duration limit the recorder has already stopped, so this
                                // clears the flag and reports the file directly on the listener's
                                // thread rather than through stopVideoCapture.
                                videoCaptureInProgress = false;
                                run();
                            }
                        }
                    });
            recorder.prepare();
            recorder.start();
            videoCaptureInProgress = true;
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when any setup step throws; videoCaptureInProgress stays false, so
        // stopVideoCapture then does nothing.
        return -1;
    }

    public final void stopVideoCapture() {
        if (videoCaptureInProgress) {
            recorder.stop();
            videoCaptureInProgress = false;
            // Reporting runs on a separate thread through run, after the recorder has stopped.
            Thread stopThread = new Thread(this);
            stopThread.start();
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
        LaunchActivity launchActivity = LaunchActivity
                .getInstance();
        ViewGroup container = launchActivity.getViewContainer();
        View windowView = launchActivity.getView(LaunchActivity.TAG_WINDOWVIEW);
        // Removing and re-adding the window view makes it the container's last child, so it is
        // drawn above this preview.
        container.removeView(windowView);
        container.addView(windowView);
        // Relies on surfaceCreated having already opened the camera.
        Camera.Parameters parameters = camera.getParameters();
        if(defaultSupportSize == null){
            if(DeviceInfo.getApiLevel() < 5){
                defaultSupportSize = VideoUtils1_4.getDefaultCameraDefaultPreviewSize(camera);
            }else{
                defaultSupportSize = VideoUtils5_.getDefaultCameraDefaultPreviewSize(camera);
            }
        }
        List<Size> SupportedPictureSize = null;
        if(DeviceInfo.getApiLevel() < 5){
            SupportedPictureSize = VideoUtils1_4.getDefaultCameraSupportedPictureSize(camera);
        }else{
            SupportedPictureSize = VideoUtils5_.getDefaultCameraSupportedPictureSize(camera);
        }
        switch (quality) {
        case 0:
            pictureSize = SupportedPictureSize.get(0);
            break;
        case 1:
            // With five supported sizes, size() / 2 picks index 2.
            pictureSize = SupportedPictureSize.get( SupportedPictureSize.size() / 2);
            break;
        case 2:
            pictureSize = SupportedPictureSize.get(SupportedPictureSize.size() - 1);
            break;
        default:
            break;
        }
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        parameters.setPictureFormat( ImageFormat.JPEG );
        parameters.setPreviewSize(defaultSupportSize.width, defaultSupportSize.height);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        parameters.set("orientation", "portrait");
        camera.setParameters(parameters);
        camera.startPreview();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceholder) {
        camera = Camera.open();
        try {
            camera.setPreviewDisplay(surfaceholder);
        } catch (IOException e) {
            camera.release();
            e.printStackTrace();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceholder) {
        if (camera != null) {
            releaseCamera();
        } else {
            releaseMediaRecorder();
        }
    }

}
