// Stand-in for the xface engine's class com.talridex.device.OrientationManager (the engine is not in this project).
package com.talridex.device;

import android.util.Log;

import com.talridex.activity.LaunchActivity;

public final class OrientationManager {
    public static int orientation;

    public static void screenOrientationChanged(LaunchActivity activity) {
        orientation = activity.getResources().getConfiguration().orientation;
        Log.d("xface", "orientation " + orientation);
    }
}
