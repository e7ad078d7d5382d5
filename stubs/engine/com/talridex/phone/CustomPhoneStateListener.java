// Stand-in for the xface engine's class com.talridex.phone.CustomPhoneStateListener (the engine is not in this project).
package com.talridex.phone;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

/**
 * Keeps the last signal level (0-4) reported by the phone.
 */
public class CustomPhoneStateListener extends PhoneStateListener {
    private static CustomPhoneStateListener instance;
    public static int signalLevel;

    public static synchronized CustomPhoneStateListener getInstance() {
        if (instance == null) {
            instance = new CustomPhoneStateListener();
        }
        return instance;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        signalLevel = signalStrength.getLevel();
    }
}
