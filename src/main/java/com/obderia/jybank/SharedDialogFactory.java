/*
 * Keeps one static NetworkPasswordKeypad: obtainDialog builds it on the first call with that
 * call's arguments and returns the same instance afterwards until reset clears it.
 */
package com.obderia.jybank;

import android.app.Activity;
import android.content.Context;

import com.obderia.base.BTSApp;
import com.obderia.nbbank.js.SysClientJsImpl;

public final class SharedDialogFactory {
    private static NetworkPasswordKeypad dialog;

    private SharedDialogFactory() {
    }

    public static NetworkPasswordKeypad obtainDialog(Activity activity,
            Context context, String tradeName, String submitScriptId,
            SysClientJsImpl jsInterface, String contextData,
            boolean isRepeatedInput) {
        int passwordLength = 6;
        // The password length is 16 when BTSApp.getBankCode() returns "1403" and 6 otherwise.
        if ("1403".equals(BTSApp.getBankCode())) {
            passwordLength = 16;
        }
        // Later calls ignore their arguments, including a different activity or tradeName, so
        // reset must run before a keypad with new arguments can be built.
        if (dialog == null) {
            dialog = new NetworkPasswordKeypad(activity, jsInterface, context,
                    tradeName, true, passwordLength, isRepeatedInput,
                    submitScriptId, contextData);
        }
        return dialog;
    }

    /**
     * Returns a new factory instance; the cached dialog is static and not touched.
     */
    public static SharedDialogFactory create() {
        return new SharedDialogFactory();
    }

    public static void reset() {
        SharedDialogFactory.dialog = null;
    }
}
