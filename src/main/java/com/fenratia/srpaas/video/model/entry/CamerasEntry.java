/*
 * Plain holder that describes one camera by name, type, mode and device id, with toString joining
 * all four values into one line.
 */
package com.fenratia.srpaas.video.model.entry;

public class CamerasEntry {

	private String CameraName;//摄像头名称
	private int cameraType;//摄像头类型
	private int cameraMode;//摄像头模式
	private int devceId;

	public int getCameraMode() {
		return cameraMode;
	}
	public String getCameraName() {
		return CameraName;
	}
	public int getCameraType() {
		return cameraType;
	}
	public int getDevceId() {
		return devceId;
	}
	public void setCameraMode(int cameraMode) {
		this.cameraMode = cameraMode;
	}
	public void setCameraName(String cameraName) {
		CameraName = cameraName;
	}
	public void setCameraType(int cameraType) {
		this.cameraType = cameraType;
	}
	public void setDevceId(int devceId) {
		this.devceId = devceId;
	}

	@Override
	public String toString() {
		// A fresh instance prints "CamerasEntry: CameraName:null, cameraType:0, cameraMode:0,
		// devceId:0", because no field has an initialiser.
		return "CamerasEntry: CameraName:" + CameraName + ", cameraType:" + cameraType + ", cameraMode:" + cameraMode + ", devceId:" +devceId;
	}
}
