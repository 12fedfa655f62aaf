/*
 * Holds one mutable grid entry for a shop image. It has the six common values (path, time,
 * section, indexid, headerid, headername), a shop code, an image address and a selection flag. All
 * of them are set by one constructor and then read or replaced one at a time through plain
 * accessors.
 */
package com.quavalia.aka.typegriditem;

public class CarimglistGridItem {
    private String  path;
    private String  time;
    private int     section;
    private int     indexid;         //下标ID
    private int     headerid;	     //头部ID
    private String  headername;	     //头部名称
    /**
     * Both strings start as null but are reassigned by the constructor, so they stay null only
     * when null is passed in.
     */
    private String carwi_shopCode  = null; //商家编号
    private String carwi_shopImgUrl = null; //商家图片地址
    private boolean	carwi_ischeck    = false;	 //是否在发布阶段处于选中状态
    public CarimglistGridItem(String path, String time, int section, int indexid, int headerid, String headername,
    		String carwi_shopCode, String carwi_shopImgUrl, boolean carwi_ischeck) {
        this.path     = path;
        this.time     = time;
        this.section  = section;
        this.indexid  = indexid;
    	this.headerid = headerid;	     //头部ID
    	this.headername = headername;	 //头部名称
    	this.carwi_shopCode = carwi_shopCode;
    	this.carwi_shopImgUrl = carwi_shopImgUrl;
    	this.carwi_ischeck = carwi_ischeck;
    }
    public boolean getcarwi_ischeck()
    {
    	return carwi_ischeck;
    }
    public void setcarwi_ischeck(boolean carwi_ischeck)
    {
    	this.carwi_ischeck = carwi_ischeck;
    }
    public String getcarwi_shopImgUrl()
    {
    	return carwi_shopImgUrl;
    }
    
    /**
     * The address is kept as plain text; nothing here checks that it is a well-formed URL or that
     * it belongs to carwi_shopCode. The code and the image address can therefore be changed
     * independently of each other.
     */
    public void setcarwi_shopImgUrl(String carwi_shopImgUrl)
    {
    	this.carwi_shopImgUrl = carwi_shopImgUrl;
    }
    public String getcarwi_shopCode()
    {
    	return carwi_shopCode;
    }
  
    public void setcarwi_shopCode(String carwi_shopCode)
    {
    	this.carwi_shopCode = carwi_shopCode;
    }
    public int getindexid()
    {
    	return indexid;
    }
    
    public void setindexid(int indexid)
    {
    	this.indexid = indexid;
    }
    public int getHeaderID()
    {
    	return headerid;
    }
    
    public void setHeaderID(int headerid)
    {
    	this.headerid = headerid;
    }
    public String getHeaderName(){
    	return headername;
    }
    
    public void setHeaderName(String headername)
    {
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

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }
}
