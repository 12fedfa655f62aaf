/*
 * Mutable holder for one wdjf_ row: the shared header fields plus five String and five int wdjf_
 * values and a check flag, each exposed by a bare getter and setter. The constructor fills
 * everything positionally; nothing computes one amount from another, so bmoney, emoney, moneyadd
 * and moneydown stay whatever the caller supplies.
 */
package com.quavalia.aka.typegriditem;

public class WdjfGridItem
{
	private String path;
	private String time;
	private int section;
	private int indexid;
	private int headerid;
	private String headername;
	/**
	 * String fields start null and int fields start 0, but the only constructor overwrites all of
	 * them, so these values appear only if the caller passes them.
	 */
	private String wdjf_account = null;
	private String wdjf_addtime = null;
	private String wdjf_appid = null;
	private String wdjf_billno = null;
	private String wdjf_billtype = null;
	/**
	 * Amounts are held as int, so a caller with fractional values must convert them before
	 * storing.
	 */
	private int wdjf_bmoney = 0;
	private int wdjf_emoney = 0;
	private int wdjf_lid = 0;
	private int wdjf_moneyadd = 0;
	private int wdjf_moneydown = 0;
	private boolean wdjf_ischeck = false;//布尔
	public boolean getwdjf_ischeck(){return this.wdjf_ischeck;}
	public void setwdjf_ischeck(boolean b){this.wdjf_ischeck = b;}
	public int getwdjf_moneydown(){return this.wdjf_moneydown;}
	/**
	 * Setter parameters are named id or time regardless of the field, but each setter still stores
	 * its argument directly in the field its method name targets.
	 */
	public void setwdjf_moneydown(int id){ this.wdjf_moneydown = id;}
	public int getwdjf_moneyadd(){return this.wdjf_moneyadd;}
	public void setwdjf_moneyadd(int id){ this.wdjf_moneyadd = id;}
	public int getwdjf_lid(){return this.wdjf_lid;}
	public void setwdjf_lid(int id){ this.wdjf_lid = id;}
	public int getwdjf_emoney(){return this.wdjf_emoney;}
	public void setwdjf_emoney(int time){ this.wdjf_emoney = time;}
	public int getwdjf_bmoney(){return this.wdjf_bmoney;}
	public void setwdjf_bmoney(int time){ this.wdjf_bmoney = time;}
	public String getwdjf_billtype(){return this.wdjf_billtype;}
	public void setwdjf_billtype(String time){ this.wdjf_billtype = time;}
	public String getwdjf_billno(){return this.wdjf_billno;}
	public void setwdjf_billno(String time){ this.wdjf_billno = time;}
	public String getwdjf_appid(){return this.wdjf_appid;}
	public void setwdjf_appid(String time){ this.wdjf_appid = time;}
	public String getwdjf_addtime(){return this.wdjf_addtime;}
	public void setwdjf_addtime(String time){ this.wdjf_addtime = time;}
	public String getwdjf_account(){return this.wdjf_account;}
	public void setwdjf_account(String s){this.wdjf_account = s;}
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
     * After the header fields come five Strings (account, addtime, appid, billno, billtype) and
     * then five ints (bmoney, emoney, lid, moneyadd, moneydown). Within each run the types match,
     * so a swapped argument compiles and is stored in the wrong field without any error.
     */
    public WdjfGridItem(String path, String time, int section,int indexid,int headerid, String headername,
			String wdjf_account,String wdjf_addtime,String wdjf_appid,String wdjf_billno,String wdjf_billtype,
			int wdjf_bmoney,int wdjf_emoney,int wdjf_lid,int wdjf_moneyadd,int wdjf_moneydown,boolean wdjf_ischeck)
    {
    	this.path = path;
		this.time = time;
		this.section = section;
		this.indexid = indexid;
		this.headerid = headerid;
		this.headername = headername;
		this.wdjf_account = wdjf_account;
		this.wdjf_addtime = wdjf_addtime;
		this.wdjf_appid = wdjf_appid;
		this.wdjf_billno = wdjf_billno;
		this.wdjf_billtype = wdjf_billtype;
		this.wdjf_bmoney = wdjf_bmoney;
		this.wdjf_emoney = wdjf_emoney;
		this.wdjf_lid = wdjf_lid;
		this.wdjf_moneyadd = wdjf_moneyadd;
		this.wdjf_moneydown = wdjf_moneydown;
		this.wdjf_ischeck = wdjf_ischeck;//布尔
    }
}
