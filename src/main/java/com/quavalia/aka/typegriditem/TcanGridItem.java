/*
 * Mutable row holder pairing the same six header fields used by the other grid item classes (path,
 * time, section, indexid, headerid, headername) with a set of tcan_ values, each reached through a
 * plain getter and setter that performs no checks. The single constructor fills every field in one
 * positional call, after which any setter can change one value independently; nothing here keeps
 * fields consistent with each other.
 */
package com.quavalia.aka.typegriditem;

public class TcanGridItem
{
	private String path;
	private String time;
	private int section;
	private int indexid;
	private int headerid;
	private String headername;
	/**
	 * The only constructor assigns every field, so these initial values are replaced as soon as an
	 * object exists; a caller cannot rely on them by leaving anything out.
	 */
	private double tcan_price = 0;
	private double tcan_fee = 0;
	private int tcan_lid = 0;
	private int tcan_xmid = 0;
	private int tcan_xh = 0;
	private String tcan_tcmc;
	private int tcan_ys = 0;
	private String tcan_mc;
	private String tcan_fxlx = null;
	private int tcan_fxz = 0;
	private boolean tcan_ischeck = false;//布尔
	/**
	 * Accessors only read or write the field, so null strings, negative numbers and NaN prices are
	 * stored exactly as given.
	 */
	public boolean gettcan_ischeck(){return this.tcan_ischeck;}
	public void settcan_ischeck(boolean b){this.tcan_ischeck = b;}
	public double gettcan_fee(){return this.tcan_fee;}
	public void settcan_fee(double p){ this.tcan_fee = p;}
	public double gettcan_price(){return this.tcan_price;}
	public void settcan_price(double p){ this.tcan_price = p;}
	public int gettcan_fxz(){return this.tcan_fxz;}
	public void settcan_fxz(int xmid){ this.tcan_fxz = xmid;}
	public String gettcan_fxlx(){return this.tcan_fxlx;}
	public void settcan_fxlx(String lx){ this.tcan_fxlx = lx;}
	public String gettcan_mc(){return this.tcan_mc;}
	public void settcan_mc(String mc){ this.tcan_mc = mc;}
	public int gettcan_ys(){return this.tcan_ys;}
	public void settcan_ys(int ys){ this.tcan_ys = ys;}
	public String gettcan_tcmc(){return this.tcan_tcmc;}
	public void settcan_tcmc(String tcmc){ this.tcan_tcmc = tcmc;}
	public int gettcan_xh(){return this.tcan_xh;}
	public void settcan_xh(int xh){ this.tcan_xh = xh;}
	public int gettcan_xmid(){return this.tcan_xmid;}
	public void settcan_xmid(int xmid){ this.tcan_xmid = xmid;}
	public int gettcan_lid(){return this.tcan_lid;}
	public void settcan_lid(int lid){ this.tcan_lid = lid;}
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
     * Parameters come in a different order from the field declarations: price, xmid, fxlx, fxz,
     * ys, lid, fee, mc, tcmc, xh, ischeck. Because tcan_price and tcan_fee are both double and
     * several ints sit side by side, swapping two arguments still compiles and silently stores
     * values in the wrong fields, so callers must follow this order exactly.
     */
    public TcanGridItem(String path, String time, int section,
			int indexid,int headerid, String headername,
			double tcan_price,int tcan_xmid,String tcan_fxlx,
			int tcan_fxz,int tcan_ys,int tcan_lid,double tcan_fee,
			String tcan_mc,String tcan_tcmc,int tcan_xh,boolean tcan_ischeck)
    {
    	this.path = path;
		this.time = time;
		this.section = section;
		this.indexid = indexid;
		this.headerid = headerid;
		this.headername = headername;
		this.tcan_price = tcan_price;
		this.tcan_fee = tcan_fee;
		this.tcan_lid = tcan_lid;
		this.tcan_xmid = tcan_xmid;
		this.tcan_xh = tcan_xh;
		this.tcan_tcmc = tcan_tcmc;
		this.tcan_ys = tcan_ys;
		this.tcan_mc = tcan_mc;
		this.tcan_fxlx = tcan_fxlx;
		this.tcan_fxz = tcan_fxz;
		this.tcan_ischeck = tcan_ischeck;//布尔
    }
}
