/*
 * Mutable holder pairing a camera device id with a camera type; the no-argument constructor leaves
 * both at 0 until the setters fill them.
 */
package com.fenratia.srpaas.video.entry;

public class CameraVideoEntry {
    private int cameraDeviceId;
    private int cameraType;

    public CameraVideoEntry() {
    }

    public int getCameraDeviceId() {
        return cameraDeviceId;
    }

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraDeviceId(int cameraDeviceId) {
        this.cameraDeviceId = cameraDeviceId;
    }

    public void setCameraType(int cameraType) {
        this.cameraType = cameraType;
    }

    /**
     * Takes the type before the device id, which is the reverse of the field order.
     */
    public CameraVideoEntry(int cameraType, int cameraDeviceId) {
        this.cameraType = cameraType;
        this.cameraDeviceId = cameraDeviceId;
    }
}
