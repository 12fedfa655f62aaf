/*
 * Stores one detail line of a charge as a plain mutable record: start and end time as text, the
 * power amount, and the unit prices for electricity and service. It also holds the electricity,
 * service and total sums as doubles, the six grid fields shared across this package, and a boolean
 * flag. Values enter through the all-argument constructor and are read back or replaced field by
 * field, with no arithmetic in the class.
 */
package com.quavalia.aka.typegriditem;

public class ChargeDetailGridItem {
	private String path;
	private String time;
	private int section ;
	private int indexid;
	private int headerid;
	private String headername;
	/**
	 * The start and end times are stored as given; nothing parses them or checks that the end
	 * follows the start.
	 */
	private String chdl_detailStartTime=null;//详单开始时间
	private String chdl_detailEndTime=null;//详单结束时间
	/**
	 * None of these amounts is derived from another. If the constructor receives
	 * chdl_detailElecMoney 3.0, chdl_detailSeviceMoney 1.5 and chdl_detailTotalMoney 0.0,
	 * getchdl_detailTotalMoney returns 0.0, not 4.5. Changing the power or a price later likewise
	 * leaves every sum unchanged.
	 */
	private double chdl_detailPower=0.0;//详单电量
	private double chdl_elecPrice =0.0;//电费
	private double chdl_originalServicePrice=0.0;//服务费
	private double chdl_detailElecMoney=0.0;//总电费
	private double chdl_detailSeviceMoney=0.0;//总服务费
	private double chdl_detailTotalMoney=0.0;//总费用
	private boolean chdl_ischeck =false;
	/**
	 * Six double arguments follow the two time strings, in the order power, electricity price,
	 * service price, electricity sum, service sum, total; the compiler cannot catch two of them
	 * being swapped.
	 */
	public ChargeDetailGridItem(String path, String time, int section, int indexid, int headerid, String headername, String chdl_detailStartTime, String chdl_detailEndTime,
			double chdl_detailPower, double chdl_elecPrice, double chdl_originalServicePrice, double chdl_detailElecMoney, double chdl_detailSeviceMoney, double chdl_detailTotalMoney,
			boolean chdl_ischeck) {
		super();
		this.path = path;
		this.time = time;
		this.section = section;
		this.indexid = indexid;
		this.headerid = headerid;
		this.headername = headername;
		this.chdl_detailStartTime = chdl_detailStartTime;
		this.chdl_detailEndTime = chdl_detailEndTime;
		this.chdl_detailPower = chdl_detailPower;
		this.chdl_elecPrice = chdl_elecPrice;
		this.chdl_originalServicePrice = chdl_originalServicePrice;
		this.chdl_detailElecMoney = chdl_detailElecMoney;
		this.chdl_detailSeviceMoney = chdl_detailSeviceMoney;
		this.chdl_detailTotalMoney = chdl_detailTotalMoney;
		this.chdl_ischeck = chdl_ischeck;
	}
	public boolean getchdl_ischeck() {
		return chdl_ischeck;
	}
	public void setchdl_ischeck(boolean chdl_ischeck) {
		this.chdl_ischeck = chdl_ischeck;
	}
	public double getchdl_detailTotalMoney() {
		return chdl_detailTotalMoney;
	}
	/**
	 * Overwrites the stored total only; the electricity and service sums are not adjusted to
	 * match, nor is the total recomputed when they change.
	 */
	public void setchdl_detailTotalMoney(double chdl_detailTotalMoney) {
		this.chdl_detailTotalMoney = chdl_detailTotalMoney;
	}
	public double getchdl_detailSeviceMoney() {
		return chdl_detailSeviceMoney;
	}
	public void setchdl_detailSeviceMoney(double chdl_detailSeviceMoney) {
		this.chdl_detailSeviceMoney = chdl_detailSeviceMoney;
	}
	public double getchdl_detailElecMoney() {
		return chdl_detailElecMoney;
	}
	public void setchdl_detailElecMoney(double chdl_detailElecMoney) {
		this.chdl_detailElecMoney = chdl_detailElecMoney;
	}
	public double getchdl_originalServicePrice() {
		return chdl_originalServicePrice;
	}
	public void setchdl_originalServicePrice(double chdl_originalServicePrice) {
		this.chdl_originalServicePrice = chdl_originalServicePrice;
	}
	public double getchdl_elecPrice() {
		return chdl_elecPrice;
	}
	public void setchdl_elecPrice(double chdl_elecPrice) {
		this.chdl_elecPrice = chdl_elecPrice;
	}
	public double getchdl_detailPower() {
		return chdl_detailPower;
	}
	public void setchdl_detailPower(double chdl_detailPower) {
		this.chdl_detailPower = chdl_detailPower;
	}
	public String getchdl_detailEndTime() {
		return chdl_detailEndTime;
	}
	public void setchdl_detailEndTime(String chdl_detailEndTime) {
		this.chdl_detailEndTime = chdl_detailEndTime;
	}
	public String getchdl_detailStartTime() {
		return chdl_detailStartTime;
	}
	public void setchdl_detailStartTime(String chdl_detailStartTime) {
		this.chdl_detailStartTime = chdl_detailStartTime;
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
