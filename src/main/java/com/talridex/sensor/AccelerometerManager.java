/*
 * Reads one accelerometer sample on demand through a lazily created singleton.
 * getAccelerometereData registers the singleton as a sensor listener, then blocks the calling
 * thread on the singleton's monitor until onSensorChanged copies the three axis values,
 * unregisters and calls notify. The same acceData array is returned to every caller, so each new
 * reading overwrites the values an earlier caller received. When the device lists no
 * accelerometer, the call returns null without registering.
 */
package com.talridex.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

/**
 * 加速度传感器数据采集
 * <p>
 * 1、单例模式,不提供注销方法，在应用中只能唯一的创建
 * 2、采集线程非线程安全的，故只提供单线程工作方式
 */
public final class AccelerometerManager implements SensorEventListener{

    /**
     * First accelerometer in SensorManager's list, or null when the list is empty; a null here
     * makes every data request return null.
     */
    private Sensor acceSensor;
    private static AccelerometerManager acceManager = null;
    private SensorManager sensorManger;
    private float[] acceData;
    /**
     * Cleared before each registration and set by onSensorChanged; the wait loop in
     * getAccelerometereData ends only once it is true.
     */
    private boolean isValidData;


    private AccelerometerManager(Context context) {
        sensorManger = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        List<Sensor> acceSensorList = sensorManger.getSensorList(Sensor.TYPE_ACCELEROMETER);
        if (null == acceSensorList || acceSensorList.isEmpty()) {
            acceSensor = null;
        } else {
            acceSensor = acceSensorList.get(0);
        }
        acceData = new float[3];
    }

    private static void doGetAccelerometerInfo(Context context) {
        // Clearing this first stops a flag left over from an earlier call from ending the new wait
        // at once.
        acceManager.isValidData = false;
        acceManager.sensorManger.registerListener(acceManager, acceManager.acceSensor, SensorManager.SENSOR_DELAY_UI);
    }

    public static float[] getAccelerometereData(Context context) {
        if (null == acceManager) {
            acceManager = new AccelerometerManager(context);
        }

        if (null == acceManager.acceSensor) {
            return null;
        }

        doGetAccelerometerInfo(context);

        // If the reading has already been delivered by this point, isValidData is true and the
        // wait is skipped; it is checked again under the lock, so a reading that comes in between
        // is not missed.
        if (!acceManager.isValidData) {
            synchronized (acceManager) {
                try {
                    while (!acceManager.isValidData) acceManager.wait();
                } catch (InterruptedException e) {
                    // On interrupt the wait ends early and acceData is returned as it stands,
                    // which is all zeros on a first call or else the previous reading.
                    e.printStackTrace();
                }
            }
        }

        return acceManager.acceData;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {}

    /**
     * Synchronized so that setting the flag and calling notify happen under the same monitor the
     * caller waits on.
     */
    @Override
    public final synchronized void onSensorChanged(SensorEvent event) {
        acceData[0] = event.values[0];
        acceData[1] = event.values[1];
        acceData[2] = event.values[2];
        // Unregistering on the first event means each registration delivers exactly one sample.
        sensorManger.unregisterListener(this);
        isValidData = true;
        notify();
    }

}
