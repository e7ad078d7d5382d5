/*
 * Maps the search-range spinner's position to a range and reloads the branch list when that range
 * changes.
 */
package com.obderia.jybank;

import android.view.View;
import android.widget.AdapterView;

/**
 * 搜索范围Spinner的选择监听器（NodeListActivity）
 */
final class NodeListRadiusListener implements AdapterView.OnItemSelectedListener {
    final NodeListActivity activity;

    // 构造方法
    NodeListRadiusListener(NodeListActivity activity) {
        this.activity = activity;
    }

    // 条目选中回调
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // 根据选中位置映射搜索范围
        int range = 0;
        // Positions 0, 1 and 2 give 1500, 1000 and 500; any other position leaves range at 0 and
        // is ignored.
        if (0 == position) {
            range = 1500;
        }
        else if (1 == position) {
            range = 1000;
        }
        else if (2 == position) {
            range = 500;
        }
        // 搜索范围大于0且与当前不同则重置并重新加载
        if (range > 0 && activity.searchRange != range) {
            // Picking the range already in use, for example position 1 while searchRange is 1000,
            // reloads nothing.
            activity.searchRange = range;
            activity.resetAndLoad();
        }
    }

    // 无选中回调
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // 无选中时不处理
    }
}
