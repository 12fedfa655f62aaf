/*
 * Mutable holder for one wifiinfo_ row: the shared header fields plus an id, a name, a number and
 * a check flag, each read and written through plain accessors. The constructor sets all ten
 * fields, and later changes go through the setters only.
 */
package com.quavalia.aka.typegriditem;

public class WifiInfoGridItem
{
	private String path;
	private String time;
	private int section;
	private int indexid;
	private int headerid;
	private String headername;
	private boolean wifiinfo_check = false;
	private String wifiinfo_name = null;
	private String wifiinfo_no = null;
	/**
	 * Unlike the other wifiinfo_ fields it has no initializer, which makes no difference because
	 * the constructor always assigns it.
	 */
	private int wifiinfo_id;
	public boolean getwifiinfo_check(){return this.wifiinfo_check;}
	public void setwifiinfo_check(boolean b){this.wifiinfo_check = b;}
	public String getwifiinfo_name(){return this.wifiinfo_name;}
	public void setwifiinfo_name(String time){ this.wifiinfo_name = time;}
	public String getwifiinfo_no(){return this.wifiinfo_no;}
	public void setwifiinfo_no(String time){ this.wifiinfo_no = time;}
	public int getwifiinfo_id(){return this.wifiinfo_id;}
	public void setwifiinfo_id(int id){ this.wifiinfo_id = id;}
	public int getindexid() { return indexid;}
	public void setindexid(int indexid) { this.indexid = indexid;}
	public int getHeaderID() { return headerid;}
	public void setHeaderID(int headerid) { this.headerid = headerid;}
	public String getHeaderName() { return headername;}
	public void setHeaderName(String headername) { this.headername = headername;}
	public String getPath() { return path;}
	public void setPath(String path) { this.path = path;}
	public String getTime() { return time;}
	public void setTime(String time) { this.time = time;}
	public int getSection() { return section;}
	public void setSection(int section) { this.section = section;}
    /**
     * Constructor order (id, name, no, check) differs from the field declaration order;
     * wifiinfo_name and wifiinfo_no are both Strings, so swapping them still compiles.
     */
    public WifiInfoGridItem(String path, String time, int section,int indexid,int headerid, String headername,
			int wifiinfo_id,String wifiinfo_name,String wifiinfo_no,boolean wifiinfo_check)
    {
    	this.path = path;
		this.time = time;
		this.section = section;
		this.indexid = indexid;
		this.headerid = headerid;
		this.headername = headername;
		this.wifiinfo_id = wifiinfo_id;
		this.wifiinfo_name = wifiinfo_name;
		this.wifiinfo_no = wifiinfo_no;
		this.wifiinfo_check = wifiinfo_check;
    }
}
