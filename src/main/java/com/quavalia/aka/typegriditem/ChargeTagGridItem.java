/*
 * Holds one tag entry for a grid. It has the tag's id, type and order as ints, its name, colour
 * and description as text, a selection flag, and a reference to an api_chargetag object, plus the
 * six grid fields shared across this package. All values come in through the all-argument
 * constructor and are then read or replaced one at a time.
 */
package com.quavalia.aka.typegriditem;

import com.quavalia.aka.viewapi.api_chargetag;

public class ChargeTagGridItem {
	private String path;
	private String time;
	private int section ;
	private int indexid;
	private int headerid;
	private String headername;
	private int ct_tagId=0;
	private int ct_tagType=0;
	/**
	 * ct_tagOrder is only stored; this class does no sorting, so any ordering by it is done by the
	 * code that holds the items.
	 */
	private int ct_tagOrder=0;
	private String ct_tagName=null;
	private String ct_color=null;
	private String ct_tagDesc=null;
	/**
	 * The api_chargetag reference is kept alongside the individual tag fields, and nothing links
	 * them. Replacing it through setapi_chargetags leaves ct_tagId, ct_tagName and the rest
	 * unchanged, and the reverse holds too; it may also be null.
	 */
	private api_chargetag api_chargetags=null;
	private boolean ct_check=false;
	/**
	 * ct_tagId, ct_tagType and ct_tagOrder are three consecutive int arguments, and ct_tagName,
	 * ct_color and ct_tagDesc three consecutive Strings, so an order mistake inside either run
	 * compiles without warning.
	 */
	public ChargeTagGridItem(String path, String time, int section, int indexid, int headerid, String headername, int ct_tagId, int ct_tagType, int ct_tagOrder, String ct_tagName,
			String ct_color, String ct_tagDesc, api_chargetag api_chargetags, boolean ct_check) {
		super();
		this.path = path;
		this.time = time;
		this.section = section;
		this.indexid = indexid;
		this.headerid = headerid;
		this.headername = headername;
		this.ct_tagId = ct_tagId;
		this.ct_tagType = ct_tagType;
		this.ct_tagOrder = ct_tagOrder;
		this.ct_tagName = ct_tagName;
		this.ct_color = ct_color;
		this.ct_tagDesc = ct_tagDesc;
		this.api_chargetags = api_chargetags;
		this.ct_check = ct_check;
	}
	public api_chargetag getapi_chargetags() {
		return api_chargetags;
	}
	public void setapi_chargetags(api_chargetag api_chargetags) {
		this.api_chargetags = api_chargetags;
	}
	public String getct_tagDesc() {
		return ct_tagDesc;
	}
	public void setct_tagDesc(String ct_tagDesc) {
		this.ct_tagDesc = ct_tagDesc;
	}
	public String getct_color() {
		return ct_color;
	}
	public void setct_color(String ct_color) {
		this.ct_color = ct_color;
	}
	public String getct_tagName() {
		return ct_tagName;
	}
	public void setct_tagName(String ct_tagName) {
		this.ct_tagName = ct_tagName;
	}
	public int getct_tagOrder() {
		return ct_tagOrder;
	}
	public void setct_tagOrder(int ct_tagOrder) {
		this.ct_tagOrder = ct_tagOrder;
	}
	public int getct_tagType() {
		return ct_tagType;
	}
	public void setct_tagType(int ct_tagType) {
		this.ct_tagType = ct_tagType;
	}
	public int getct_tagId() {
		return ct_tagId;
	}
	public void setct_tagId(int ct_tagId) {
		this.ct_tagId = ct_tagId;
	}
	public boolean getct_check() {
		return ct_check;
	}
	public void setct_check(boolean ct_check) {
		this.ct_check = ct_check;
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
