/*
 * Holds one record of plain values plus the six grouping fields, filled by position in the only
 * constructor. Most record fields are read and written through methods prefixed geth_ and seth_,
 * while aid and appid use getaid/setaid and getappid/setappid, and lmiao has only getlmiao, so it
 * stays as constructed. No method checks or converts a value.
 */
package com.quavalia.aka.typegriditem;

public class XxGridItem {
	//消息
	private int aid=0;
	private int appid=0;
	private String appusername=null;
	private String cjr=null;
	private String fenlei=null;
	private String imguri=null;
	/**
	 * isall, status, theOrder and lmiao are ints stored as given, with no range limits.
	 */
	private int isall=0;
	private int status=0;
	/**
	 * tbegin and tend are Strings; nothing here parses them or checks that one precedes the other.
	 */
	private String tbegin=null;
	private String tend=null;
	private int theOrder=0;
	private String title=null;
	private String type=null;
	private String url=null;
	private int lmiao=0;
	
	/**
	 * addTime is independent of the time field below; each has its own accessors.
	 */
	private String addTime=null;

	private String path;
	private String time;
	private int section;
	
	private int indexid;
	private int headerid;
	private String headername;
	/**
	 * Takes 22 arguments: the six grouping fields, then addTime, then aid through lmiao in
	 * declaration order, so addTime is out of step with the field list. Adjacent Strings such as
	 * tbegin and tend, or title, type and url, compile if swapped and are stored in each other's
	 * fields.
	 */
	public XxGridItem(String path, String time, int section, int indexid,
			int headerid, String headername,String addTime,int aid, int appid, String appusername, String cjr,
			String fenlei, String imguri, int isall, int status, String tbegin,
			String tend, int theOrder, String title, String type, String url,int lmiao) {
		super();
		this.path = path;
		this.time = time;
		this.section = section;
		this.indexid = indexid;
		this.headerid = headerid;
		this.headername = headername;
		this.addTime = addTime;
		this.aid = aid;
		this.appid = appid;
		this.appusername = appusername;
		this.cjr = cjr;
		this.fenlei = fenlei;
		this.imguri = imguri;
		this.isall = isall;
		this.status = status;
		this.tbegin = tbegin;
		this.tend = tend;
		this.theOrder = theOrder;
		this.title = title;
		this.type = type;
		this.url = url;
		this.lmiao = lmiao;
	}
	public String geth_url() {
		return url;
	}
	public void seth_url(String url) {
		this.url = url;
	}
	public String geth_type() {
		return type;
	}
	public void seth_type(String type) {
		this.type = type;
	}
	public String geth_title() {
		return title;
	}
	public void seth_title(String title) {
		this.title = title;
	}
	public int geth_theOrder() {
		return theOrder;
	}
	public void seth_theOrder(int theOrder) {
		this.theOrder = theOrder;
	}
	public String geth_tend() {
		return tend;
	}
	public void seth_tend(String tend) {
		this.tend = tend;
	}
	public String geth_tbegin() {
		return tbegin;
	}
	public void seth_tbegin(String tbegin) {
		this.tbegin = tbegin;
	}
	public int geth_status() {
		return status;
	}
	public void seth_status(int status) {
		this.status = status;
	}
	public int geth_isall() {
		return isall;
	}
	public void seth_isall(int isall) {
		this.isall = isall;
	}
	public String geth_imguri() {
		return imguri;
	}
	public void seth_imguri(String imguri) {
		this.imguri = imguri;
	}
	public String geth_fenlei() {
		return fenlei;
	}
	public void seth_fenlei(String fenlei) {
		this.fenlei = fenlei;
	}
	public String geth_cjr() {
		return cjr;
	}
	public void seth_cjr(String cjr) {
		this.cjr = cjr;
	}
	public String geth_appusername() {
		return appusername;
	}
	public void seth_appusername(String appusername) {
		this.appusername = appusername;
	}
	public int getappid() {
		return appid;
	}
	public void setappid(int appid) {
		this.appid = appid;
	}
	public int getaid() {
		return aid;
	}
	public void setaid(int aid) {
		this.aid = aid;
	}
	public String geth_addTime() {
		return addTime;
	}
	public void seth_addTime(String addTime) {
		this.addTime = addTime;
	}
	/**
	 * No setter exists, so the constructor's value is the one returned for the item's whole life.
	 */
	public int getlmiao() {
		return lmiao;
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
