// Stand-in for the xface engine's class com.talridex.base.LooperThread (the engine is not in this project).
package com.talridex.base;

import android.os.HandlerThread;
import android.os.Looper;

/**
 * One background thread with a running looper, started on first use.
 */
public final class LooperThread {
    private static HandlerThread thread;

    public static synchronized Looper getLooper() {
        if (thread == null) {
            thread = new HandlerThread("xface");
            thread.start();
        }
        return thread.getLooper();
    }
}
