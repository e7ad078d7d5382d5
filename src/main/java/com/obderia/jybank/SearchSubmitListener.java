/*
 * Checks the search form and opens NodeSearchListActivity with the chosen area, business type and
 * address in a Bundle. A city must be chosen, and the district is optional. City and district
 * positions are offset by one because index 0 holds a prompt, so position p reads area p - 1 from
 * dataLoader.areaList.
 */
package com.obderia.jybank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 网点查询提交按钮监听器
 */
final class SearchSubmitListener implements View.OnClickListener {
    final NodeSearchActivity activity;

    // 构造方法
    SearchSubmitListener(NodeSearchActivity activity) {
        this.activity = activity;
    }

    // 提交查询，校验城市后跳转结果列表
    @Override
    public final void onClick(View v) {
        // 准备传送给查询结果页面的数据
        Bundle data = new Bundle();
        // 校验是否选择城市，没选城市则弹框提示
        if (activity.citySpinner.getSelectedItemPosition() > 0) {
            // 一级区域Id
            String fstAreaId = "";
            // 二级区域Id
            String distId = "";
            // 二级区域中文名
            String secAreaNameCn = "";
            // 二级区域英文名
            String secAreaNameEn = "";
            // 业务类型
            int businessType = 0;
            // 地址是否输入标识
            boolean infoFlag = false;

            int fstAreaPosition = activity.citySpinner.getSelectedItemPosition();
            // 取fstAreaId
            fstAreaId = activity.dataLoader.areaList.getFstAreas().get(fstAreaPosition - 1).getFstAreaId();
            // With no district chosen, secAreaNameId and both district names are sent as empty
            // strings.
            if (activity.districtSpinner.getSelectedItemPosition() > 0) {
                // 用户选择了具体一个二级区域，那么读取其他变量
                int districtPosition = activity.districtSpinner.getSelectedItemPosition();
                // Example: city position 3 and district position 2 read
                // getFstAreas().get(2).secAreas.get(1).
                distId = activity.dataLoader.areaList.getFstAreas().get(fstAreaPosition - 1).secAreas
                        .get(districtPosition - 1).getDistId();
                secAreaNameCn = activity.dataLoader.areaList.getFstAreas().get(fstAreaPosition - 1).secAreas
                        .get(districtPosition - 1).getSecAreaNameCn();
                secAreaNameEn = activity.dataLoader.areaList.getFstAreas().get(fstAreaPosition - 1).secAreas
                        .get(districtPosition - 1).getSecAreaNameEn();
            }

            // fstAreaId为一级区域Id，
            data.putString("FST_AREA", fstAreaId);
            data.putString("secAreaNameCn", secAreaNameCn);
            data.putString("secAreaNameEn", secAreaNameEn);
            // 业务类型
            businessType = activity.bankTypeSpinner.getSelectedItemPosition();
            // Unlike city and district, the business-type position is sent without subtracting 1,
            // so index 0 passes through as 0.
            data.putInt("businessType", businessType);
            // 地址是否输入信息
            infoFlag = false;
            // infoFlag is false on every submit, whatever the address field holds.
            data.putBoolean("infoFlag", infoFlag);
            // 二级区域Id，未选择区县时为空
            data.putString("secAreaNameId", distId);

            // URL编码brchaddr
            try {
                // The trimmed address is URL-encoded, so "No 5 Road" becomes "No+5+Road" because
                // URLEncoder turns spaces into +.
                data.putString("brchaddr",
                        URLEncoder.encode(activity.addressEdit.getText().toString().trim(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this catch is not expected to run; if
                // it did, brchaddr would be missing from the Bundle.
                e.printStackTrace();
            }

            // 跳转查询结果页面
            Intent intent = new Intent(activity, NodeSearchListActivity.class);
            intent.putExtras(data);
            activity.startActivity(intent);
        } else {
            // Position 0 means the prompt is still selected, so nothing is sent.
            Toast.makeText(activity, "请选择所在城市", Toast.LENGTH_SHORT).show();
        }
    }
}
