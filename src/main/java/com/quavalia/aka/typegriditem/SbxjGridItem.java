/*
 * Holds one equipment inspection record for a sectioned grid. The inspection time, device number,
 * name and location are set once by the constructor, along with the header id and name that group
 * records into sections.
 */
package com.quavalia.aka.typegriditem;

/**
 * One equipment-inspection record in a sectioned grid (the shape of BadkGridItem).
 */
public class SbxjGridItem {
    private String  path;
    private String  time;
    private int     section;
    private int     indexid;         //下标ID
    private int     headerid;	     //头部ID
    private String  headername;	     //头部名称
    /**
     * All four record values are kept as text, including the inspection time, so any date parsing
     * or formatting is left to the caller.
     */
    private String sbxj_time;		//巡检时间
    private String sbxj_bianhao;		//设备编号
    private String sbxj_name;		//设备名称
    private String sbxj_weizhi;	    //设备位置
    private boolean sbxj_ischeck;

    /**
     * Arguments 7 to 10 are all Strings in the order time, number, name, location. The compiler
     * cannot catch two of them swapped.
     */
    public SbxjGridItem(String path, String time, int section, int indexid, int headerid, String headername,
    		String sbxj_time, String sbxj_bianhao, String sbxj_name, String sbxj_weizhi,
    		boolean sbxj_ischeck) {
        this.path     = path;
        this.time     = time;
        this.section  = section;
        this.indexid  = indexid;
    	this.headerid = headerid;
    	this.headername = headername;
    	this.sbxj_time = sbxj_time;
    	this.sbxj_bianhao = sbxj_bianhao;
    	this.sbxj_name = sbxj_name;
    	this.sbxj_weizhi = sbxj_weizhi;
     	this.sbxj_ischeck = sbxj_ischeck;
    }

    public String getsbxj_time() {
        return sbxj_time;
    }

    public String getsbxj_bianhao() {
        return sbxj_bianhao;
    }

    public String getsbxj_name() {
        return sbxj_name;
    }

    public String getsbxj_weizhi() {
        return sbxj_weizhi;
    }

    public int getHeaderID() {
        return headerid;
    }

    public String getHeaderName() {
        return headername;
    }
}
