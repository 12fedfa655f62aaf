/*
 * Holds one item's yhcd_ values and the six grouping fields, all set by position in the only
 * constructor. The yhcd_ fields have no setters, so they keep their constructed values, while
 * path, time, section, indexid, headerid and headername can be replaced later.
 */
package com.quavalia.aka.typegriditem;

import android.net.Uri;

public class YhcdGridItem {

	private String yhcd_path=null;
	private String yhcd_type=null;
	/**
	 * yhcd_uri is an android.net.Uri kept beside the String yhcd_path; nothing here derives one
	 * from the other or keeps them in step.
	 */
	private Uri yhcd_uri=null;
	private String yhcd_datab64=null;
	private String yhcd_beizhu2=null;
	
	private boolean yhcd_ischeck=false;
	
	private String path;
	private String time;
	private int section;
	
	private int indexid;
	private int headerid;
	private String headername;

	/**
	 * Takes 12 arguments; yhcd_path, yhcd_type, yhcd_datab64 and yhcd_beizhu2 are all Strings, so
	 * a swapped pair still compiles.
	 */
	public YhcdGridItem(String path, String time, int section, int indexid,
			int headerid, String headername, String yhcd_path,
			String yhcd_type, Uri yhcd_uri, String yhcd_datab64,
			String yhcd_beizhu2, boolean yhcd_ischeck) {
		super();
		this.path = path;
		this.time = time;
		this.section = section;
		this.indexid = indexid;
		this.headerid = headerid;
		this.headername = headername;
		this.yhcd_path = yhcd_path;
		this.yhcd_type = yhcd_type;
		this.yhcd_uri = yhcd_uri;
		this.yhcd_datab64 = yhcd_datab64;
		this.yhcd_beizhu2 = yhcd_beizhu2;
		this.yhcd_ischeck = yhcd_ischeck;
	}
	public String getyhcd_path() {
		return yhcd_path;
	}
	public String getyhcd_type() {
		return yhcd_type;
	}
	public String getyhcd_datab64() {
		return yhcd_datab64;
	}
	public String getyhcd_beizhu2() {
		return yhcd_beizhu2;
	}
	public Uri getyhcd_uri() {
		return yhcd_uri;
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
