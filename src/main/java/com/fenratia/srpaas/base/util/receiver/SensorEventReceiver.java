/*
 * Reports proximity changes as near or far to a static list of observers, and listens to the
 * sensor only while that list is not empty. Adding the first observer looks up the sensor and
 * registers the listener; removing the last one unregisters it. Both static methods are
 * synchronized on the class, and onSensorChanged copies the list under the same lock before
 * calling out.
 */
package com.fenratia.srpaas.base.util.receiver;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import org.fenratia.huijian.hd.basemodule.util.EnContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the proximity sensor, e.g. the phone held to the ear. It listens while at least one
 * observer is registered; without the sensor nothing is reported.
 */
public class SensorEventReceiver implements SensorEventListener {
    private static final List<SensorEventObserver> observers = new ArrayList<>();
    private static SensorEventReceiver receiver;

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Near means the reading is below the sensor's maximum range. For a sensor with range 5, a
        // reading of 0 is near and 5 is far.
        boolean isNear = event.values[0] < event.sensor.getMaximumRange();
        List<SensorEventObserver> copy;
        synchronized (SensorEventReceiver.class) {
            copy = new ArrayList<>(observers);
        }
        for (SensorEventObserver observer : copy) {
            observer.onSensorEvent(isNear);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public static synchronized void registerObserver(SensorEventObserver observer) {
        if (observer == null || observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        // Without a proximity sensor the observer is still kept but receiver stays null, so each
        // later registration repeats the lookup.
        if (receiver == null) {
            SensorManager sensorManager = (SensorManager) EnContext.get().getSystemService(Context.SENSOR_SERVICE);
            Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            if (sensor != null) {
                receiver = new SensorEventReceiver();
                sensorManager.registerListener(receiver, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    public static synchronized void removeRegisterObserver(SensorEventObserver observer) {
        observers.remove(observer);
        // The listener stops only when no observer is left.
        if (observers.isEmpty() && receiver != null) {
            SensorManager sensorManager = (SensorManager) EnContext.get().getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(receiver);
            receiver = null;
        }
    }
}
