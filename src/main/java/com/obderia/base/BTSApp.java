package com.obderia.base;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import com.obderia.nbbank.config.ConfigResources;

/**
 * The application: the bank code, the list of open activities and the exit state.
 */
public class BTSApp extends Application {
	private static BTSApp instance;
	private static String bankCode = ConfigResources.getValue("bankCode");
	private static final List<Activity> activities = new ArrayList<Activity>();
	private static boolean exiting = false;
	private boolean initialized = false;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static BTSApp getInstance() {
		return instance;
	}

	public static String getBankCode() {
		return bankCode;
	}

	public static String getCode() {
		return getBankCode();
	}

	public static String getAppCode() {
		return getBankCode();
	}

	public static void addActivity(Activity activity) {
		activities.add(activity);
	}

	public static void finishAllActivities() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}

	public static void finishActivities() {
		finishAllActivities();
	}

	public void exitApp() {
		exiting = true;
		finishAllActivities();
	}

	public static void clearAppData() {
		SessionManager.getInstance().clear();
		activities.clear();
	}

	public static boolean shouldExit() {
		return exiting;
	}

	public static boolean shouldFinish() {
		return exiting;
	}

	// Launched: the main screen has run its one-time start-up (InitTask calls markLaunched())
	public static boolean isLaunched() {
		return instance != null && instance.initialized;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void markLaunched() {
		exiting = false;
		initialized = true;
	}

	// The device's last known fix, or null
	public Location getLocation() {
		LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
		Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	}
}
