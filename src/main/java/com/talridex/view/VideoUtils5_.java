/*
 * Supplies the camera setup for API level 5 and above by reading the camera's own parameters.
 * Supported picture sizes are returned as reported, and the last supported preview size serves as
 * the default.
 */
package com.talridex.view;

import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.view.SurfaceView;

import java.util.List;

/**
 * 这个类中的方法仅供APIlevel >= 5时调用
 */
public class VideoUtils5_ {
    protected static void initVideoView(SurfaceView videoView) {
        // Places the preview surface in the media overlay layer.
        videoView.setZOrderMediaOverlay(true);
    }
    
    protected static List<Size> getDefaultCameraSupportedPictureSize(Camera camera){
        return camera.getParameters().getSupportedPictureSizes();
    }

    public static Size getDefaultCameraDefaultPreviewSize(Camera camera){
        List<Size> previewSizes = camera.getParameters().getSupportedPreviewSizes();
        // Takes the last entry, so an empty preview size list from the camera throws here.
        return  previewSizes.get( previewSizes.size() - 1 );
    }
}
