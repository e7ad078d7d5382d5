// Stand-in for the Baidu map SDK's com.baidu.mapapi.LocationListener (the SDK cannot be had):
// the callback that receives a location fix.
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {
	void onLocationChanged(Location location);
}
