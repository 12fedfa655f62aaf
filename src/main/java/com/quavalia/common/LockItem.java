/*
 * Holds one door lock entry: its device number, device name and type. They are set by the
 * constructor and can be changed through the setters.
 */
package com.quavalia.common;

/**
 * 
	 * @Description: 门锁项
 */

public class LockItem {
	private String deviceNo; //设备号
	private String deviceName; //设备名
	private String type; //类型
	/**
	 * All three values are stored as given. None is checked for null or empty here.
	 */
	public LockItem(String deviceNo, String deviceName,String type){
		this.deviceNo = deviceNo;
		this.deviceName = deviceName;
		this.type=type;
	}
	
	public String getDeviceNo() {
		return deviceNo;
	}

	public void setDeviceNo(String deviceNo) {
		this.deviceNo = deviceNo;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
}
