/*
 * Lets the district button open the district spinner's drop-down by passing each click on to
 * performClick.
 */
package com.obderia.jybank;

import android.view.View;

/**
 * 区县按钮点击监听器（NodeSearchActivity）
 */
final class DistrictClickForwarder implements View.OnClickListener {
    final NodeSearchActivity activity;

    // 构造方法
    DistrictClickForwarder(NodeSearchActivity activity) {
        this.activity = activity;
    }

    // 点击时触发区县Spinner的performClick
    @Override
    public final void onClick(View v) {
        activity.districtSpinner.performClick();
    }
}
