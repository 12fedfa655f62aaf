/*
 * Holds one record as a mutable set of values: the only constructor copies each argument into its
 * field by position, and each field is then read or replaced through its own getter and setter,
 * with no checks, conversions or derived values anywhere. Every object field, the two lists
 * included, is stored by reference, so a list passed in or returned is the same object the caller
 * holds. The path, time, section, indexid, headerid and headername group sits apart from the
 * xcmdxq_ values and has the same accessor names as in the other item classes here.
 */
package com.quavalia.aka.typegriditem;

import java.util.List;

public class XcmdxqGridItem {
	/**
	 * Each default written here is overwritten, since the single constructor assigns every field;
	 * a null only remains when the caller passes null.
	 */
	private String xcmdxq_shopCode=null;
	private String xcmdxq_shopName=null;
	private String xcmdxq_address=null;
	private String xcmdxq_startTime=null;
	private String xcmdxq_endTime=null;
	private String xcmdxq_openTimeStart=null;
	private String xcmdxq_openTimeEnd=null;
	/**
	 * xcmdxq_isStatus and xcmdxq_isOpen are Strings, not booleans, so readers must compare their
	 * text.
	 */
	private String xcmdxq_isStatus=null;
	private String xcmdxq_doorPhotoUrl=null;
	
	/**
	 * Coordinates are plain doubles stored as given; a 0 passed in cannot be told apart from a
	 * missing position by anything here.
	 */
	private double xcmdxq_longitude=0;
	private double	xcmdxq_latitude=0;
	private String xcmdxq_score=null;
	private int xcmdxq_totalNum=0;
	private String xcmdxq_distance=null;// 距离
	/**
	 * Kept apart from the String xcmdxq_distance; nothing here keeps the two in step, so updating
	 * one leaves the other as it was.
	 */
	private double xcmdxq_distanced = 0;
	private String xcmdxq_isOpen=null;
	
	private String xcmdxq_chain=null;
	private String xcmdxq_rating=null;//等级
	private String xcmdxq_telephone=null;// 电话
	
	private String xcmdxq_proNumber=null;// 省编号
	private String xcmdxq_proName=null;// 省名称
	private String xcmdxq_cityNumber=null;// 市编号
	private String xcmdxq_cityName=null;// 市名称
	
	
	//图片和服务
	private List<CarimglistGridItem> xcmdxq_imgList=null;
	/**
	 * Both lists may be null; nothing here replaces null with an empty list, and the stored
	 * reference is the caller's own list, not a copy.
	 */
	private List<CarserviceGridItem> xcmdxq_serviceList=null;
	
	//复选框
	private boolean xcmdxq_ischeck=false;

	private String path;
	private String time;
	private int section;
	
	private int indexid;
	private int headerid;
	private String headername;

	/**
	 * Takes 32 arguments in a fixed order that starts with the six grouping fields and then
	 * follows the field declarations; many neighbouring parameters are Strings, so swapping two,
	 * for example xcmdxq_shopName and xcmdxq_shopCode, still compiles and silently stores each in
	 * the other's field.
	 */
	public XcmdxqGridItem(String path, String time, int section, int indexid,
			int headerid, String headername,String xcmdxq_shopCode,
			String xcmdxq_shopName, String xcmdxq_address,
			String xcmdxq_startTime, String xcmdxq_endTime,
			String xcmdxq_openTimeStart, String xcmdxq_openTimeEnd,
			String xcmdxq_isStatus, String xcmdxq_doorPhotoUrl,
			double xcmdxq_longitude, double xcmdxq_latitude,
			String xcmdxq_score, int xcmdxq_totalNum,String xcmdxq_distance,
			double xcmdxq_distanced, String xcmdxq_isOpen, String xcmdxq_chain,String xcmdxq_rating,
			String xcmdxq_telephone, String xcmdxq_proNumber,
			String xcmdxq_proName, String xcmdxq_cityNumber,
			String xcmdxq_cityName, List<CarimglistGridItem> xcmdxq_imgList,
			List<CarserviceGridItem> xcmdxq_serviceList,boolean xcmdxq_ischeck) {
		super();
		this.path = path;
		this.time = time;
		this.section = section;
		this.indexid = indexid;
		this.headerid = headerid;
		this.headername = headername;
		this.xcmdxq_shopCode = xcmdxq_shopCode;
		this.xcmdxq_shopName = xcmdxq_shopName;
		this.xcmdxq_address = xcmdxq_address;
		this.xcmdxq_startTime = xcmdxq_startTime;
		this.xcmdxq_endTime = xcmdxq_endTime;
		this.xcmdxq_openTimeStart = xcmdxq_openTimeStart;
		this.xcmdxq_openTimeEnd = xcmdxq_openTimeEnd;
		this.xcmdxq_isStatus = xcmdxq_isStatus;
		this.xcmdxq_doorPhotoUrl = xcmdxq_doorPhotoUrl;
		this.xcmdxq_longitude = xcmdxq_longitude;
		this.xcmdxq_latitude = xcmdxq_latitude;
		this.xcmdxq_score = xcmdxq_score;
		this.xcmdxq_totalNum = xcmdxq_totalNum;
		this.xcmdxq_distance = xcmdxq_distance;
		this.xcmdxq_distanced = xcmdxq_distanced;
		this.xcmdxq_isOpen = xcmdxq_isOpen;
		this.xcmdxq_chain = xcmdxq_chain;
		this.xcmdxq_rating = xcmdxq_rating;
		this.xcmdxq_telephone = xcmdxq_telephone;
		this.xcmdxq_proNumber = xcmdxq_proNumber;
		this.xcmdxq_proName = xcmdxq_proName;
		this.xcmdxq_cityNumber = xcmdxq_cityNumber;
		this.xcmdxq_cityName = xcmdxq_cityName;
		this.xcmdxq_imgList = xcmdxq_imgList;
		this.xcmdxq_serviceList = xcmdxq_serviceList;
		this.xcmdxq_ischeck = xcmdxq_ischeck;
	}
	/**
	 * Holds the checked state passed in or last set; nothing here toggles it on its own.
	 */
	public boolean getxcmdxq_ischeck() {
		return xcmdxq_ischeck;
	}
	public void setxcmdxq_ischeck(boolean xcmdxq_ischeck) {
		this.xcmdxq_ischeck = xcmdxq_ischeck;
	}
	public String getxcmdxq_cityName() {
		return xcmdxq_cityName;
	}
	public void setxcmdxq_cityName(String xcmdxq_cityName) {
		this.xcmdxq_cityName = xcmdxq_cityName;
	}
	public String getxcmdxq_cityNumber() {
		return xcmdxq_cityNumber;
	}
	public void setxcmdxq_cityNumber(String xcmdxq_cityNumber) {
		this.xcmdxq_cityNumber = xcmdxq_cityNumber;
	}
	public String getxcmdxq_proName() {
		return xcmdxq_proName;
	}
	public void setxcmdxq_proName(String xcmdxq_proName) {
		this.xcmdxq_proName = xcmdxq_proName;
	}
	public String getxcmdxq_proNumber() {
		return xcmdxq_proNumber;
	}
	public void setxcmdxq_proNumber(String xcmdxq_proNumber) {
		this.xcmdxq_proNumber = xcmdxq_proNumber;
	}
	public String getxcmdxq_telephone() {
		return xcmdxq_telephone;
	}
	public void setxcmdxq_telephone(String xcmdxq_telephone) {
		this.xcmdxq_telephone = xcmdxq_telephone;
	}
	public String getxcmdxq_rating() {
		return xcmdxq_rating;
	}
	public void setxcmdxq_rating(String xcmdxq_rating) {
		this.xcmdxq_rating = xcmdxq_rating;
	}
	/**
	 * Returns the stored list itself, so adding to or removing from the result changes this item.
	 */
	public List<CarimglistGridItem> getxcmdxq_imgList() {
		return xcmdxq_imgList;
	}
	public void setxcmdxq_imgList(List<CarimglistGridItem> xcmdxq_imgList) {
		this.xcmdxq_imgList = xcmdxq_imgList;
	}
	public List<CarserviceGridItem> getxcmdxq_serviceList() {
		return xcmdxq_serviceList;
	}
	public void setxcmdxq_serviceList(List<CarserviceGridItem> xcmdxq_serviceList) {
		this.xcmdxq_serviceList = xcmdxq_serviceList;
	}
	public String getxcmdxq_chain() {
		return xcmdxq_chain;
	}
	public void setxcmdxq_chain(String xcmdxq_chain) {
		this.xcmdxq_chain = xcmdxq_chain;
	}
	public String getxcmdxq_isOpen() {
		return xcmdxq_isOpen;
	}
	public void setxcmdxq_isOpen(String xcmdxq_isOpen) {
		this.xcmdxq_isOpen = xcmdxq_isOpen;
	}
	/**
	 * Returns the numeric distance, which only the double overload of setxcmdxq_distance writes.
	 */
	public double getxcmdxq_distanced() {
		return xcmdxq_distanced;
	}
	/**
	 * This overload takes a double and writes xcmdxq_distanced, while the String overload below
	 * writes xcmdxq_distance; Java picks by argument type, so setxcmdxq_distance(1.5) and
	 * setxcmdxq_distance("1.5") update different fields, and an int such as 3 widens to double and
	 * lands here.
	 */
	public void setxcmdxq_distance(double xcmdxq_distanced) {
		this.xcmdxq_distanced = xcmdxq_distanced;
	}
	public String getxcmdxq_distance() {
		return xcmdxq_distance;
	}
	public void setxcmdxq_distance(String xcmdxq_distance) {
		this.xcmdxq_distance = xcmdxq_distance;
	}
	public int getxcmdxq_totalNum() {
		return xcmdxq_totalNum;
	}
	public void setxcmdxq_totalNum(int xcmdxq_totalNum) {
		this.xcmdxq_totalNum = xcmdxq_totalNum;
	}
	public String getxcmdxq_score() {
		return xcmdxq_score;
	}
	public void setxcmdxq_score(String xcmdxq_score) {
		this.xcmdxq_score = xcmdxq_score;
	}
	public double getxcmdxq_latitude() {
		return xcmdxq_latitude;
	}
	public void setxcmdxq_latitude(double xcmdxq_latitude) {
		this.xcmdxq_latitude = xcmdxq_latitude;
	}
	public double getxcmdxq_longitude() {
		return xcmdxq_longitude;
	}
	public void setxcmdxq_longitude(double xcmdxq_longitude) {
		this.xcmdxq_longitude = xcmdxq_longitude;
	}
	public String getxcmdxq_doorPhotoUrl() {
		return xcmdxq_doorPhotoUrl;
	}
	public void setxcmdxq_doorPhotoUrl(String xcmdxq_doorPhotoUrl) {
		this.xcmdxq_doorPhotoUrl = xcmdxq_doorPhotoUrl;
	}
	public String getxcmdxq_isStatus() {
		return xcmdxq_isStatus;
	}
	public void setxcmdxq_isStatus(String xcmdxq_isStatus) {
		this.xcmdxq_isStatus = xcmdxq_isStatus;
	}
	public String getxcmdxq_openTimeEnd() {
		return xcmdxq_openTimeEnd;
	}
	public void setxcmdxq_openTimeEnd(String xcmdxq_openTimeEnd) {
		this.xcmdxq_openTimeEnd = xcmdxq_openTimeEnd;
	}
	public String getxcmdxq_openTimeStart() {
		return xcmdxq_openTimeStart;
	}
	public void setxcmdxq_openTimeStart(String xcmdxq_openTimeStart) {
		this.xcmdxq_openTimeStart = xcmdxq_openTimeStart;
	}
	public String getxcmdxq_endTime() {
		return xcmdxq_endTime;
	}
	public void setxcmdxq_endTime(String xcmdxq_endTime) {
		this.xcmdxq_endTime = xcmdxq_endTime;
	}
	public String getxcmdxq_startTime() {
		return xcmdxq_startTime;
	}
	public void setxcmdxq_startTime(String xcmdxq_startTime) {
		this.xcmdxq_startTime = xcmdxq_startTime;
	}
	public String getxcmdxq_address() {
		return xcmdxq_address;
	}
	public void setxcmdxq_address(String xcmdxq_address) {
		this.xcmdxq_address = xcmdxq_address;
	}
	public String getxcmdxq_shopName() {
		return xcmdxq_shopName;
	}
	public void setxcmdxq_shopName(String xcmdxq_shopName) {
		this.xcmdxq_shopName = xcmdxq_shopName;
	}
	public String getxcmdxq_shopCode() {
		return xcmdxq_shopCode;
	}
	/**
	 * Writes xcmdxq_shopCode, the field returned by getxcmdxq_shopCode; it is the only method here
	 * that changes that field after construction.
	 */
	public void setxcmdxq_type(String xcmdxq_shopCode) {
		this.xcmdxq_shopCode = xcmdxq_shopCode;
	}
	
	/**
	 * The index and header accessors keep the capitalization shared with the other item classes:
	 * getindexid is lower case while getHeaderID and getHeaderName are not, so callers must match
	 * each name exactly.
	 */
	public int getindexid() {
		return indexid;
	}
	public void setindexid(int indexid) {
		this.indexid = indexid;
	}

	public int getHeaderID() {
		return headerid;
	}
	public void setHeaderID(int headerid) {
		this.headerid = headerid;
	}
	public String getHeaderName() {
		return headername;
	}
	public void setHeaderName(String headername) {
		this.headername = headername;
	}

	public String getPath() {
		return path;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	/**
	 * section is a free int; nothing here checks it against headerid or indexid.
	 */
	public int getSection() {
		return section;
	}
	public void setSection(int section) {
		this.section = section;
	}
}
