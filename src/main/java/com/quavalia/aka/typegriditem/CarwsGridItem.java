/*
 * Describes one shop as a plain mutable record: address, opening times, status, photo link,
 * coordinates, score and distance. It also holds the services the shop offers as a list of
 * CarserviceGridItem records. The all-argument constructor sets every field except mode_view,
 * which stays null until setmode_view is called, so code reading getmode_view has to set it first
 * or handle null. Every other member is a direct getter or setter, and none derives, checks or
 * synchronises fields.
 */
package com.quavalia.aka.typegriditem;

import com.quavalia.aka.viewapi.api_servicelist;

import java.util.List;

/**
 * 图文显示列表对象
 * @作用 图文对象
 */
public class CarwsGridItem {
	
	/**
	 * The six leading fields repeat those of the other grid item classes in this package; since
	 * super() reaches Object, they are not inherited from a common type.
	 */
	private String path;
	private String time;
	private int section ;
	private int indexid;
	private int headerid;
	private String headername;
	private String carws_shopCode=null;//网点编号
	private String carws_shopName=null;//网点名称
	private String carws_address=null;//网点地址
	/**
	 * The four time fields and both status fields are raw strings; nothing parses them here, so
	 * any format or null is stored unchanged.
	 */
	private String carws_startTime=null;
	private String carws_endTime=null;
	private String carws_openTimeStart=null;
	private String carws_openTimeEnd=null;
	private String carws_isStatus=null;
	private String carws_StatusName=null;//字符串状态
	private String carws_doorPhotoUrl=null;
	private double carws_longitude=0;//经度
	private double carws_latitude=0;//纬度
	/**
	 * carws_score is text while carws_totalNum is an int; they are stored independently and
	 * nothing keeps one in step with the other.
	 */
	private String carws_score=null;//评分
	private int carws_totalNum=0;//总数量
	private String carws_distance=null;//与当前位置距离
	private double carws_distanced=0.0;//与当前位置距离
	private String carws_isOpen =null;
	private String carws_chain =null;//渠道
	/**
	 * carws_serviceLists (a String) and carws_serviceList (a List) are separate fields; setting
	 * one never fills or clears the other.
	 */
	private String carws_serviceLists=null;
	private boolean carws_ischeck =false;	
	/**
	 * The list is held by reference: the constructor and setter store the caller's list object
	 * itself. Adding to that list afterwards therefore also changes what getcarws_serviceList
	 * returns, and a null list is accepted.
	 */
	private List<CarserviceGridItem> carws_serviceList=null;
	/**
	 * Not a constructor argument, so it starts as null.
	 */
	private api_servicelist mode_view;
	
	/**
	 * With 27 positional arguments, runs of String parameters such as carws_openTimeStart and
	 * carws_openTimeEnd can be swapped without a compile error. Here carws_serviceList comes
	 * before carws_ischeck, although the fields list them the other way round.
	 */
	public CarwsGridItem(String path, String time, int section, int indexid, int headerid, String headername, String carws_shopCode, String carws_shopName, String carws_address,
			String carws_startTime, String carws_endTime, String carws_openTimeStart, String carws_openTimeEnd, String carws_isStatus, String carws_StatusName,
			String carws_doorPhotoUrl, double carws_longitude, double carws_latitude, String carws_score, int carws_totalNum, String carws_distance, double carws_distanced,
			String carws_isOpen, String carws_chain, String carws_serviceLists, List<CarserviceGridItem> carws_serviceList, boolean carws_ischeck) {
		super();
		this.path = path;
		this.time = time;
		this.section = section;
		this.indexid = indexid;
		this.headerid = headerid;
		this.headername = headername;
		this.carws_shopCode = carws_shopCode;
		this.carws_shopName = carws_shopName;
		this.carws_address = carws_address;
		this.carws_startTime = carws_startTime;
		this.carws_endTime = carws_endTime;
		this.carws_openTimeStart = carws_openTimeStart;
		this.carws_openTimeEnd = carws_openTimeEnd;
		this.carws_isStatus = carws_isStatus;
		this.carws_StatusName = carws_StatusName;
		this.carws_doorPhotoUrl = carws_doorPhotoUrl;
		this.carws_longitude = carws_longitude;
		this.carws_latitude = carws_latitude;
		this.carws_score = carws_score;
		this.carws_totalNum = carws_totalNum;
		this.carws_distance = carws_distance;
		this.carws_distanced = carws_distanced;
		this.carws_isOpen = carws_isOpen;
		this.carws_chain = carws_chain;
		this.carws_serviceLists = carws_serviceLists;
		this.carws_serviceList = carws_serviceList;
		this.carws_ischeck = carws_ischeck;
	}
	public api_servicelist getmode_view() {
		return mode_view;
	}
	public void setmode_view(api_servicelist mode_view) {
		this.mode_view = mode_view;
	}
	public boolean getcarws_ischeck() {
		return carws_ischeck;
	}	
	public void setcarws_ischeck(boolean carws_ischeck) {
		this.carws_ischeck = carws_ischeck;
	}
	public List<CarserviceGridItem> getcarws_serviceList() {
		return carws_serviceList;
	}
	public void setcarws_serviceList(List<CarserviceGridItem> carws_serviceList) {
		this.carws_serviceList = carws_serviceList;
	}
	public String getcarws_chain() {
		return carws_chain;
	}
	public void setcarws_chain(String carws_chain) {
		this.carws_chain = carws_chain;
	}
	public String getcarws_serviceLists() {
		return carws_serviceLists;
	}
	public void setcarws_serviceLists(String carws_serviceLists) {
		this.carws_serviceLists = carws_serviceLists;
	}
	/**
	 * carws_isOpen is a String, not a boolean, so any text, including null, passes through
	 * unchanged.
	 */
	public String getcarws_isOpen() {	
		return carws_isOpen;
	}
	public void setcarws_isOpen(String carws_isOpen) {
		this.carws_isOpen = carws_isOpen;
	}
	public double getcarws_distanced() {
		return carws_distanced;
	}
	/**
	 * Overloaded as in CarserviceGridItem: a double argument, or an int widened to double, sets
	 * carws_distanced, while a String or null goes to the next overload and sets carws_distance.
	 */
	public void setcarws_distance(double carws_distanced) {
		this.carws_distanced = carws_distanced;
	}
	public String getcarws_distance() {
		return carws_distance;
	}
	public void setcarws_distance(String carws_distance) {
		this.carws_distance = carws_distance;
	}
	public int getcarws_totalNum() {
		return carws_totalNum;
	}
	public void setcarws_totalNum(int carws_totalNum) {
		this.carws_totalNum = carws_totalNum;
	}
	public String getcarws_score() {
		return carws_score;
	}
	public void setcarws_score(String carws_score) {
		this.carws_score = carws_score;
	}
	public double getcarws_latitude() {
		return carws_latitude;
	}
	public void setcarws_latitude(double carws_latitude) {
		this.carws_latitude = carws_latitude;
	}
	public double getcarws_longitude() {
		return carws_longitude;
	}
	public void setcarws_longitude(double carws_longitude) {
		this.carws_longitude = carws_longitude;
	}
	public String getcarws_doorPhotoUrl() {
		return carws_doorPhotoUrl;
	}
	public void setcarws_doorPhotoUrl(String carws_doorPhotoUrl) {
		this.carws_doorPhotoUrl = carws_doorPhotoUrl;
	}
	public String getcarws_isStatus() {
		return carws_isStatus;
	}
	public void setcarws_isStatus(String carws_isStatus) {
		this.carws_isStatus = carws_isStatus;
	}
	public String getcarws_StatusName() {
		return carws_StatusName;
	}
	public void setcarws_StatusName(String carws_StatusName) {
		this.carws_StatusName = carws_StatusName;
	}
	public String getcarws_openTimeEnd() {
		return carws_openTimeEnd;
	}
	public void setcarws_openTimeEnd(String carws_openTimeEnd) {
		this.carws_openTimeEnd = carws_openTimeEnd;
	}
	public String getcarws_openTimeStart() {
		return carws_openTimeStart;
	}
	public void setcarws_openTimeStart(String carws_openTimeStart) {
		this.carws_openTimeStart = carws_openTimeStart;
	}
	public String getcarws_endTime() {
		return carws_endTime;
	}
	public void setcarws_endTime(String carws_endTime) {
		this.carws_endTime = carws_endTime;
	}
	public String getcarws_startTime() {
		return carws_startTime;
	}
	public void setcarws_startTime(String carws_startTime) {
		this.carws_startTime = carws_startTime;
	}
	public String getcarws_address() {
		return carws_address;
	}
	public void setcarws_address(String carws_address) {
		this.carws_address = carws_address;
	}
	public String getcarws_shopName() {
		return carws_shopName;
	}
	public void setcarws_shopName(String carws_shopName) {
		this.carws_shopName = carws_shopName;
	}
	public String getcarws_shopCode() {
		return carws_shopCode;
	}
	public void setcarws_shopCode(String carws_shopCode) {
		this.carws_shopCode = carws_shopCode;
	}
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
	public int getSection() {
		return section;
	}
	public void setSection(int section) {
		this.section = section;		
	}
	public void setTime(String time) {
		this.time = time;		
	}

	
}
