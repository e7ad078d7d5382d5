package com.talridex;

import android.content.Intent;
import android.os.Looper;

import com.talridex.activity.LaunchActivity;
import com.talridex.device.*;
import com.talridex.media.Audio;
import com.talridex.message.*;
import com.talridex.net.HttpConnection;
import com.talridex.view.InputView;

import java.io.ByteArrayOutputStream;
import java.util.*;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowScrollView;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The native engine's side in tests: each native callback of the Java side is recorded as a line. */
public class NativeHost {
    public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    public static final ByteArrayOutputStream body = new ByteArrayOutputStream();
    public static String header;

    public static void reset() {
        calls.clear();
        body.reset();
    }

    /** Idles the main looper for up to 10 s until a call starting with prefix is recorded. */
    public static String await(String prefix) throws InterruptedException {
        for (int i = 0; i < 200; i++, Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String c : calls.toArray(new String[0])) if (c.startsWith(prefix)) return c;
        }
        fail("no " + prefix + " in " + calls);
        return null;
    }

    /** Starts the engine's activity with the extras NewIndexActivity.startXFaceApp gives. */
    public static ActivityController<LaunchActivity> launch() {
        return Robolectric.buildActivity(LaunchActivity.class, new Intent().putExtra("PackageName", "com.brinevik.jybank")
                .putExtra("Parameter", "{protocolVersion:'1.0',parameters: {invoker: {scheme: 'com.talridex.xface',name: 'startApp'}}}")).setup();
    }

    @Implements(HttpConnection.class)
    public static class Http {
        @RealObject HttpConnection conn;

        /** Like the engine, reads the whole body inside the RESPONSE_RECEIVED callback. */
        @Implementation protected void httpCallBack(int session, int type, int notify) {
            if (type == HttpConnection.XF_HTTP_HEADER_RECEIVED) header = new String(conn.getResponseHeader());
            int n = 0;
            byte[] buf = new byte[4];
            while (type == HttpConnection.XF_HTTP_RESPONSE_RECEIVED && (n = conn.read(buf)) > 0) body.write(buf, 0, n);
            calls.add("http " + type + " " + session + " " + notify + " " + n);
        }
    }

    @Implements(Audio.class)
    public static class AudioCb {
        @Implementation protected void audioPlayerChangedCallback(int cb, int msg, int status, int h) { calls.add("audio " + msg + " " + status); }
    }

    @Implements(InputView.class)
    public static class Input extends ShadowScrollView {
        @Implementation protected void onClickInputOkButton() { calls.add("input ok"); }
        @Implementation protected void onClickInputCancelButton() { calls.add("input cancel"); }
    }

    @Implements(CameraController.class)
    public static class Camera {
        @Implementation protected void cameraCaptureCallback(int notify, String path) { calls.add("camera " + notify + " " + path); }
    }

    @Implements(PositionManager.class)
    public static class Position {
        @Implementation protected static void positionSuccessNotify(int n, long t, float acc, double alt, double lat, double lon) { calls.add("position ok " + n + " " + lat + " " + lon); }
        @Implementation protected static void positionFailNotify(int n, int code, String info) { calls.add("position fail " + n + " " + code); }
    }

    @Implements(BatteryInfo.class)
    public static class Battery {
        @Implementation protected static void chargeStateChangedCallback(int n, int state) { calls.add("battery state " + state); }
        @Implementation protected static void chargeLevelChangedCallback(int n, int level) { calls.add("battery level " + level); }
        @Implementation protected static void lowBatteryCallback(int n, int level) { calls.add("battery low " + n); }
    }

    @Implements(AppManager.class)
    public static class Apps {
        @Implementation protected static void getAppInfosCompletedCallback(int n, String[] apps) { calls.add("apps " + n + " " + Arrays.toString(apps)); }
    }

    @Implements(AbstractSmsMessage.class)
    public static class Sms {
        @Implementation protected void messageCallback(MessageContent c, int type, int cb, int code) {
            calls.add("sms " + type + " " + cb + " " + code + " " + c.getBody() + " " + c.getDestAddr()[0] + " " + c.getMsgId());
        }
    }
}
