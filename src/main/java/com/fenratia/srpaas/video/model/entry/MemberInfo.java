/*
 * Serializable description of one member: ids, name, type codes, flags for presence, role, mute,
 * raised hand and camera, a device info list, a display order and a chat time. Almost every member
 * is a plain accessor. compareTo orders members by the optional Integer order so that lists can be
 * sorted, and it treats a missing order as equal to anything. isPreside, isSpeaking, isShare,
 * isRead and isCameraDevice start false, cameraVideoId starts at 0, and order starts as null.
 */
package com.fenratia.srpaas.video.model.entry;

import java.io.Serializable;
import java.util.List;

import org.fenratia.srpaas.entry.SRDeviceInfo;

public class MemberInfo implements Serializable,Comparable<MemberInfo>{
    /**
     * A fixed serialVersionUID keeps serialized instances readable after the class is recompiled,
     * as long as its fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    
	private int suid;
	private String tername;
	private int termType;
	private int termid;
	private int specialtype;
	/**
	 * isSelf and isOnline have no initialiser, so they also start false, like the flags that are
	 * initialised explicitly.
	 */
	private boolean isSelf;
	private boolean isPreside = false;// 是否是主持人
	private boolean isSpeaking = false; // 是否正在说话
	private boolean isShare = false;
	private boolean isOnline; // 是否在线
	private boolean isRead = false;
	private int audioDeviceState;
	/**
	 * devinfos is public and is also exposed through getDevinfos/setDevinfos. The list is stored
	 * by reference, not copied.
	 */
	public List<SRDeviceInfo> devinfos;
	private int cameraVideoId = 0;
	private int state;
	private int usertype;

	private int std_termtype;
	private boolean iscamera_on;//如果该终端是摄像头 显示是否开启
	private boolean ismuted;//声音是否开启静音
	private boolean ishandup;//手是否举起
	private int fromtype;//该源的数据类型
	private int deviceType;//音视频/电视墙/mcu/直播源/摄像头
	private boolean isCameraDevice = false;//判断在音视频中的设备是否是摄像头设备


	/**
	 * The order is a boxed Integer so that an unset order can be null, which compareTo handles as
	 * a special case.
	 */
	private Integer order;
	private String chatTime;
	private int producttype;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public boolean isIshandup() {
		return ishandup;
	}

	public void setIshandup(boolean ishandup) {
		this.ishandup = ishandup;
	}

	public String getChatTime() {
		return chatTime;
	}

	public void setChatTime(String chatTime) {
		this.chatTime = chatTime;
	}

	public int getFromtype() {
		return fromtype;
	}

	/**
	 * The boolean getters keep the "is" prefix of their fields, which gives names such as
	 * isIscamera_on and isIsmuted.
	 */
	public boolean isIscamera_on() {
		return iscamera_on;
	}

	public boolean isIsmuted() {
		return ismuted;
	}
	public void setFromtype(int fromtype) {
		this.fromtype = fromtype;
	}
	public void setIscamera_on(boolean iscamera_on) {
		this.iscamera_on = iscamera_on;
	}
	public void setIsmuted(boolean ismuted) {
		this.ismuted = ismuted;
	}
	public int getStd_termtype() {
		return std_termtype;
	}
	public void setStd_termtype(int std_termtype) {
		this.std_termtype = std_termtype;
	}

	public int getDeviceType() {
		return deviceType;
	}

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

	public int getCameraVideoId() {
		return cameraVideoId;
	}

	public boolean isCameraDevice() {
		return isCameraDevice;
	}

	public void setCameraDevice(boolean cameraDevice) {
		isCameraDevice = cameraDevice;
	}

	public void setCameraVideoId(int cameraVideoId) {
		this.cameraVideoId = cameraVideoId;
	}

	public int getAudioDeviceState() {
		return audioDeviceState;
	}
	public void setAudioDeviceState(int audioDeviceState) {
		this.audioDeviceState = audioDeviceState;
	}
	public List<SRDeviceInfo> getDevinfos() {
		return devinfos;
	}
	public void setDevinfos(List<SRDeviceInfo> devinfos) {
		this.devinfos = devinfos;
	}
	public boolean isOnline() {
		return isOnline;
	}

	public int getSpecialtype() {
		return specialtype;
	}

	public void setSpecialtype(int specialtype) {
		this.specialtype = specialtype;
	}
	public int getSuid() {
		return suid;
	}

	public boolean isShare() {
		return isShare;
	}

	public void setShare(boolean isShare) {
		this.isShare = isShare;
	}

	public int getTermType() {
		return termType;
	}

	public void setTermType(int termType) {
		this.termType = termType;
	}

	public String getTername() {
		return tername;
	}

	public boolean isSpeaking() {
		return isSpeaking;
	}

	public void setSpeaking(boolean isSpeaking) {
		this.isSpeaking = isSpeaking;
	}

	public void setOnline(boolean isOnline) {
		this.isOnline = isOnline;
	}

	public void setSuid(int suid) {
		this.suid = suid;
	}

	public void setTername(String tername) {
		this.tername = tername;
	}

	public int getTermid() {
		return termid;
	}

	public void setTermid(int termid) {
		this.termid = termid;
	}

	public boolean isSelf() {
		return isSelf;
	}

	public void setSelf(boolean isSelf) {
		this.isSelf = isSelf;
	}

	public boolean isPreside() {
		return isPreside;
	}

	public void setPreside(boolean isPreside) {
		this.isPreside = isPreside;
	}

	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	@Override
	public int compareTo(MemberInfo another) {
		// A null argument compares as equal and returns 0 instead of throwing.
		if(another!=null){
			// If either order is null the result is 0, so a member without an order sorts neither
			// before nor after any other member. For example, orders 3 and null compare as 0.
			if(this.getOrder()==null){
				return 0;
			}
			if(another.getOrder()==null){
				return  0;
			}
			// When both orders are set, the comparison goes to Integer.compareTo and gives
			// ascending order. For example, 5 against 2 returns a positive value, so the member
			// with order 2 sorts first.
			return this.getOrder().compareTo(another.getOrder());
		}
		return 0;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	/**
	 * 0表示直属用户
	 * 1表示虚拟用户
	 */
	public int getUsertype() {
		return usertype;
	}

	/**
	 *
	 * @param usertype
	 * 0表示直属用户
	 * 1表示虚拟用户
	 */
	public void setUsertype(int usertype) {
		this.usertype = usertype;
	}

	public int getProducttype() {
		return producttype;
	}

	public void setProducttype(int producttype) {
		this.producttype = producttype;
	}
}
