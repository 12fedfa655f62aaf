/*
 * Mutable holder for one search result: ten fields, all strings except the int issfz, each with a
 * getter and setter. Instances are built through constructors taking zero, one, eight or nine
 * arguments.
 */
package com.quavalia.util;

public class SearchResultObj {
	private String no;
	private String name;
	private String pinYinName;
	private String proname;
	private String quyuname;
	private String cityname;
	private String streetname;
	private String streetcode;
	/**
	 * No constructor sets issfz, so it stays 0 until setIssfz is called.
	 */
	private int issfz;
	private String ext;

	public int getIssfz() {
		return issfz;
	}

	public void setIssfz(int issfz) {
		this.issfz = issfz;
	}

	public String getProname() {
		return proname;
	}

	public void setProname(String proname) {
		this.proname = proname;
	}

	public String getQuyuname() {
		return quyuname;
	}

	public void setQuyuname(String quyuname) {
		this.quyuname = quyuname;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}

	public String getStreetname() {
		return streetname;
	}

	public void setStreetname(String streetname) {
		this.streetname = streetname;
	}

	public String getStreetcode() {
		return streetcode;
	}

	public void setStreetcode(String streetcode) {
		this.streetcode = streetcode;
	}

	public SearchResultObj() {

	}

	/**
	 * Leaves pinYinName null. ext comes third in the parameter list, before the location fields.
	 */
	public SearchResultObj(String no, String name, String ext, String proname, String quyuname, String cityname, String streetname, String streetcode) {
		this.no = no;
		this.name = name;
		this.ext = ext;
		this.proname = proname;
		this.quyuname = quyuname;
		this.cityname = cityname;
		this.streetname = streetname;
		this.streetcode = streetcode;

	}

	public String getNo() {
		return no;
	}

	public void setNo(String no) {
		this.no = no;
	}

	public String getExt() {
		return ext;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	/**
	 * Sets only name; every other field starts null and issfz starts at 0.
	 */
	public SearchResultObj(String name) {
		this.name = name;
	}

	/**
	 * Same as the eight-argument constructor, plus pinYinName passed fourth, between ext and
	 * proname. All parameters except pinYinName are strings in matching order, so swapped
	 * arguments still compile.
	 */
	public SearchResultObj(String no, String name, String ext, String pinYinName, String proname, String quyuname, String cityname, String streetname, String streetcode) {
		this.no = no;
		this.name = name;
		this.ext = ext;
		this.pinYinName = pinYinName;
		this.proname = proname;
		this.quyuname = quyuname;
		this.cityname = cityname;
		this.streetname = streetname;
		this.streetcode = streetcode;

	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPinYinName() {
		return pinYinName;
	}

	public void setPinYinName(String pinYinName) {
		this.pinYinName = pinYinName;
	}

}
