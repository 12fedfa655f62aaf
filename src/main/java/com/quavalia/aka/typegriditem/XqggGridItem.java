/*
 * Holds one record of xqhd_ values plus the six grouping fields path, time, section, indexid,
 * headerid and headername, all filled by position in the only constructor. Most fields are then
 * read or replaced through a getter and setter pair. No method checks, converts or derives
 * anything, so every value reads back exactly as last stored.
 */
package com.quavalia.aka.typegriditem;

public class XqggGridItem {
	/**
	 * Dates and ids are kept as raw Strings; nothing here parses or validates them.
	 */
	private String xqhd_adddate=null;//发布
	private String xqhd_ano=null;//附件
	private String xqhd_bemo=null;
	private String xqhd_bno=null;//详情
	private String xqhd_hno=null;
	/**
	 * xqhd_btop, xqhd_bzt and xqhd_tuisong are plain ints stored as given; no method limits their
	 * range.
	 */
	private int xqhd_btop=0;
	private int xqhd_bzt=0;
	private String xqhd_communityName=null;//小区名
	private String xqhd_communityNo=null;//小区id
	private String xqhd_createPerson=null;//创建人
	private String xqhd_gonggaoId=null;//公告id
	private String xqhd_title=null;//标题
	private int xqhd_tuisong=0;
	//删除
	private boolean xqhd_ischeck=false;
	
	/**
	 * path and time are separate from xqhd_adddate; nothing copies one into the other.
	 */
	private String path;
	private String time;
	private int section;
	
	private int indexid;
	private int headerid;
	private String headername;

	/**
	 * Takes 20 arguments: the six grouping fields first, then the xqhd_ values in declaration
	 * order ending with xqhd_ischeck. Many neighbours are Strings, for example xqhd_communityName
	 * and xqhd_communityNo, so a swapped pair compiles and stores each value in the other's field.
	 */
	public XqggGridItem(String path, String time, int section, int indexid,
			int headerid, String headername, String xqhd_adddate,
			String xqhd_ano, String xqhd_bemo, String xqhd_bno,
			String xqhd_hno, int xqhd_btop, int xqhd_bzt,
			String xqhd_communityName, String xqhd_communityNo,
			String xqhd_createPerson, String xqhd_gonggaoId, String xqhd_title,
			int xqhd_tuisong, boolean xqhd_ischeck) {
		super();
		this.path = path;
		this.time = time;
		this.section = section;
		this.indexid = indexid;
		this.headerid = headerid;
		this.headername = headername;
		this.xqhd_adddate = xqhd_adddate;
		this.xqhd_ano = xqhd_ano;
		this.xqhd_bemo = xqhd_bemo;
		this.xqhd_bno = xqhd_bno;
		this.xqhd_hno = xqhd_hno;
		this.xqhd_btop = xqhd_btop;
		this.xqhd_bzt = xqhd_bzt;
		this.xqhd_communityName = xqhd_communityName;
		this.xqhd_communityNo = xqhd_communityNo;
		this.xqhd_createPerson = xqhd_createPerson;
		this.xqhd_gonggaoId = xqhd_gonggaoId;
		this.xqhd_title = xqhd_title;
		this.xqhd_tuisong = xqhd_tuisong;
		this.xqhd_ischeck = xqhd_ischeck;
	}
	/**
	 * Each setter replaces its field outright, and null is accepted for the String fields.
	 */
	public void setxqhd_tuisong(int xqhd_tuisong) {
		this.xqhd_tuisong = xqhd_tuisong;
	}
	public int getxqhd_tuisong() {
		return xqhd_tuisong;
	}
	public void setxqhd_title(String xqhd_title) {
		this.xqhd_title = xqhd_title;
	}
	public String getxqhd_title() {
		return xqhd_title;
	}
	public void setxqhd_gonggaoId(String xqhd_gonggaoId) {
		this.xqhd_gonggaoId = xqhd_gonggaoId;
	}
	public String getxqhd_gonggaoId() {
		return xqhd_gonggaoId;
	}
	public void setxqhd_createPerson(String xqhd_createPerson) {
		this.xqhd_createPerson = xqhd_createPerson;
	}
	public String getxqhd_createPerson() {
		return xqhd_createPerson;
	}
	public void setxqhd_communityNo(String xqhd_communityNo) {
		this.xqhd_communityNo = xqhd_communityNo;
	}
	public String getxqhd_communityNo() {
		return xqhd_communityNo;
	}
	public void setxqhd_communityName(String xqhd_communityName) {
		this.xqhd_communityName = xqhd_communityName;
	}
	public String getxqhd_communityName() {
		return xqhd_communityName;
	}
	/**
	 * Any int is accepted here, negatives included, as with xqhd_btop below.
	 */
	public int getxqhd_bzt() {
		return xqhd_bzt;
	}
	public void setxqhd_bzt(int xqhd_bzt) {
		this.xqhd_bzt = xqhd_bzt;
	}
	public int getxqhd_btop() {
		return xqhd_btop;
	}
	public void setxqhd_btop(int xqhd_btop) {
		this.xqhd_btop = xqhd_btop;
	}
	public String getxqhd_hno() {
		return xqhd_hno;
	}
	public void setxqhd_hno(String xqhd_hno) {
		this.xqhd_hno = xqhd_hno;
	}
	public String getxqhd_bno() {
		return xqhd_bno;
	}
	public void setxqhd_bno(String xqhd_bno) {
		this.xqhd_bno = xqhd_bno;
	}
	public String getxqhd_bemo() {
		return xqhd_bemo;
	}
	public void setxqhd_bemo(String xqhd_bemo) {
		this.xqhd_bemo = xqhd_bemo;
	}
	public String getxqhd_ano() {
		return xqhd_ano;
	}
	public void setxqhd_ano(String xqhd_ano) {
		this.xqhd_ano = xqhd_ano;
	}
	public String getxqhd_adddate() {
		return xqhd_adddate;
	}
	public void setxqhd_adddate(String xqhd_adddate) {
		this.xqhd_adddate = xqhd_adddate;
	}
	/**
	 * indexid, headerid and headername change independently; nothing keeps an item's header name
	 * matching its header id.
	 */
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
