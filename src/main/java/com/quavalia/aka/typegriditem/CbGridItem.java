/*
 * Holds a small mutable record for one grid entry. It has the six grid fields shared by the
 * classes in this package, four text values (cb_time, cb_name, cb_weizhi, cb_count) and a boolean
 * flag. It is built through the all-argument constructor and afterwards changed only through the
 * getter/setter pairs, with nothing computed or validated.
 */
package com.quavalia.aka.typegriditem;

/**
 * 图文显示列表对象
 * @作用 图文对象
 */
public class CbGridItem {
	private String path;
	private String time;
	private int section ;
	private int indexid;
	private int headerid;
	private String headername;
	private String cb_time=null;
	private String cb_name=null;
	private String cb_weizhi=null;
	/**
	 * cb_count is kept as a String, so no numeric check or arithmetic happens here; any text or
	 * null is stored as given.
	 */
	private String cb_count=null;
	private boolean cb_ischeck =false;
	/**
	 * cb_time, cb_name, cb_weizhi and cb_count are four consecutive String parameters, so passing
	 * them in the wrong order compiles and stores values in the wrong fields. The order in which
	 * the body assigns them has no effect.
	 */
	public CbGridItem(String path, String time, int section, int indexid, int headerid, String headername, String cb_time, String cb_name, String cb_weizhi, String cb_count,
			boolean cb_ischeck) {
		super();
		this.path = path;
		this.time = time;
		this.section = section;
		this.indexid = indexid;
		this.headerid = headerid;
		this.headername = headername;
		this.cb_time = cb_time;
		this.cb_count = cb_count;
		this.cb_name = cb_name;
		this.cb_weizhi = cb_weizhi;
		this.cb_ischeck = cb_ischeck;
	}				
	public boolean getcb_ischeck() {
		return cb_ischeck;
	}
	public void setcb_ischeck(boolean cb_ischeck) {
		this.cb_ischeck = cb_ischeck;
	}
	public String getcb_weizhi() {
		return cb_weizhi;
	}
	public void setcb_weizhi(String cb_weizhi) {
		this.cb_weizhi = cb_weizhi;
	}
	public String getcb_name() {
		return cb_name;
	}
	public void setcb_name(String cb_name) {
		this.cb_name = cb_name;
	}
	public String getcb_count() {
		return cb_count;
	}
	public void setcb_count(String cb_count) {
		this.cb_count = cb_count;
	}
	public String getcb_time() {
		return cb_time;
	}
	public void setcb_time(String cb_time) {
		this.cb_time = cb_time;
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
