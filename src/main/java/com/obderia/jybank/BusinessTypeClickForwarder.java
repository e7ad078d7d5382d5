/*
 * Lets a button open the business-type spinner by passing each click on to performClick, which
 * shows the spinner's drop-down list.
 */
package com.obderia.jybank;

import android.view.View;

/**
 * 业务类型按钮点击监听器（NodeSearchActivity）
 */
final class BusinessTypeClickForwarder implements View.OnClickListener {
    final NodeSearchActivity activity;

    // 构造方法
    BusinessTypeClickForwarder(NodeSearchActivity activity) {
        this.activity = activity;
    }

    // 点击时触发业务类型Spinner的performClick
    @Override
    public final void onClick(View v) {
        activity.bankTypeSpinner.performClick();
    }
}
