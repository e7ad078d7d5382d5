// Stand-in for the xface engine's class com.talridex.view.LoadingSplashView (the engine is not in this project).
package com.talridex.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class LoadingSplashView extends View {
    public LoadingSplashView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
