/*
 * Holds one service offer of a shop as a plain mutable record. It carries six grid fields that
 * each class in this package repeats, plus shop, location, distance and price values in the carws_
 * fields. Every value arrives through the single all-argument constructor and is then read or
 * replaced through one getter/setter pair per field. No method computes, validates or links one
 * field to another, so keeping them consistent is the caller's job.
 */
package com.quavalia.aka.typegriditem;

public class CarserviceGridItem {					
	private String path;
	private String time;
	/**
	 * section, indexid and headerid are plain ints with no range check, so any value, negative
	 * included, is stored and returned unchanged.
	 */
	private int section ;
	private int indexid;
	private int headerid;
	private String headername;
	/**
	 * The =null and =0 initialisers on these fields are never observed, because the only
	 * constructor assigns every field.
	 */
	private String carws_shopCode=null;//网点编号
	private String carws_shopName=null;//网点名称
	private String carws_address=null;//网点地址
	private double carws_longitude=0;//经度
	private double carws_latitude=0;//纬度     
	/**
	 * Distance is kept twice, as text in carws_distance and as a number in carws_distanced; the
	 * two are set independently and nothing converts one into the other.
	 */
	private String carws_distance=null;//与当前位置距离
	private double carws_distanced=0.0;//距离
	private String carws_chain =null;//渠道
	private String carws_serviceName=null;//服务名称
	private String carws_serviceType=null;//服务类型
	private String carws_serviceCode=null;//服务编码
	/**
	 * Prices also exist twice, as strings (carws_finalPrice, carws_price) and as doubles
	 * (carws_dbfinalPrice, carws_dbprice); updating one form leaves the other as it was, so a
	 * caller changing a price has to set both.
	 */
	private String carws_finalPrice=null;
	private String carws_price=null;//钱
	private double carws_sheng=0.0;
	private int carws_totalNum=0;//评分人数
	private int carws_typeid=0;
	private double carws_dbfinalPrice=0.0;
	private double carws_dbprice=0.0;
	private boolean carws_ischeck =false;
	
	/**
	 * Arguments are positional and many adjacent ones share a type, so swapping two compiles
	 * without complaint. Note that carws_address is the 14th argument, after carws_chain, not next
	 * to carws_shopName as in the field list. The call to super() reaches Object, since the class
	 * has no base type of its own.
	 */
	public CarserviceGridItem(String path, String time, int section, int indexid, int headerid, String headername, String carws_shopCode, String carws_shopName, double carws_longitude,
			double carws_latitude, String carws_distance, double carws_distanced, String carws_chain, String carws_address, String carws_serviceName, String carws_serviceType,
			String carws_serviceCode, String carws_finalPrice, String carws_price, double carws_sheng, int carws_totalNum, int carws_typeid, double carws_dbfinalPrice,
			double carws_dbprice, boolean carws_ischeck) {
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
		this.carws_longitude = carws_longitude;
		this.carws_latitude = carws_latitude;
		this.carws_distance = carws_distance;
		this.carws_distanced = carws_distanced;
		this.carws_chain = carws_chain;
		this.carws_serviceName = carws_serviceName;
		this.carws_serviceType = carws_serviceType;
		this.carws_serviceCode = carws_serviceCode;
		this.carws_finalPrice = carws_finalPrice;
		this.carws_price = carws_price;
		this.carws_sheng = carws_sheng;
		this.carws_totalNum = carws_totalNum;
		this.carws_typeid = carws_typeid;
		this.carws_dbfinalPrice = carws_dbfinalPrice;
		this.carws_dbprice = carws_dbprice;
		this.carws_ischeck = carws_ischeck;
	}
	public double getcarws_dbfinalPrice() {
		return carws_dbfinalPrice;
	}
	public void setcarws_dbfinalPrice(double carws_dbfinalPrice) {
		this.carws_dbfinalPrice = carws_dbfinalPrice;
	}
	public double getcarws_dbprice() {
		return carws_dbprice;
	}
	public void setcarws_dbprice(double carws_dbprice) {
		this.carws_dbprice = carws_dbprice;
	}
	public String getcarws_shopCode() {
		return carws_shopCode;
	}
	public void setcarws_shopCode(String carws_shopCode) {
		this.carws_shopCode = carws_shopCode;
	}
	public String getcarws_shopName() {
		return carws_shopName;
	}
	public void setcarws_shopName(String carws_shopName) {
		this.carws_shopName = carws_shopName;
	}
	public String getcarws_address() {
		return carws_address;
	}
	public void setcarws_address(String carws_address) {
		this.carws_address = carws_address;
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
	public double getcarws_distanced() {
		return carws_distanced;
	}
	/**
	 * This overload writes the numeric carws_distanced, while the String overload below writes
	 * carws_distance, and Java picks one by argument type. For example, setcarws_distance(5)
	 * widens the int to 5.0 and lands here, while setcarws_distance(null) can only bind to the
	 * String version.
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
	public String getcarws_chain() {
		return carws_chain;
	}
	public void setcarws_chain(String carws_chain) {
		this.carws_chain = carws_chain;
	}	
	/**
	 * carws_ischeck is only stored and returned; nothing in this class reads it.
	 */
	public boolean getcarws_ischeck() {
		return carws_ischeck;
	}	
	public void setcarws_ischeck(boolean carws_ischeck) {
		this.carws_ischeck = carws_ischeck;
	}
	public int getcarws_totalNum() {
		return carws_totalNum;
	}
	public void setcarws_totalNum(int carws_totalNum) {
		this.carws_totalNum = carws_totalNum;
	}
	public int getcarws_typeid() {
		return carws_typeid;
	}
	public void setcarws_typeid(int carws_typeid) {
		this.carws_typeid = carws_typeid;
	}
	public double getcarws_sheng() {
		return carws_sheng;
	}
	public void setcarws_sheng(double carws_sheng) {
		this.carws_sheng = carws_sheng;
	}
	public String getcarws_price() {
		return carws_price;
	}
	public void setcarws_price(String carws_price) {
		this.carws_price = carws_price;
	}
	public String getcarws_finalPrice() {
		return carws_finalPrice;
	}
	public void setcarws_finalPrice(String carws_finalPrice) {
		this.carws_finalPrice = carws_finalPrice;
	}
	public String getcarws_serviceCode() {
		return carws_serviceCode;
	}
	public void setcarws_serviceCode(String carws_serviceCode) {
		this.carws_serviceCode = carws_serviceCode;
	}
	public String getcarws_serviceType() {
		return carws_serviceType;
	}
	public void setcarws_serviceType(String carws_serviceType) {
		this.carws_serviceType = carws_serviceType;
	}
	public String getcarws_serviceName() {
		return carws_serviceName;
	}
	public void setcarws_serviceName(String carws_serviceName) {
		this.carws_serviceName = carws_serviceName;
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
	/**
	 * The argument is stored as path as given, with no null check or normalisation.
	 */
	public void setPath(String paht) {
		this.path = paht;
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
