/*
 * Stores each non-null location fix, longitude in lastPosX and latitude in lastPosY, then calls
 * resetAndLoad. Those fields are static, so every NodeListActivity shares the newest fix.
 */
package com.obderia.jybank;

import android.location.Location;

import com.baidu.mapapi.LocationListener;

/**
 * 定位更新回调监听器（NodeListActivity）
 */
final class NodeListLocationListener implements LocationListener {
    // 定位变化时更新经纬度并重新加载列表
    final NodeListActivity activity;

    // 构造方法
    NodeListLocationListener(NodeListActivity activity) {
        this.activity = activity;
    }

    // 定位变更回调
    @Override
    public final void onLocationChanged(Location location) {
        if (null != location) {
            NodeListActivity.lastPosX = String.valueOf(location.getLongitude());
            NodeListActivity.lastPosY = String.valueOf(location.getLatitude());
            // 重置并加载网点列表
            activity.resetAndLoad();
        }
    }
}
