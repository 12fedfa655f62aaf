/*
 * Holds one mutable grid entry for a repair report. It has the six common values (path, time,
 * section, indexid, headerid, headername), then twenty-six report fields: twenty-two Strings,
 * three ints and a final selection flag. The constructor takes all thirty-two values in field
 * order, and the accessors read or replace one field each. As a result, a numeric state and its
 * text name, or a start and end date, are only as consistent as the caller keeps them.
 */
package com.quavalia.aka.typegriditem;

public class BsbxGridItem {
    private String  path;
    private String  time;
    private int     section;
    private int     indexid;         //下标ID
    private int     headerid;	     //头部ID
    private String  headername;	     //头部名称
    /**
     * The three int fields here default to 0 and the strings to null, but the only constructor
     * overwrites every one. A built item therefore holds exactly what the caller passed, never
     * these defaults as such.
     */
    private int		bsbx_leixing      = 0;		//类型
    private String	bsbx_person	      = null;	//联系人
    private int		bsbx_tuisong      = 0; 		//是否推送
    private String	bsbx_chuli	  	  = null;	//报修处理人
    /**
     * bsbx_date1 and bsbx_date2 are separate strings with no parsing or ordering check, so an end
     * value earlier than the start value is kept as given.
     */
    private String	bsbx_date1     	  = null;   //开始时间
    /**
     * bsbx_state and bsbx_statename are stored separately, and nothing here derives one from the
     * other. Setting a new code with setbsbx_state leaves bsbx_statename at its old text until
     * setbsbx_statename is also called.
     */
    private int		bsbx_state	  	  = 0;	    //状态
    private String	bsbx_statename	  = null;	//状态值
    private String	bsbx_typeId  	  = null;   //类型编号
    /**
     * bsbx_repairId, bsbx_bno, bsbx_hno, bsbx_ano, bsbx_regionId and bsbx_communityNo are Strings
     * rather than ints. A value such as "007" keeps its leading zeros, and no numeric comparison
     * or arithmetic is done on them here.
     */
    private String	bsbx_repairId 	  = null;	//报修编号
    private String	bsbx_bno 		  = null;  	//户编号
    private String	bsbx_clrxm 		  = null;	//处理人姓名
    private String	bsbx_pdage 		  = null;	//判定时间
    private String	bsbx_hno 		  = null;	//户号
    private String	bsbx_title   	  = null;   //标题
    private String	bsbx_ano 		  = null;	//区号
    private String	bsbx_clrdh 	      = null;   //处理人电话
    private String	bsbx_date2	  	  = null;   //结束时间
    private String	bsbx_tel   		  = null;	//联系电话
    private String	bsbx_pingjia	  = null;	//评价
    private String	bsbx_regionId	  = null;	//区域编号
    private String	bsbx_bemo 		  = null;	//报修备注
    private String	bsbx_clrq 		  = null;	//处理日期
    private String	bsbx_communityName= null;	//小区名称
    private String	bsbx_result 	  = null;	//报修结果
    private String	bsbx_communityNo  = null;	//小区编号
    private boolean bsbx_ischeck	  = false;  //是否在发布界面
    /**
     * With thirty-two positional parameters, including long runs of Strings such as bsbx_repairId
     * through bsbx_ano, an argument moved by one place still compiles and shifts every later
     * string into the wrong field. The order must match the field declarations exactly.
     */
    public BsbxGridItem(String path, String time, int section, int indexid, int headerid, String headername,
    		int bsbx_leixing, String bsbx_person, int bsbx_tuisong, String bsbx_chuli, 
    		String bsbx_date1, int bsbx_state, String bsbx_statename, String bsbx_typeId, 
    		String bsbx_repairId, String bsbx_bno, String bsbx_clrxm, String bsbx_pdage, 
    		String bsbx_hno, String bsbx_title, String bsbx_ano, String bsbx_clrdh,
    		String bsbx_date2, String bsbx_tel, String bsbx_pingjia,	String bsbx_regionId, 
    		String bsbx_bemo, String bsbx_clrq, String bsbx_communityName, String bsbx_result, 
    		String bsbx_communityNo, boolean bsbx_ischeck) {
        this.path     = path;
        this.time     = time;
        this.section  = section;
        this.indexid  = indexid;
    	this.headerid = headerid;	     //头部ID
    	this.headername = headername;	 //头部名称
    	this.bsbx_leixing     = bsbx_leixing;
    	this.bsbx_person	  = bsbx_person;
    	this.bsbx_tuisong     = bsbx_tuisong;
    	this.bsbx_chuli		  = bsbx_chuli;
    	this.bsbx_date1		  = bsbx_date1;
    	this.bsbx_state		  = bsbx_state;
    	this.bsbx_statename	  = bsbx_statename;
    	this.bsbx_typeId      = bsbx_typeId;
    	this.bsbx_repairId 	  = bsbx_repairId;	//报修编号
    	this.bsbx_bno 		  = bsbx_bno ;  	//户编号
    	this.bsbx_clrxm 	  = bsbx_clrxm ;	//处理人姓名
    	this.bsbx_pdage 	  = bsbx_pdage ;	//判定时间
    	this.bsbx_hno 		  = bsbx_hno ;	//户号
    	this.bsbx_title    	  = bsbx_title;
    	this.bsbx_ano 		  = bsbx_ano ;	//区号
    	this.bsbx_clrdh 	  = bsbx_clrdh ;
    	this.bsbx_date2		  = bsbx_date2;
    	this.bsbx_tel    	  = bsbx_tel;	//联系电话
    	this.bsbx_pingjia     = bsbx_pingjia;	//评价
    	this.bsbx_regionId	  = bsbx_regionId;	//区域编号
    	this.bsbx_bemo 		  = bsbx_bemo ;	//报修备注
    	this.bsbx_clrq 		  = bsbx_clrq ;	//处理日期
    	this.bsbx_communityName= bsbx_communityName ;	//小区名称
    	this.bsbx_result 	  = bsbx_result ;	//报修结果
    	this.bsbx_communityNo = bsbx_communityNo ;	//小区编号
    	// The selection flag is taken from the caller rather than left at its false default, so a
    	// new item starts checked whenever true is passed.
    	this.bsbx_ischeck     = bsbx_ischeck;
    }
    public String getbsbx_statename()
    {
    	return bsbx_statename;
    }
    public void setbsbx_statename(String bsbx_statename)
    {
    	this.bsbx_statename = bsbx_statename;
    }
    public String getbsbx_tel()
    {
    	return bsbx_tel;
    }
    public void setbsbx_tel(String bsbx_tel)
    {
    	this.bsbx_tel = bsbx_tel;
    }
    public String getbsbx_pingjia()
    {
    	return bsbx_pingjia;
    }
    public void setbsbx_pingjia(String bsbx_pingjia)
    {
    	this.bsbx_pingjia = bsbx_pingjia;
    }
    /**
     * bsbx_regionId, bsbx_communityNo and bsbx_communityName are independent fields. Renaming a
     * community through setbsbx_communityName does not touch its number, so the two can drift
     * apart.
     */
    public String getbsbx_regionId()
    {
    	return bsbx_regionId;
    }
    public void setbsbx_regionId(String bsbx_regionId)
    {
    	this.bsbx_regionId = bsbx_regionId;
    }
    public String getbsbx_bemo()
    {
    	return bsbx_bemo;
    }
    public void setbsbx_bemo(String bsbx_bemo)
    {
    	this.bsbx_bemo = bsbx_bemo;
    }
    public String getbsbx_clrq()
    {
    	return bsbx_clrq;
    }
    public void setbsbx_clrq(String bsbx_clrq)
    {
    	this.bsbx_clrq = bsbx_clrq;
    }
    public String getbsbx_communityName()
    {
    	return bsbx_communityName;
    }
    public void setbsbx_communityName(String bsbx_communityName)
    {
    	this.bsbx_communityName = bsbx_communityName;
    }
    public String getbsbx_hno()
    {
    	return bsbx_hno;
    }
    public void setbsbx_hno(String bsbx_hno)
    {
    	this.bsbx_hno = bsbx_hno;
    }
    public String getbsbx_pdage()
    {
    	return bsbx_pdage;
    }
    
    public void setbsbx_pdage(String bsbx_pdage)
    {
    	this.bsbx_pdage = bsbx_pdage;
    }
    public String getbsbx_clrxm()
    {
    	return bsbx_clrxm;
    }
    
    public void setbsbx_clrxm(String bsbx_clrxm)
    {
    	this.bsbx_clrxm = bsbx_clrxm;
    }
    public boolean getbsbx_ischeck()
    {
    	return bsbx_ischeck;
    }
    
    /**
     * The flag only records selection; toggling it leaves every other field untouched.
     */
    public void setbsbx_ischeck(boolean bsbx_ischeck)
    {
    	this.bsbx_ischeck = bsbx_ischeck;
    }
    public String getbsbx_ano()
    {
    	return bsbx_ano;
    }
    public void setbsbx_ano(String bsbx_ano)
    {
    	this.bsbx_ano = bsbx_ano;
    }
    public String getbsbx_clrdh()
    {
    	return bsbx_clrdh;
    }
    
    public void setbsbx_clrdh(String bsbx_clrdh)
    {
    	this.bsbx_clrdh = bsbx_clrdh;
    }
    public String getbsbx_date2()
    {
    	return bsbx_date2;
    }
    public void setbsbx_date2(String bsbx_date2)
    {
    	this.bsbx_date2 = bsbx_date2;
    }
    public String getbsbx_result()
    {
    	return bsbx_result;
    }
    public void setbsbx_result(String bsbx_result)
    {
    	this.bsbx_result = bsbx_result;
    }
    public String getbsbx_communityNo()
    {
    	return bsbx_communityNo;
    }
    
    public void setbsbx_communityNo(String bsbx_communityNo)
    {
    	this.bsbx_communityNo = bsbx_communityNo;
    }
    public String getbsbx_typeId()
    {
    	return bsbx_typeId;
    }
    
    public void setbsbx_typeId(String bsbx_typeId)
    {
    	this.bsbx_typeId = bsbx_typeId;
    }
    public String getbsbx_repairId()
    {
    	return bsbx_repairId;
    }
    
    public void setbsbx_repairId(String bsbx_repairId)
    {
    	this.bsbx_repairId = bsbx_repairId;
    }
    public String getbsbx_bno()
    {
    	return bsbx_bno;
    }
    
    public void setbsbx_bno(String bsbx_bno)
    {
    	this.bsbx_bno = bsbx_bno;
    }
    public int getbsbx_state()
    {
    	return bsbx_state;
    }
    
    public void setbsbx_state(int bsbx_state)
    {
    	this.bsbx_state = bsbx_state;
    }
    public String getbsbx_title()
    {
    	return bsbx_title;
    }
    
    public void setbsbx_title(String bsbx_title)
    {
    	this.bsbx_title = bsbx_title;
    }
    /**
     * bsbx_leixing is an int while bsbx_typeId is a separate String; neither is derived from the
     * other, so changing one here leaves the other as it was.
     */
    public int getbsbx_leixing()
    {
    	return bsbx_leixing;
    }
    
    public void setbsbx_leixing(int bsbx_leixing)
    {
    	this.bsbx_leixing = bsbx_leixing;
    }
    public String getbsbx_person()
    {
    	return bsbx_person;
    }
    public void setbsbx_person(String bsbx_person)
    {
    	this.bsbx_person = bsbx_person;
    }
    public int getbsbx_tuisong()
    {
    	return bsbx_tuisong;
    }
    
    /**
     * Accepts any int, since nothing here limits the flag to particular values; whatever the
     * caller stores is returned by getbsbx_tuisong.
     */
    public void setbsbx_tuisong(int bsbx_tuisong)
    {
    	this.bsbx_tuisong = bsbx_tuisong;
    }
    public String getbsbx_chuli()
    {
    	return bsbx_chuli;
    }
    
    public void setbsbx_chuli(String bsbx_chuli)
    {
    	this.bsbx_chuli = bsbx_chuli;
    }
    public String getbsbx_date1()
    {
    	return bsbx_date1;
    }
    
    public void setbsbx_date1(String bsbx_date1)
    {
    	this.bsbx_date1 = bsbx_date1;
    }
    /**
     * Only stores the value; uniqueness across items, or a match with any list position, is not
     * checked here.
     */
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
