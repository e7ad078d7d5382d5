/*
 * Supplies the camera setup used on API level 4 and below. It sets the surface's window type by
 * reflection and returns fixed picture and preview sizes instead of querying the camera.
 * PreviewView picks from the picture list by index, and the list runs from smallest to largest, so
 * that order decides which quality gets which size.
 */
package com.talridex.view;

import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个类中的方法仅供APIlevel <= 4时调用
 */
public class VideoUtils1_4 {
    protected static void initVideoView(SurfaceView videoView) {
        try {
            java.lang.reflect.Method setWindowType = SurfaceView.class
                    .getMethod("setWindowType",
                            new Class[] { int.class });
            // Any reflection failure is only logged, and the view keeps its window type.
            setWindowType.invoke(videoView, new Object[] { 1000 });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected static List<Size> getDefaultCameraSupportedPictureSize(Camera camera){
        List<Size> sizes = new ArrayList<Size>();
        // 宽*高
        sizes.add(camera.new Size(640, 320));
        sizes.add(camera.new Size(1024, 768));
        sizes.add(camera.new Size(1600, 1200));
        return sizes;
    }

    public static Size getDefaultCameraDefaultPreviewSize(Camera camera){
        return camera.new Size(480, 320);
    }
}
