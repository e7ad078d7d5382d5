/*
 * Lets the city button open the city spinner's drop-down by passing each click on to performClick.
 */
package com.obderia.jybank;

import android.view.View;

/**
 * 城市按钮点击监听器（NodeSearchActivity）
 */
final class CityClickForwarder implements View.OnClickListener {
    final NodeSearchActivity activity;

    // 构造方法
    CityClickForwarder(NodeSearchActivity activity) {
        this.activity = activity;
    }

    // 点击时触发城市Spinner的performClick
    @Override
    public final void onClick(View v) {
        activity.citySpinner.performClick();
    }
}
