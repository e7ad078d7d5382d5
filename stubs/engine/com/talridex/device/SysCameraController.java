// Stand-in for the xface engine's class com.talridex.device.SysCameraController (the engine is not in this project).
package com.talridex.device;

import android.util.Log;

/**
 * The engine is told here that the system camera (started with request code 1) returned a picture.
 */
public final class SysCameraController {
    public static void startCallback() {
        Log.d("xface", "system camera done");
    }
}
