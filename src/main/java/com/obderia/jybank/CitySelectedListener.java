/*
 * Reacts to a city choice by showing it on the city button and rebuilding the district spinner
 * from that city's second-level areas. Index 0 of both cityList and districtList holds a prompt,
 * so spinner position p maps to area p - 1.
 */
package com.obderia.jybank;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * 城市下拉选中监听器（NodeSearchActivity）
 */
final class CitySelectedListener implements AdapterView.OnItemSelectedListener {
    final NodeSearchActivity activity;

    // 构造方法
    CitySelectedListener(NodeSearchActivity activity) {
        this.activity = activity;
    }

    // 条目选中回调
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        // 更新城市按钮文字
        activity.citySelectButton.setText(activity.cityList.get(position));
        activity.districtList.clear();
        activity.districtList.add("请选择所在区县");
        // index 0为提示项，将在list中顺移1位
        if (position > 0) {
            // 加载所选城市的区县列表
            for (SecArea secArea : activity.dataLoader.areaList.getFstAreas().get(position - 1).secAreas) {
                // For example, choosing position 2 loads the districts of getFstAreas().get(1);
                // this relies on SearchHandler having filled cityList in the same order as
                // getFstAreas().
                activity.districtList.add(secArea.getSecAreaNameCn());
            }
        }
        // 区县Adapter
        activity.districtAdapter = new ArrayAdapter<String>(activity.context, android.R.layout.simple_spinner_item,
                activity.districtList);
        // A new adapter is built on each selection, and setting it on districtSpinner replaces the
        // previous city's districts.
        activity.districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // 设置区县Spinner
        activity.districtSpinner.setAdapter(activity.districtAdapter);
    }

    // 无选中回调
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // 无选中时不处理
    }
}
