/*
 * Turns city-loading messages into UI updates. what 1 refills cityList from the loaded first-level
 * areas and may restore a saved city, and what 2 shows a failure toast. Every message, whatever
 * its what, then closes the progress dialog if one exists.
 */
package com.obderia.jybank;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 主线程消息处理器，用于城市列表加载完成和错误提示
 */
final class SearchHandler extends Handler {
    final NodeSearchActivity activity;

    // 构造方法
    SearchHandler(NodeSearchActivity activity) {
        this.activity = activity;
    }

    // 处理消息
    @Override
    public final void handleMessage(Message msg) {
        // 消息1：城市数据加载完成
        if (1 == msg.what) {
            // 清空并添加默认提示
            activity.cityList.clear();
            // The prompt takes index 0, so area i lands at index i + 1; CitySelectedListener and
            // SearchSubmitListener rely on this offset.
            activity.cityList.add("请选择所在城市");
            // 添加一级区域
            for (FstArea fstArea : activity.dataLoader.areaList.getFstAreas()) {
                activity.cityList.add(fstArea.getFstAreaNameCn());
            }
            // cityList is refilled in place, so an adapter built on this list shows the new
            // entries once notified.
            activity.cityAdapter.notifyDataSetChanged();
            // 加载成功后选中对应城市
            if (activity.dataLoader.selectSavedCity()) {
                try {
                    // cityIndex counts areas without the prompt, hence the + 1. A failing
                    // selection is only logged.
                    activity.citySpinner.setSelection(activity.dataLoader.cityIndex + 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // 消息2：城市数据加载失败
        if (2 == msg.what) {
            Toast.makeText(activity.context, "加载城市信息失败", Toast.LENGTH_SHORT).show();
        }
        // 关闭进度对话框
        if (null != activity.progressDialog) {
            activity.progressDialog.dismiss();
        }
    }
}
