/*
 * Holds one lock family entry: a family code, a family name and a device number. The constructor
 * sets all three together, each can be changed through its own setter, and no value is checked for
 * null or empty.
 */
package com.quavalia.common;

/**
 * 
	 * @Description: 门锁家庭项
 */

public class LockFamilyItem {
	private String fano; //家庭码
	private String faname; //家庭名
	private String deviceNo; //设备号
	public LockFamilyItem(String fano, String faname,String deviceNo){
		this.fano = fano;
		this.faname = faname;
		this.deviceNo=deviceNo;
	}
	
	public String getDeviceNo() {
	
		return deviceNo;
	}

	public void setDeviceNo( String deviceNo ) {
	
		this.deviceNo = deviceNo;
	}

	public String getFano() {
		return fano;
	}

	public void setFano(String fano) {
		this.fano = fano;
	}

	public String getFaname() {
		return faname;
	}

	public void setFaname(String faname) {
		this.faname = faname;
	}
	
}
