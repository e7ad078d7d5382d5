package com.talridex.activity;

import android.os.*;
import android.view.*;
import com.talridex.NativeHost;
import com.talridex.view.LoadingSplashView;
import java.io.File;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    @Test
    public void startCopiesAssetsShowsSplashThenWindowView() throws Exception {
        final List<Runnable> splashTask = new ArrayList<Runnable>();
        ShadowPausedAsyncTask.overrideExecutor(splashTask::add);
        ActivityController<LaunchActivity> controller = NativeHost.launch();
        ShadowPausedAsyncTask.overrideExecutor(null);
        LaunchActivity activity = controller.get();
        assertSame(activity, LaunchActivity.getInstance());
        final List<View> added = new ArrayList<View>();
        activity.getViewContainer().setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) { added.add(child); }
            public void onChildViewRemoved(View parent, View child) { }
        });
        new Thread(splashTask.get(0)).start();
        for (int i = 0; i < 200 && activity.getView(LaunchActivity.TAG_WINDOWVIEW).getParent() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(added.get(0) instanceof LoadingSplashView);
        assertSame(activity.getView(LaunchActivity.TAG_WINDOWVIEW), added.get(added.size() - 1));
        assertEquals(1, activity.getViewContainer().getChildCount());
        for (String f : new String[] {"config.xml", "res.data", "startapp/index.html"}) {
            assertTrue(f, new File(activity.getFilesDir(), f).isFile());
        }
        assertEquals("startapp/index.html", BaseActivity.properties.getLaunchUrl());
        assertEquals("com.brinevik.jybank", LaunchActivity.packageName);
        assertTrue(LaunchActivity.jsonParameter.contains("startApp"));

        // The native getExternalPath gives the external root, so the df scan runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String[] roots = LaunchActivity.getSDCardRoots();
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/", roots[0]);
        controller.pause().stop().destroy();
    }

    @Test
    public void splashWaitsTwoSecondsOffTheUiThread() throws Exception {
        final List<Runnable> splashTask = new ArrayList<Runnable>();
        ShadowPausedAsyncTask.overrideExecutor(splashTask::add);
        LaunchActivity activity = NativeHost.launch().get();
        ShadowPausedAsyncTask.overrideExecutor(null);
        long start = System.currentTimeMillis();
        Thread splash = new Thread(splashTask.get(0));
        splash.start();
        splash.join();
        assertTrue(System.currentTimeMillis() - start >= 2000);
        start = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(System.currentTimeMillis() - start < 2000);
        assertNotNull(activity.getView(LaunchActivity.TAG_WINDOWVIEW).getParent());
    }

    @Test
    public void pauseAfterCardRemovedWhilePaused() {
        ActivityController<LaunchActivity> controller = NativeHost.launch().pause();
        LaunchActivity.isInstallSDcard = true;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        controller.resume().pause();
    }
}
