// Stand-in for the Baidu map SDK's com.baidu.mapapi.MKLocationManager (the SDK cannot be had).
// It hands each request on to Android's LocationManager (every enabled provider but the passive
// one, which relays the others' fixes) and passes each of the host's fixes once, the last known
// one first, to the Baidu-style listener. Nothing is sent anywhere.
package com.baidu.mapapi;

import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class MKLocationManager {
	private final android.location.LocationManager manager;
	private final Map<LocationListener, android.location.LocationListener> registered =
			new HashMap<LocationListener, android.location.LocationListener>();

	MKLocationManager(android.location.LocationManager manager) {
		this.manager = manager;
	}

	public void requestLocationUpdates(final LocationListener listener) {
		if (listener == null || manager == null || registered.containsKey(listener)) {
			return;
		}
		android.location.LocationListener bridge = new android.location.LocationListener() {
			public void onLocationChanged(Location location) {
				listener.onLocationChanged(location);
			}

			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			public void onProviderEnabled(String provider) {
			}

			public void onProviderDisabled(String provider) {
			}
		};
		registered.put(listener, bridge);
		Location last = null;
		for (String provider : manager.getProviders(true)) {
			try {
				if (!android.location.LocationManager.PASSIVE_PROVIDER.equals(provider)) {
					manager.requestLocationUpdates(provider, 5000L, 0f, bridge, Looper.getMainLooper());
				}
				Location l = manager.getLastKnownLocation(provider);
				if (l != null && (last == null || l.getTime() > last.getTime())) {
					last = l;
				}
			} catch (SecurityException e) {
				// no location permission: no fixes
			}
		}
		if (last != null) {
			listener.onLocationChanged(last);
		}
	}

	public void removeUpdates(LocationListener listener) {
		android.location.LocationListener bridge = registered.remove(listener);
		if (bridge != null) {
			manager.removeUpdates(bridge);
		}
	}
}
