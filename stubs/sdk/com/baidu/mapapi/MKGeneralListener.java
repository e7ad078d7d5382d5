// Stand-in for the Baidu map SDK's com.baidu.mapapi.MKGeneralListener (the SDK cannot be had):
// the callback for network and key-permission errors of the map manager.
package com.baidu.mapapi;

public interface MKGeneralListener {
	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}
