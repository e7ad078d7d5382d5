/*
 * Fetches a single location fix for a native caller and reports either success or failure through
 * native callbacks. requestPosition stores the two notification ids, replaces the timeout timer
 * task and picks the network provider if enabled, else GPS, else reports failure at once.
 * getLocation registers one shared listener instance for updates on LooperThread's looper and
 * starts a 30-second timer. The first fix cancels the timer, reports the position and unregisters
 * the listener, while two timer ticks without a fix report a timeout.
 */
package com.talridex.device;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.talridex.activity.LaunchActivity;
import com.talridex.base.LooperThread;

import java.util.Timer;
import java.util.TimerTask;

/**
* <p>
* 该类实现应用位置信息的管理。
* </p>
* 
*/
public final class PositionManager implements LocationListener {
	
	
	/**
	 * Reported when neither the network nor the GPS provider is enabled.
	 */
	private static final int PERMISSION_DENIED = 0;
	private static final int UNAVAILABLE = 1;
	/**
	 * Reported by the timer task after its second tick.
	 */
	private static final int TIMEOUT = 2;
	
	static PositionManager positionManagerForGPS = null;
	
	private static TimerTask task;
	static Timer timer;


	
	private static int GPSPositionTime = 0;
	
	/**
	 * Shared count of timer ticks and GPS requests. It is reset to 0 only by a fix or by a
	 * timeout.
	 */
	static int times=0;
	
	private static int successNotify;
	static int failNotify;
	
	private static String provider;
	static LocationManager locationManager;
	public static native void positionSuccessNotify(int notify, long timeStamp,
			float accuracy, double altitude, double latitude, double longitude);
	
	public static native void positionFailNotify(int notify,int errorCode, String errorInfo);
	
	/**
	* <p>
	* 根据类型请求位置更新：0为网络定位，其他为GPS定位
	* </p>
	*/
	private static void getLocation(int type){

		if( locationManager == null){
			locationManager = (LocationManager)LaunchActivity.getInstance().getSystemService(Context.LOCATION_SERVICE);
		}else{
			// Drops the listener's earlier registration before requesting updates again.
			locationManager.removeUpdates(positionManagerForGPS);
		}
		if(positionManagerForGPS == null){
			positionManagerForGPS = new PositionManager();
		}
		
		
			if(type==0){
				// Updates arrive at most every 2000 ms with no minimum distance.
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 2000, 0, positionManagerForGPS,LooperThread.getLooper());
			}else{
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, positionManagerForGPS,LooperThread.getLooper());
					// On the GPS path the count starts one ahead, so from 0 the first tick at 30 s
					// already reaches 2 and times out. On the network path the first tick brings
					// the count to 1 and switches to GPS, and the timeout comes at 60 s.
					times++;
					
			}
			// Schedules the task built by requestPosition, so that task has to be assigned before
			// getLocation runs.
			if(timer==null){
				// 30秒后开始，每30秒检查一次超时
				timer =new Timer();	
				timer.schedule(task, 1000*30, 1000*30);
				
			}

	}

	public static void requestPosition(int success,int fail) {
		
		successNotify = success;
		failNotify = fail;
		
		// Clearing the timer here makes getLocation create a new one for this request.
		if (timer!= null) {
			timer.cancel();
			timer =null;
		}
		if (task!= null) {
			task.cancel();
			task=null;
		}
		task =new TimerTask() {
			@Override
			public final void run() {
					++times;
					
					if(times>=2){
							timer.cancel();
							timer =null;
							times=0;
							locationManager.removeUpdates(positionManagerForGPS);
							positionFailNotify(failNotify, TIMEOUT,"超时");
					}else{
							locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 0, positionManagerForGPS,LooperThread.getLooper());
					}
			}
			
		};
		LocationManager systemService = (LocationManager) LaunchActivity.getInstance().getSystemService(Context.LOCATION_SERVICE);
		if (systemService.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			
			getLocation(0);
			
		} else if (systemService.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			
			getLocation(1);
	        
		} else {
			// No updates are requested on this path.
			positionFailNotify(failNotify, PERMISSION_DENIED, "GPS未打开");

		}
			
	}
	@Override
	public final void onLocationChanged(Location location) {
			if (location != null) {
				// A fix ends the request: the timer stops and the listener is unregistered, so
				// each request reports at most one position.
				timer.cancel();
				times=0;
				positionSuccessNotify(successNotify,location.getTime(),location.getAccuracy(),location.getAltitude(),location.getLatitude(),location.getLongitude());
				locationManager.removeUpdates(this);
				}
	}
	
	@Override
	public final void onProviderDisabled(String provider) {
		// No failure is reported here, and the pending timer can still time out.
		locationManager.removeUpdates(this);
	}
	
	@Override
	public final void onProviderEnabled(String provider) {
		
	}
	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
	
	
}
