package com.fenratia.srpaas.base.util.receiver;

/** Told by SensorEventReceiver when something comes near the screen (true) or moves away (false). */
public class SensorEventObserver {

    public void onSensorEvent(boolean isNear) {
    }
}
