/*
 * Copies the chosen spinner item's text onto a button, so the button displays the current
 * selection.
 */
package com.obderia.jybank;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;

/**
 * 下拉框选中时同步更新按钮文字（用于业务类型Spinner）
 */
final class ButtonTextSyncListener implements AdapterView.OnItemSelectedListener {
    // 文字同步目标按钮
    private final Button button;
    // Spinner的Adapter，用于取选中项文字
    private final ArrayAdapter adapter;
    final NodeSearchActivity activity;

    // 构造方法，绑定按钮和对应Adapter
    ButtonTextSyncListener(NodeSearchActivity activity, Button button, ArrayAdapter adapter) {
        this.activity = activity;
        this.button = button;
        this.adapter = adapter;
    }

    // 条目选中回调，将选中项文字写入按钮
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The raw adapter's item is cast to CharSequence, so the adapter must hold strings or
        // other CharSequence items, or this throws ClassCastException.
        this.button.setText((CharSequence) this.adapter.getItem(position));
    }

    // 无选中回调，留空
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
