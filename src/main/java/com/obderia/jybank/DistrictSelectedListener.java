/*
 * Shows the chosen district's text on the district button. The position indexes districtList
 * directly, so position 0 shows the prompt that CitySelectedListener puts first.
 */
package com.obderia.jybank;

import android.view.View;
import android.widget.AdapterView;

/**
 * 区县下拉选中监听器（NodeSearchActivity）
 */
final class DistrictSelectedListener implements AdapterView.OnItemSelectedListener {
    final NodeSearchActivity activity;

    // 构造方法
    DistrictSelectedListener(NodeSearchActivity activity) {
        this.activity = activity;
    }

    // 条目选中回调
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        // 更新区县按钮文字
        activity.districtSelectButton.setText(activity.districtList.get(position));
    }

    // 无选中回调
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // 无选中时不处理
    }
}
