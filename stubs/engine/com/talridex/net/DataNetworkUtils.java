// Stand-in for the xface engine's class com.talridex.net.DataNetworkUtils (the engine is not in this project).
package com.talridex.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

/**
 * Answers from the device's own connectivity; a WAP proxy is never forced.
 */
public final class DataNetworkUtils {
    static Thread initGprsConnThread;
    public static boolean needUseWapApnForce = false;
    private static boolean isMobile;

    public static synchronized void initGprsConnection(Context context) {
        if (initGprsConnThread == null) {
            initGprsConnThread = new GprsConnectThread(context.getApplicationContext());
            initGprsConnThread.start();
        }
    }

    /**
     * Records whether the active network is a mobile (not Wi-Fi) one.
     */
    public static void openGprsConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        isMobile = info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static void waitInitGprsFinished() {
        Thread thread = initGprsConnThread;
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A mobile network with a system proxy set.
     */
    public static boolean needSetProxy() {
        return isMobile && Proxy.getDefaultHost() != null;
    }
}
