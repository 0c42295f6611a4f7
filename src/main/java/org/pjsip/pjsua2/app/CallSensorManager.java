/*
 * Listens to the default proximity sensor and turns its readings into one acquired-or-released
 * state that it reports to a ProximityDirector. startTracking registers the listener, each sensor
 * event either acquires or releases, and stopTracking unregisters and then releases. Because
 * mAcquired guards both directions, the director is told true and false in turn and never the same
 * value twice in a row.
 */
package org.pjsip.pjsua2.app;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Follows the proximity sensor during a call: when the phone comes near the face (and the screen
 * wants it), the director is told to take the proximity wake lock, and to drop it when it moves
 * away again.
 */
public class CallSensorManager implements SensorEventListener {

    public interface ProximityDirector {
        void onProximityTrackingChanged(boolean acquired);

        boolean shouldActivateProximity();
    }

    private final SensorManager mSensorManager;
    private final Sensor mProximity;
    private final ProximityDirector mDirector;
    private boolean mAcquired;

    public CallSensorManager(Context context, ProximityDirector director) {
        mDirector = director;
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Either may be null when the device lacks the service or the sensor, and startTracking
        // then registers nothing.
        mProximity = mSensorManager == null ? null : mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    public void startTracking() {
        if (mProximity != null) {
            mSensorManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stopTracking() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        release();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A reading counts as near when it is below the sensor's maximum range capped at 5. For a
        // sensor whose maximum is 1, a reading of 0 is near and 1 is not; for a maximum of 8,
        // anything under 5 is near.
        boolean near = event.values[0] < Math.min(event.sensor.getMaximumRange(), 5f);
        // When the director declines, an earlier acquisition is released even while the phone
        // stays near.
        if (near && mDirector.shouldActivateProximity()) {
            if (!mAcquired) {
                mAcquired = true;
                mDirector.onProximityTrackingChanged(true);
            }
        } else {
            release();
        }
    }

    private void release() {
        if (mAcquired) {
            mAcquired = false;
            mDirector.onProximityTrackingChanged(false);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
