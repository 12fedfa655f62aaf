/*
 * Holds one mutable grid entry for a fee record. It has six values common to every grid item here
 * (path, time, section, indexid, headerid, headername), then six int fee amounts, two memo strings
 * and a selection flag. The single constructor takes every value in field order. Each accessor
 * reads or overwrites one field with no checks or derived values, so an item is fully built at
 * construction and afterwards changes only one field at a time.
 */
package com.quavalia.aka.typegriditem;

public class AdFeeGridItem {
    private String  path;
    private String  time;
    private int     section;
    private int     indexid;         //下标ID
    private int     headerid;	     //头部ID
    private String  headername;	     //头部名称
    /**
     * The initializers on this field and the ones after it never show through, because the only
     * constructor assigns every field afterwards; passing null for a memo, for example, leaves
     * null in place of the "" default.
     */
    private int		adfe_vipmfee   = 0; //VIP月费用
    private int		adfe_vip12mfee = 0; //VIP包年费用
    private int		adfe_vipnmfee  = 0; //VIP年终费用
    private int		adfe_svipmfee  = 0; //超级月费用
    private int		adfe_svip12mfee= 0; //超级包年费用
    private int		adfe_svipnmfee = 0; //超级年终费用
    private String	adfe_vipmemo   = ""; //VIP费用备注
    private String	adfe_svipmemo  = ""; //超级费用备注
    private boolean	adfe_ischeck   = false;	 //是否在发布阶段处于选中状态	
    /**
     * Arguments are positional and share types in long runs (six ints, then two Strings). Swapping
     * two neighbours, such as the VIP and super monthly fees, still compiles and silently stores
     * each value in the other's field.
     */
    public AdFeeGridItem(String path, String time, int section, int indexid, int headerid, String headername,
    		int adfe_vipmfee, int adfe_vip12mfee, int adfe_vipnmfee, int adfe_svipmfee, 
    		int adfe_svip12mfee, int adfe_svipnmfee, String adfe_vipmemo, String adfe_svipmemo, 
    		boolean adfe_ischeck) {
        this.path     = path;
        this.time     = time;
        this.section  = section;
        this.indexid  = indexid;
    	this.headerid = headerid;	     //头部ID
    	this.headername = headername;	 //头部名称
    	this.adfe_vipmfee   = adfe_vipmfee; //VIP月费用
    	this.adfe_vip12mfee = adfe_vip12mfee; //VIP包年费用
    	this.adfe_vipnmfee  = adfe_vipnmfee; //VIP年终费用
    	this.adfe_svipmfee  = adfe_svipmfee; //超级月费用
    	this.adfe_svip12mfee= adfe_svip12mfee; //超级包年费用
    	this.adfe_svipnmfee = adfe_svipnmfee; //超级年终费用
    	this.adfe_vipmemo   = adfe_vipmemo; //VIP费用备注
    	this.adfe_svipmemo  = adfe_svipmemo; //超级费用备注
     	this.adfe_ischeck   = adfe_ischeck;
    }
    public String getadfe_svipmemo()
    {
    	return adfe_svipmemo;
    }
    public void setadfe_svipmemo(String adfe_svipmemo)
    {
    	this.adfe_svipmemo = adfe_svipmemo;
    }
    public String getadfe_vipmemo()
    {
    	return adfe_vipmemo;
    }
    public void setadfe_vipmemo(String adfe_vipmemo)
    {
    	this.adfe_vipmemo = adfe_vipmemo;
    }
    public int getadfe_svip12mfee()
    {
    	return adfe_svip12mfee;
    }
    public void setadfe_svip12mfee(int adfe_svip12mfee)
    {
    	this.adfe_svip12mfee = adfe_svip12mfee;
    }
    public int getadfe_svipnmfee()
    {
    	return adfe_svipnmfee;
    }
    public void setadfe_svipnmfee(int adfe_svipnmfee)
    {
    	this.adfe_svipnmfee = adfe_svipnmfee;
    }
    public int getadfe_svipmfee()
    {
    	return adfe_svipmfee;
    }
    public void setadfe_svipmfee(int adfe_svipmfee)
    {
    	this.adfe_svipmfee = adfe_svipmfee;
    }
    public int getadfe_vip12mfee()
    {
    	return adfe_vip12mfee;
    }
    
    public void setadfe_vip12mfee(int adfe_vip12mfee)
    {
    	this.adfe_vip12mfee = adfe_vip12mfee;
    }
    public int getadfe_vipnmfee()
    {
    	return adfe_vipnmfee;
    }
    public void setadfe_vipnmfee(int adfe_vipnmfee)
    {
    	this.adfe_vipnmfee = adfe_vipnmfee;
    }
    public int getadfe_vipmfee()
    {
    	return adfe_vipmfee;
    }
    /**
     * Stores the amount as given, so zero and negative values are kept. No other fee is
     * recalculated from it, so the monthly, yearly and year-end amounts can disagree freely; all
     * are whole ints with no unit conversion.
     */
    public void setadfe_vipmfee(int adfe_vipmfee)
    {
    	this.adfe_vipmfee = adfe_vipmfee;
    }
    public boolean getadfe_ischeck()
    {
    	return adfe_ischeck;
    }
    /**
     * The flag is plain state with no link to any other field; flipping it changes nothing else in
     * the item.
     */
    public void setadfe_ischeck(boolean adfe_ischeck)
    {
    	this.adfe_ischeck = adfe_ischeck;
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
