/*
 * Holds one price period of a charging station for a sectioned grid. The constructor sets every
 * field once, and the getters expose the period, the current and original electricity and service
 * prices, and the header id and name that group items under a section.
 */
package com.quavalia.aka.typegriditem;

/**
 * One price period of a charging station: time span, electricity and service prices, and the
 * prices before discount.
 */
public class PoliciesGridItem {
    private String  path;
    private String  time;
    private int     section;
    private int     indexid;         //下标ID
    private int     headerid;	     //头部ID
    private String  headername;	     //头部名称
    /**
     * The period is one piece of text, so its start and end are never parsed or compared here.
     */
    private String pols_startendTime;	//时段
    /**
     * Prices are plain doubles. No unit, rounding or formatting is applied in this class.
     */
    private double pols_elecPrice;		//电费
    private double pols_sevicePrice;	//服务费
    /**
     * Original and current prices are stored side by side so a caller can show both. This class
     * does no arithmetic between them.
     */
    private double pols_oriElecPrice;	//原电费
    private double pols_oriSevicePrice;	//原服务费

    public PoliciesGridItem(String path, String time, int section, int indexid, int headerid, String headername,
    		String pols_startendTime, double pols_elecPrice, double pols_sevicePrice,
    		double pols_oriElecPrice, double pols_oriSevicePrice) {
        this.path     = path;
        this.time     = time;
        this.section  = section;
        this.indexid  = indexid;
    	this.headerid = headerid;
    	this.headername = headername;
    	this.pols_startendTime = pols_startendTime;
    	this.pols_elecPrice = pols_elecPrice;
    	this.pols_sevicePrice = pols_sevicePrice;
    	this.pols_oriElecPrice = pols_oriElecPrice;
    	this.pols_oriSevicePrice = pols_oriSevicePrice;
    }
    public String getpols_startendTime() {
    	return pols_startendTime;
    }
    public double getpols_elecPrice() {
    	return pols_elecPrice;
    }
    public double getpols_sevicePrice() {
    	return pols_sevicePrice;
    }
    public double getpols_oriElecPrice() {
    	return pols_oriElecPrice;
    }
    public double getpols_oriSevicePrice() {
    	return pols_oriSevicePrice;
    }
    public int getHeaderID() {
    	return headerid;
    }
    public String getHeaderName() {
    	return headername;
    }
}
