/*
 * Holds one mutable grid entry for a deletion record. It has the six common values (path, time,
 * section, indexid, headerid, headername), four text fields and a selection flag. The constructor
 * fills every field in declaration order, and each accessor reads or replaces one value, with
 * nothing computed or validated.
 */
package com.quavalia.aka.typegriditem;

public class BadkGridItem {
    private String  path;
    private String  time;
    private int     section;
    private int     indexid;         //下标ID
    private int     headerid;	     //头部ID
    private String  headername;	     //头部名称
    /**
     * Although these start as null, the only constructor reassigns them, so they end up null only
     * when the caller passes null. The getters return that null as is, so code reading them has to
     * handle it.
     */
    private String badk_time		= null;	//保安删除时间
    private String badk_bianhao	= null;		//保安删除编号	
    private String badk_name		= null;		//保安删除姓名	
    private String badk_weizhi	= null;	    //保安删除位置
    
    private boolean badk_ischeck = false;	 //是否在发布阶段处于选中状态
    /**
     * The four badk strings are adjacent String parameters, so passing them in another order
     * compiles and stores, for example, the name in badk_bianhao.
     */
    public BadkGridItem(String path, String time, int section, int indexid, int headerid, String headername,
    		String badk_time, String badk_bianhao, String badk_name, String badk_weizhi, 
    		boolean badk_ischeck) {
        this.path     = path;
        this.time     = time;
        this.section  = section;
        this.indexid  = indexid;
    	this.headerid = headerid;	     //头部ID
    	this.headername = headername;	 //头部名称
    	this.badk_time = badk_time;
    	this.badk_bianhao = badk_bianhao;
    	this.badk_name = badk_name;
    	this.badk_weizhi = badk_weizhi;
     	this.badk_ischeck = badk_ischeck;
    }
    public boolean getbadk_ischeck()
    {
    	return badk_ischeck;
    }
    public void setbadk_ischeck(boolean badk_ischeck)
    {
    	this.badk_ischeck = badk_ischeck;
    }
    public String getbadk_weizhi()
    {
    	return badk_weizhi;
    }
    public void setbadk_weizhi(String badk_weizhi)
    {
    	this.badk_weizhi = badk_weizhi;
    }
    public String getbadk_name()
    {
    	return badk_name;
    }
    public void setbadk_name(String badk_name)
    {
    	this.badk_name = badk_name;
    }
    public String getbadk_bianhao()
    {
    	return badk_bianhao;
    }
    public void setbadk_bianhao(String badk_bianhao)
    {
    	this.badk_bianhao = badk_bianhao;
    }
    public String getbadk_time()
    {
    	return badk_time;
    }
    /**
     * Takes the text as given; no format check ties it to the separate time field.
     */
    public void setbadk_time(String badk_time)
    {
    	this.badk_time = badk_time;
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
