// Stand-in for the xface engine's class com.talridex.view.WindowView (the engine is not in this project).
package com.talridex.view;

import android.view.View;
import android.view.ViewGroup;

import com.talridex.activity.LaunchActivity;
import com.talridex.base.LauncherParameter;

/**
 * The engine draws its pages here. launcher() takes down the splash and puts this view up.
 */
public class WindowView extends View {
    private final LauncherParameter launcherParameter = new LauncherParameter();

    public WindowView(LaunchActivity activity) {
        super(activity);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public LauncherParameter getLauncherParameter() {
        return launcherParameter;
    }

    public void launcher(String url, String prefDir, boolean needInit, boolean encrypted, boolean singleFile) {
        LaunchActivity activity = LaunchActivity.getInstance();
        ViewGroup container = activity.getViewContainer();
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i) instanceof LoadingSplashView) {
                container.removeViewAt(i);
            }
        }
        if (getParent() == null) {
            activity.setView();
        }
    }
}
