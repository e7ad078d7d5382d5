// Stand-in for the xface engine's class com.talridex.base.BaseUtils (the engine is not in this project).
package com.talridex.base;

import android.util.Log;

public final class BaseUtils {
    public static void log(String msg) {
        Log.d("xface", msg);
    }
}
