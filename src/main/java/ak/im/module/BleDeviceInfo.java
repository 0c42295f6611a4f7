/*
 * Keeps descriptive strings for a Bluetooth device together with a rolling window of at most three
 * battery readings, and reports their average. Only the methods that touch the battery list are
 * synchronized on the instance. The other fields have plain getters and setters with no locking.
 */
package ak.im.module;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储蓝牙设备详细信息，包括电池电量，厂商，设备序列号等
 *
 */
public class BleDeviceInfo {

    //电池电量
    private List<Short> batteryLevels;
    //生产商
    private String manufacturerName;
    //型号
    private String modelNumber;
    //序列号
    private String serialNumber;
    //硬件版本
    private String hardwareRevision;
    //固件信息
    private String firmwareRevision;
    //软件版本
    private String softwareRevision;
    //系统名
    private String systemId;
    //电池容量
    private String capacity;
    //是否在位
    private boolean isReign;

    /**
     * The battery list starts empty, so getBatteryLevel returns -1 until the first
     * addBatteryLevel. Every string starts as "" and the in-position flag starts as false.
     */
    public BleDeviceInfo() {
        batteryLevels =  new ArrayList<>();
        this.manufacturerName="";
    	this.modelNumber="";
    	this.serialNumber="";
    	this.hardwareRevision="";
    	this.firmwareRevision="";
    	this.softwareRevision="";
    	this.systemId="";
    	this.capacity="";
    	this.isReign=false;
    }

    /**
     * 获取电池电量
     * @return 缓存电量的平均值，没有数据则返回-1
     */
    public synchronized short getBatteryLevel() {
        // Returns the integer average of the stored readings, rounded down. For example, 80, 81
        // and 83 sum to 244, and 244 / 3 gives 81. getBatteryLevelCount takes the same lock, which
        // Java allows because the lock is reentrant.
        int size = getBatteryLevelCount();
        short sum = 0;
        if (size != 0) {
            for (int i = 0; i < size; i++) {
                sum += batteryLevels.get(i);
            }
            return (short) (sum / size);
        }
        return -1;
    }

    public synchronized void addBatteryLevel(short level) {
        // Keeps only the three newest readings by dropping the oldest at index 0. For example,
        // [70, 72, 74] plus 76 becomes [72, 74, 76].
        if (batteryLevels.size() == 3) {
            batteryLevels.remove(0);
        }
        batteryLevels.add(level);
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    public void setHardwareRevision(String hardwareRevision) {
        this.hardwareRevision = hardwareRevision;
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    public void setFirmwareRevision(String firmwareRevision) {
        this.firmwareRevision = firmwareRevision;
    }

    public String getSoftwareRevision() {
        return softwareRevision;
    }

    public void setSoftwareRevision(String softwareRevision) {
        this.softwareRevision = softwareRevision;
    }

    public String getSystemId() {
        return systemId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public boolean isReign() {
        return isReign;
    }

    public void setReign(boolean reign) {
        isReign = reign;
    }

    public synchronized void clearBatteryLevel() {
        // After this, getBatteryLevel returns -1 until a new reading arrives.
        batteryLevels.clear();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The battery value comes from getBatteryLevel, so it shows the average, or -1 when the
        // list is empty, and it takes the instance lock.
        sb.append(" 电量 :").append(getBatteryLevel()).
           append(" 固件版本:").append(getFirmwareRevision()).
           append(" 硬件版本:").append(getHardwareRevision()).
           append(" 厂商:").append(getManufacturerName()).
           append(" 型号:").append(getModelNumber()).
           append(" 序列号:").append(getSerialNumber()).
           append(" 软件版本:").append(getSoftwareRevision()).
           append(" 设备名:").append(getSystemId()).
           append(" 是否在位: ").append(isReign()?"在位":"不在位");
        return sb.toString();
    }

    public synchronized int getBatteryLevelCount() {
        // Synchronized, so the size matches what getBatteryLevel reads while holding the same
        // lock.
        return batteryLevels.size();
    }
}
