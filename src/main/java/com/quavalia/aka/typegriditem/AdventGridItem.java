/*
 * Holds one mutable grid entry for an advertisement. It has the six common values (path, time,
 * section, indexid, headerid, headername), then image sources, a jump address, a title, an id, a
 * user name, an end time, three int mode codes, an ordering value and a selection flag. The
 * constructor takes all eighteen values in field order. Every getter and setter reads or replaces
 * one field without conversion, so no sorting by order or filtering by the hidden code is done in
 * this class.
 */
package com.quavalia.aka.typegriditem;

public class AdventGridItem {
    private String  path;
    private String  time;
    private int     section;
    private int     indexid;         //下标ID
    private int     headerid;	     //头部ID
    private String  headername;	     //头部名称
	/**
	 * The default values on these fields are overwritten by the only constructor, which assigns
	 * each of them, so an item built with null strings holds null rather than "".
	 */
	private String	advt_adimgsrc   = "";		//广告图像
	private String	advt_adimgsrc1  = "";		//广告1图像
	private String	advt_adjpurl    = "";       //广告跳转地址
	private String	advt_adtitle    = "";       //广告标题
	private int		advt_aid		= 0;        //广告id
	private String	advt_appusername= "";       //用户名称
	/**
	 * Kept as the caller's text with no parsing, so its format, and whether it lies before or
	 * after any other time, is up to whoever builds the item.
	 */
	private String	advt_etime		= "";       //结束时间
	private int     advt_hiddens    = 0;        //0表示非隐藏，1表示隐藏显示
	private int		advt_shows		= 0;        //0表示强制显示,1表示自动显示
	private int		advt_theorder	= 0;        //显示顺序
	private int		advt_type		= 0;        //0表示app广告,1表示手机端广告
	private boolean	advt_ischeck	= false;    //是否在修改界面
    /**
     * Several neighbouring parameters share a type: advt_hiddens, advt_shows, advt_theorder and
     * advt_type are four ints in a row. A caller that passes them in a different order still
     * compiles, and each code ends up in the wrong field.
     */
    public AdventGridItem(String path, String time, int section, int indexid, int headerid, String headername,
    		String advt_adimgsrc, String advt_adimgsrc1, String advt_adjpurl, String advt_adtitle, int advt_aid, 
    		String advt_appusername, String advt_etime, int advt_hiddens, int advt_shows,
    		int advt_theorder, int advt_type, boolean advt_ischeck) {
        this.path     = path;
        this.time     = time;
        this.section  = section;
        this.indexid  = indexid;
    	this.headerid = headerid;	     //头部ID
    	this.headername = headername;	 //头部名称
    	this.advt_adimgsrc = advt_adimgsrc;		//广告图像
    	this.advt_adimgsrc1= advt_adimgsrc1;		//广告1图像
    	this.advt_adjpurl  = advt_adjpurl;     //广告跳转地址
    	this.advt_adtitle = advt_adtitle;      //广告标题
    	this.advt_aid     = advt_aid;        //广告id
    	this.advt_appusername = advt_appusername;    //用户名称
    	this.advt_etime   = advt_etime;       //结束时间
    	this.advt_hiddens = advt_hiddens;        //0表示非隐藏，1表示隐藏显示
    	this.advt_shows   = advt_shows;       //0表示强制显示,1表示自动显示
    	this.advt_theorder = advt_theorder;      //显示顺序
    	this.advt_type     = advt_type;      //0表示app广告,1表示手机端广告
    	this.advt_ischeck  = advt_ischeck;   //是否在修改界面
    }
    public boolean getadvt_ischeck()
    {
    	return advt_ischeck;
    }
    public void setadvt_ischeck(boolean advt_ischeck)
    {
    	this.advt_ischeck = advt_ischeck;
    }
    public int getadvt_type()
    {
    	return advt_type;
    }
    public void setadvt_type(int advt_type)
    {
    	this.advt_type = advt_type;
    }
    public int getadvt_theorder()
    {
    	return advt_theorder;
    }
    
    /**
     * Any int is accepted, including negatives and values equal to another item's order; ties are
     * not resolved here.
     */
    public void setadvt_theorder(int advt_theorder)
    {
    	this.advt_theorder = advt_theorder;
    }
    public int getadvt_shows()
    {
    	return advt_shows;
    }
    /**
     * Stores any int, because the two codes named in the field comment are not enforced; a value
     * such as 2 is kept and returned unchanged by getadvt_shows. The same holds for
     * setadvt_hiddens and setadvt_type.
     */
    public void setadvt_shows(int advt_shows)
    {
    	this.advt_shows = advt_shows;
    }
    public int getadvt_hiddens()
    {
    	return advt_hiddens;
    }
    public void setadvt_hiddens(int advt_hiddens)
    {
    	this.advt_hiddens = advt_hiddens;
    }
    public String getadvt_etime()
    {
    	return advt_etime;
    }
    
    public void setadvt_etime(String advt_etime)
    {
    	this.advt_etime = advt_etime;
    }
    public String getadvt_appusername()
    {
    	return advt_appusername;
    }
    public void setadvt_appusername(String advt_appusername)
    {
    	this.advt_appusername = advt_appusername;
    }
    public int getadvt_aid()
    {
    	return advt_aid;
    }
    public void setadvt_aid(int advt_aid)
    {
    	this.advt_aid = advt_aid;
    }
    public String getadvt_adtitle()
    {
    	return advt_adtitle;
    }
    
    public void setadvt_adtitle(String advt_adtitle)
    {
    	this.advt_adtitle = advt_adtitle;
    }
    public String getadvt_adjpurl()
    {
    	return advt_adjpurl;
    }
    
    public void setadvt_adjpurl(String advt_adjpurl)
    {
    	this.advt_adjpurl = advt_adjpurl;
    }
    public String getadvt_adimgsrc1()
    {
    	return advt_adimgsrc1;
    }
    public void setadvt_adimgsrc1(String advt_adimgsrc1)
    {
    	this.advt_adimgsrc1 = advt_adimgsrc1;
    }
    public String getadvt_adimgsrc()
    {
    	return advt_adimgsrc;
    }
    public void setadvt_adimgsrc(String advt_adimgsrc)
    {
    	this.advt_adimgsrc = advt_adimgsrc;
    }
    public int getindexid()
    {
    	return indexid;
    }
    
    public void setindexid(int indexid)
    {
    	this.indexid = indexid;
    }
    public int getHeaderID()
    {
    	return headerid;
    }
    
    public void setHeaderID(int headerid)
    {
    	this.headerid = headerid;
    }
    public String getHeaderName(){
    	return headername;
    }
    
    public void setHeaderName(String headername)
    {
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
