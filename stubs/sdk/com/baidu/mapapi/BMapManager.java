// Stand-in for the Baidu map SDK's com.baidu.mapapi.BMapManager (the SDK cannot be had).
// It checks nothing and sends nothing anywhere; its location manager hands on to Android's own
// LocationManager, so the fixes are the host's.
package com.baidu.mapapi;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

public class BMapManager {
	private final Context context;
	private MKLocationManager locationManager;

	public BMapManager(Application application) {
		this.context = application;
	}

	public boolean init(String key, MKGeneralListener listener) {
		locationManager = new MKLocationManager(
				(LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
		return true;
	}

	public boolean start() {
		return locationManager != null;
	}

	public boolean stop() {
		return locationManager != null;
	}

	public void destroy() {
		locationManager = null;
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}
}
