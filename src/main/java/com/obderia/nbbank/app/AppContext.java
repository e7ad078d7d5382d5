/*
 * Application subclass whose onCreate only runs the framework's own setup.
 */
package com.obderia.nbbank.app;

import android.app.Application;

public class AppContext extends Application {

	public AppContext(){}

	@Override
	public void onCreate() {
		super.onCreate();
	}

}
