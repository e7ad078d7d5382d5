package com.talridex.device;

import android.Manifest;
import android.app.Application;
import android.content.*;
import android.location.*;
import android.os.BatteryManager;
import android.os.PowerManager;
import android.widget.AbsoluteLayout;
import com.talridex.NativeHost;
import com.talridex.activity.LaunchActivity;
import java.io.File;
import java.lang.reflect.Field;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private LaunchActivity activity;

    @Before
    public void launch() {
        NativeHost.reset();
        activity = NativeHost.launch().get();
    }
    @Test
    public void previewCaptureAndVideoCapture() throws Exception {
        CameraController camera = CameraController.getInstance();
        camera.cameraCaptureCallback = 3; // the engine writes the callback id into this field; no Java code sets it
        camera.setWindow(5, 6, 200, 100);
        assertSame(activity.getViewContainer(), camera.preview.getParent());
        assertEquals(5, ((AbsoluteLayout.LayoutParams) camera.preview.getLayoutParams()).x);
        // the framework's part: the preview surface comes up
        camera.preview.surfaceCreated(camera.preview.getHolder());
        camera.preview.surfaceChanged(camera.preview.getHolder(), 0, 200, 100);
        assertEquals(0, camera.setQuality(CameraController.XF_CAMERA_MID));

        File jpg = new File(activity.getFilesDir(), "shot.jpg");
        camera.captureImage(jpg.getPath(), true);
        assertTrue(jpg.length() > 0);
        assertEquals("camera 3 " + jpg.getPath(), NativeHost.await("camera"));
        // a picture that cannot be written: the preview is taken down, and with it its camera
        camera.captureImage(new File(activity.getFilesDir(), "none/shot.jpg").getPath(), true);
        assertNull(camera.preview.getParent());
        camera.setWindow(5, 6, 200, 100);

        NativeHost.reset();
        String mp4 = new File(activity.getFilesDir(), "clip.mp4").getPath();
        camera.startVideoCapture(mp4, 10);
        camera.stopVideoCapture();
        assertEquals("camera 3 " + mp4, NativeHost.await("camera"));

        camera.releaseCamera();
        assertNull(camera.preview.getParent());
    }

    @Test
    public void changeSuffixReplacesOnlyTheFileExtension() {
        CameraController camera = CameraController.getInstance();
        assertEquals("/sdcard/jpg/a.png", camera.changeSuffix("/sdcard/jpg/a.jpg", "png"));
        assertEquals("/sdcard/a.png", camera.changeSuffix("/sdcard/a", "png"));
    }

    @Test
    public void fixReportsSuccessAndTimeoutReportsFailure() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        PositionManager.requestPosition(11, 12);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(29.5);
        fix.setLongitude(106.5);
        fix.setTime(1000);
        shadowOf(lm).simulateLocation(fix);
        assertEquals("position ok 11 29.5 106.5", NativeHost.await("position"));

        NativeHost.reset();
        PositionManager.requestPosition(11, 12);
        Field task = PositionManager.class.getDeclaredField("task");
        task.setAccessible(true);
        ((TimerTask) task.get(null)).run(); // 30 s: retry with GPS
        ((TimerTask) task.get(null)).run(); // 60 s: time out
        assertEquals("position fail 12 2", NativeHost.await("position"));
        shadowOf(lm).simulateLocation(fix); // a late fix no longer arrives
        Thread.sleep(200);
        assertEquals(1, NativeHost.calls.size());
    }

    @Test
    public void batteryBroadcastsReachTheEngineAndWakeLockToggles() throws Exception {
        BatteryInfo.setChargeStateChangedNotify(1);
        BatteryInfo.setChargeLevelChangedNotify(2);
        BatteryInfo.setLowBatteryNotify(3);
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 40)
                .putExtra(BatteryManager.EXTRA_SCALE, 50).putExtra(BatteryManager.EXTRA_PLUGGED, 1)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        assertEquals("battery state 2", NativeHost.await("battery state"));
        assertEquals("battery level 80", NativeHost.await("battery level"));
        assertEquals(BatteryInfo.STATE_CHARGING, BatteryInfo.chargeState);
        assertTrue(BatteryInfo.isExternal());
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_LOW));
        assertEquals("battery low 3", NativeHost.await("battery low"));

        assertEquals(0, PowerController.setActiveInStandbyMode(1));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertEquals(0, PowerController.setActiveInStandbyMode(0));
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void secondActiveModeCallKeepsOnlyOneWakeLock() {
        PowerController.setActiveInStandbyMode(1);
        PowerManager.WakeLock first = ShadowPowerManager.getLatestWakeLock();
        PowerController.setActiveInStandbyMode(1);
        PowerController.setActiveInStandbyMode(0);
        assertFalse(first.isHeld());
    }

    @Test
    public void launchBrowserWithUnhandledSchemeReturnsMinusOne() {
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(-1, AppManager.launchBrowser(activity, "zzz://nothing"));
    }

    @Test
    public void listLaunchInstallUninstallDocumentAndParameter() throws Exception {
        NativeHost.reset();
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = shadowOf(app);
        String own = app.getPackageName();
        assertTrue(Arrays.toString(AppManager.getApplicationList(app)).contains("/" + own));
        AppManager.setNotify(8);
        AppManager.getApplicationListAsync(app);
        assertTrue(NativeHost.await("apps 8").contains("/" + own));

        // the engine launches from its activity
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        assertEquals(0, AppManager.launchApp(host, own, null));
        Intent started = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertEquals(own, started.getComponent().getPackageName());

        AppManager.installApp(host, "/sdcard/a.apk");
        started = shadow.getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", started.getType());
        assertEquals("file:/sdcard/a.apk", started.getDataString());
        AppManager.uninstallApp(host, "com.example.x");
        started = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, started.getAction());
        assertEquals("package:com.example.x", started.getDataString());
        assertEquals(0, AppManager.startDocument(host, "/sdcard/readme.txt"));
        assertEquals("text/plain", shadow.getNextStartedActivity().getType());
        assertEquals(-1, AppManager.startDocument(host, "/sdcard/blob.zzz"));

        LaunchActivity.jsonParameter = null;
        assertEquals("error", AppManager.getLaunchParam());
        LaunchActivity.jsonParameter = "{user: {id: '1'}}";
        assertEquals("{user: {id: '1'}}", AppManager.getLaunchParam());
    }
}
