/*
 * Mutable holder for one user row: the six header fields shared with the other grid item classes
 * plus user_ values for community, numbering, account, two coordinate pairs and flags. The
 * constructor sets all twenty-one fields in one positional call; after that each field changes
 * only through its own setter, with no validation and no cross-field checks.
 */
package com.quavalia.aka.typegriditem;

public class UserGridItem
{
	private String path;
	private String time;
	private int section;
	private int indexid;
	private int headerid;
	private String headername;
	private String user_communityNo;
	private String user_communityName;
	private String user_Bno;
	private String user_Ano; 
	private String user_Hno; 
	private int user_Fjno = 0;
	private int user_overDays = 0;
	private String user_account;
	/**
	 * user_Lng/user_Lat and user_doublelng/user_doublelat are independent fields; nothing here
	 * derives one pair from the other, and each is set only from its own constructor argument or
	 * setter.
	 */
	private double user_Lng;
	private double user_Lat;
	private double user_doublelng;
	private double user_doublelat;
	private int user_lnew = 0;
	private int user_lshow = 0;
	public int getuser_lshow(){return this.user_lshow;}
	public void setuser_lshow(int d){this.user_lshow = d;}
	public int getuser_lnew(){return this.user_lnew;}
	public void setuser_lnew(int d){this.user_lnew = d;}
	public String getuser_communityName(){return this.user_communityName;}
	public void setuser_communityName(String d){this.user_communityName = d;}
	public double getuser_doublelat(){return this.user_doublelat;}
	public void setuser_doublelat(double d){this.user_doublelat = d;}
	public double getuser_doublelng(){return this.user_doublelng;}
	public void setuser_doublelng(double d){this.user_doublelng = d;}
	public double getuser_Lat(){return this.user_Lat;}
	public void setuser_Lat(double d){this.user_Lat = d;}
	public double getuser_Lng(){return this.user_Lng;}
	public void setuser_Lng(double d){this.user_Lng = d;}
	public String getuser_account(){return this.user_account;}
	public void setuser_account(String d){this.user_account = d;}
	public int getuser_overDays(){return this.user_overDays;}
	public void setuser_overDays(int d){this.user_overDays = d;}
	/**
	 * Declared among the accessors but still an ordinary instance field; its false initializer is
	 * always replaced by the constructor's user_ischeck argument.
	 */
	private boolean user_ischeck = false;//布尔
	public boolean getuser_ischeck(){return this.user_ischeck;}
	public void setuser_ischeck(boolean b){this.user_ischeck = b;}
	public int getuser_Fjno(){return this.user_Fjno;}
	/**
	 * The setters below name their parameter time, but each one simply stores it in the field
	 * named in the method, so setuser_Hno writes user_Hno and setuser_Fjno writes the int
	 * user_Fjno.
	 */
	public void setuser_Fjno(int time){ this.user_Fjno = time;}
	public String getuser_Hno(){return this.user_Hno;}
	public void setuser_Hno(String time){ this.user_Hno = time;}
	public String getuser_Ano(){return this.user_Ano;}
	public void setuser_Ano(String time){ this.user_Ano = time;}
	public String getuser_Bno(){return this.user_Bno;}
	public void setuser_Bno(String time){ this.user_Bno = time;}
	public String getuser_communityNo(){return this.user_communityNo;}
	public void setuser_communityNo(String time){ this.user_communityNo = time;}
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
     * Arguments must follow this exact order: five consecutive Strings (communityNo,
     * communityName, Bno, Ano, Hno), then Fjno and overDays as ints, account, four doubles (Lng,
     * Lat, doublelng, doublelat), then lnew and lshow as ints. A transposed pair of same-typed
     * arguments compiles and lands in the wrong field without any error.
     */
    public UserGridItem(String path, String time, int section,int indexid,int headerid, String headername,
			String user_communityNo,String user_communityName,String user_Bno,String user_Ano,String user_Hno,int user_Fjno,int user_overDays,String user_account,
			double user_Lng,double user_Lat,double user_doublelng,double user_doublelat,int user_lnew,int user_lshow, boolean user_ischeck)
    {
    	this.path = path;
		this.time = time;
		this.section = section;
		this.indexid = indexid;
		this.headerid = headerid;
		this.headername = headername;
		this.user_communityNo = user_communityNo;
		this.user_communityName = user_communityName;
		this.user_Bno = user_Bno;
		this.user_Ano = user_Ano;
		this.user_Hno = user_Hno;
		this.user_Fjno = user_Fjno;
		this.user_overDays = user_overDays;
		this.user_account = user_account;
		this.user_Lng = user_Lng;
		this.user_Lat = user_Lat;
		this.user_doublelng = user_doublelng;
		this.user_doublelat = user_doublelat;
		this.user_lnew = user_lnew;
		this.user_lshow= user_lshow;
		this.user_ischeck = user_ischeck;//布尔
    }
}
