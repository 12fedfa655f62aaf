/*
 * Holds the summary values for one station: identity, distance as a number and as text, pile
 * counts, current and original fee remarks, coordinates, address, opening time, tag text with its
 * list, the doubles st_kuaisheng and st_mansheng, and a selection flag. The single constructor
 * takes 27 values in order and assigns each to its field. Getters and setters then read or replace
 * one field without computing or checking anything. The six positioning fields and their accessor
 * names repeat those of StationDetailGridItem, but the two are unrelated types and neither builds
 * the other.
 */
package com.quavalia.aka.typegriditem;

import java.util.List;

/**
 * 站点类型实体类
 */
public class StationGridItem {
    /**
     * 图片相对地址
     */
    private String path;

    /**
     * 通讯时间
     */
    private String time;

    /**
     * 段号
     */
    private int section;

    /**
     * 虚拟列表索引值
     */
    private int indexid;

    /**
     * 头索引
     */
    private int headerid;

    /**
     * 头索引键名
     */
    private String headername;

    /**
     * 站点编号
     */
    private String st_stationId = null;

    /**
     * 站点名称
     */
    private String st_stationName = null;

    //站点距离
    private double st_distance = 0.0;
    //站点距离（文字）
    private String st_distancestr = null;
    //直流电价费说明
    private String st_directFeeRemark = null;
    //交流电价费说明
    private String st_alternateFeeRemark = null;
    // 交流电站个数
    private int st_alternateCount = 0;
    //交流电站空闲个数
    private int st_alternateFreeCount = 0;
    // 直流电站个数
    private int st_directCount = 0;
    //直流电站空闲个数
    private int st_directFreeCount = 0;
    //经度
    private double st_stationLng = 0.0;
    //纬度
    private double st_stationLat = 0.0;
    //站点地址
    private String st_address = null;
    //营业时间
    private String st_openTime = null;
    //原直流电价说明
    private String st_originalDirectFeeRemark = null;
    //原交流电价说明
    private String st_originalAlternateFeeRemark = null;
    //术语列表
    private String st_chargeTagList = null;
    //术语列表子项目
    private List<ChargeTagGridItem> st_chargetagitems = null;
    //快充
    private double st_kuaisheng = 0.0;
    //慢充
    private double st_mansheng = 0.0;
    /**
     * 选中状态
     */
    private boolean st_ischeck = false;

    /**
     * 术语列表子项目集合方法描述：
     */
    public List<ChargeTagGridItem> getst_chargetagitems() {
        // Returns the held list reference itself, so changes made through the result alter this
        // object's list; null comes back when null was supplied.
        return st_chargetagitems;
    }

    /**
     * Keeps the caller's reference, so later edits by the caller are visible here, and
     * st_chargeTagList is not updated to match.
     */
    public void setst_chargetagitems(List<ChargeTagGridItem> st_chargetagitems) {
        this.st_chargetagitems = st_chargetagitems;
    }

    /**
     * 快充 方法描述：
     */
    public double getst_kuaisheng() {
        return st_kuaisheng;
    }

    /**
     * The value is stored as given, with no link to the pile counts or to st_mansheng.
     */
    public void setst_kuaisheng(double st_kuaisheng) {
        this.st_kuaisheng = st_kuaisheng;
    }

    /**
     * 慢充 方法描述：
     */
    public double getst_mansheng() {
        return st_mansheng;
    }

    public void setst_mansheng(double st_mansheng) {
        this.st_mansheng = st_mansheng;
    }

    /**
     * 站点距离（文字） 方法描述：
     */
    public String getst_distancestr() {
        return st_distancestr;
    }

    /**
     * Setting the text leaves st_distance unchanged, and setst_distance leaves this text
     * unchanged. For example, setst_distance(1.5) keeps whatever string was stored before, so
     * callers must update both together.
     */
    public void setst_distancestr(String st_distancestr) {
        this.st_distancestr = st_distancestr;
    }

    /**
     * 术语列表 方法描述：
     */
    public String getst_chargeTagList() {
        return st_chargeTagList;
    }

    /**
     * The tag text and st_chargetagitems are independent fields, so replacing one does not rebuild
     * the other.
     */
    public void setst_chargeTagList(String st_chargeTagList) {
        this.st_chargeTagList = st_chargeTagList;
    }

    /**
     * 原交流电价费说明 方法描述：
     */
    public String getst_originalAlternateFeeRemark() {
        return st_originalAlternateFeeRemark;
    }

    /**
     * Only the original remark changes; st_alternateFeeRemark keeps its current value.
     */
    public void setst_originalAlternateFeeRemark(String st_originalAlternateFeeRemark) {
        this.st_originalAlternateFeeRemark = st_originalAlternateFeeRemark;
    }

    /**
     * 原直流电价说明 方法描述：
     */
    public String getst_originalDirectFeeRemark() {
        return st_originalDirectFeeRemark;
    }

    public void setst_originalDirectFeeRemark(String st_originalDirectFeeRemark) {
        this.st_originalDirectFeeRemark = st_originalDirectFeeRemark;
    }

    /**
     * 营业时间 方法描述：
     */
    public String getst_openTime() {
        return st_openTime;
    }

    public void setst_openTime(String st_openTime) {
        this.st_openTime = st_openTime;
    }

    /**
     * 站点地址 方法描述：
     */
    public String getst_address() {
        return st_address;
    }

    public void setst_address(String st_address) {
        this.st_address = st_address;
    }

    /**
     * 纬度 方法描述：
     */
    public double getst_stationLat() {
        return st_stationLat;
    }

    public void setst_stationLat(double st_stationLat) {
        this.st_stationLat = st_stationLat;
    }

    /**
     * 经度 方法描述：
     */
    public double getst_stationLng() {
        return st_stationLng;
    }

    public void setst_stationLng(double st_stationLng) {
        this.st_stationLng = st_stationLng;
    }

    /**
     * 直流空闲桩 方法描述：
     */
  public int getst_directFreeCount() { return st_directFreeCount; }

    /**
     * Any int is accepted, and nothing compares it with st_directCount, so a free count above the
     * total is stored as given.
     */
    public void setst_directFreeCount(int st_directFreeCount) {
        this.st_directFreeCount = st_directFreeCount;
    }
    /**
     * 直流电站个数 方法描述：
     */
    public int getst_directCount() { return st_directCount; }

    public void setst_directCount(int st_directCount) {
        this.st_directCount = st_directCount;
    }

    /**
     * 交流电站个数 方法描述：
     */
    public int getst_alternateCount() {
        return st_alternateCount;
    }

    public void setst_alternateCount(int st_alternateCount) {
        this.st_alternateCount = st_alternateCount;
    }


    /**
     * 交流空闲桩 方法描述：
     */
    public int getst_alternateFreeCount() {
        return st_alternateFreeCount;
    }

    public void setst_alternateFreeCount(int st_alternateFreeCount) {
        this.st_alternateFreeCount = st_alternateFreeCount;
    }

    /**
     * 交流电价费说明 方法描述：
     */
    public String getst_alternateFeeRemark() {
        return st_alternateFeeRemark;
    }

    public void setst_alternateFeeRemark(String st_alternateFeeRemark) {
        this.st_alternateFeeRemark = st_alternateFeeRemark;
    }
    /**
     * 直流电价费说明 方法描述：
     */
    public String getst_directFeeRemark() {
        return st_directFeeRemark;
    }

    public void setst_directFeeRemark(String st_directFeeRemark) {
        this.st_directFeeRemark = st_directFeeRemark;
    }

    /**
     * 站点距离 方法描述：
     */
    public double getst_distance() {
        return st_distance;
    }

    public void setst_distance(double st_distance) {
        this.st_distance = st_distance;
    }

    /**
     * 站点名称 方法描述：
     */

    public String getst_stationName() {
        return st_stationName;
    }

    public void setst_stationName(String st_stationName) {
        this.st_stationName = st_stationName;
    }

    /**
     * 站点编号 方法描述：
     */
    public String getst_stationId() {
        // equals and hashCode are not overridden, so two items with the same station id are still
        // unequal; matching must compare this value directly.
        return st_stationId;
    }

    public void setst_stationId(String st_stationId){this.st_stationId = st_stationId; }

    /**
     * 选中状态 方法描述：
     */
    public boolean getst_ischeck() {
        return st_ischeck;
    }

    /**
     * The flag is freely mutable after construction; each call overwrites the earlier state.
     */
    public void setst_ischeck(boolean st_ischeck) {
        this.st_ischeck = st_ischeck;
    }

    /**
     * 虚拟列表索引值 方法描述：
     */
    public int getindexid() {
        return indexid;
    }

    public void setindexid(int indexid) {
        this.indexid = indexid;
    }

    /**
     * 头索引 方法描述：
     */
    public int getHeaderID() {
        return headerid;
    }
    public void setHeaderID(int headerid) {
        this.headerid = headerid;
    }

    /**
     * 头索引键 方法描述：
     */
    public String getHeaderName() {
        return headername;
    }

    public void setHeaderName(String headername) {
        this.headername = headername;
    }

    /**
     * 图片相对地址 方法描述：
     */
    public String getPath() {
        return path;
    }
    public void setPath(String path) {this.path = path; }

    /**
     * 通讯时间 方法描述：
     */
    public String getTime(){ return time;    }
    public void setTime(String time)  {  this.time = time; }

    /**
     * 段号 方法描述：
     */
    public int getSection(){  return section; }
    public void setSection(int section){ this.section = section; }

    /**
     *构造函数 方法描述：
     * @param path 图片相对地址
     * @param time 通讯时间
     * @param section 段号
     * @param indexid 虚拟列表索引值
     * @param headerid 头索引
     * @param headername 头索引键
     * @param st_stationId 站点编号
     * @param st_stationName 站点名称
     * @param st_distance 站点距离
     * @param st_distancestr 站点距离，文字
     * @param st_directFeeRemark 直流电价费说明
     * @param st_alternateFeeRemark 交流电价费说明
     * @param st_alternateCount 交流电站
     * @param st_alternateFreeCount 交流电站空闲桩
     * @param st_directCount 直流电站
     * @param st_directFreeCount 直流电站空闲桩
     * @param st_stationLng 经度
     * @param st_stationLat 纬度
     * @param st_address 站点地址
     * @param st_openTime 营业时间
     * @param st_originalDirectFeeRemark 原直流电价
     * @param st_originalAlternateFeeRemark 原交流电价
     * @param st_chargeTagList 术语列表
     * @param st_kuaisheng 快充
     * @param st_mansheng 慢充
     * @param st_chargetagitems 术语列表子项目
     * @param st_ischeck 选中状态
     */
    public StationGridItem(String path, String time, int section, int indexid, int headerid, String headername,
                           String st_stationId,String st_stationName,double st_distance,String st_distancestr,
                           String st_directFeeRemark, String st_alternateFeeRemark,
                           int st_alternateCount, int st_alternateFreeCount, int st_directCount, int st_directFreeCount,
                           double st_stationLng, double st_stationLat, String st_address,String st_openTime,
                           String st_originalDirectFeeRemark,String st_originalAlternateFeeRemark,String st_chargeTagList,
                           double st_kuaisheng,double st_mansheng, List<ChargeTagGridItem> st_chargetagitems, boolean st_ischeck)
    {
        // Each field declared in the class gets its parameter here, so no field initialiser
        // outlasts construction. In the parameter list st_directFeeRemark comes before
        // st_alternateFeeRemark, while the counts put alternate first. Because both pairs share a
        // type, a call that mixes them up still compiles.
        this.path = path;
        this.time = time;
        this.section = section;
        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;
        this.st_stationId = st_stationId;
        this.st_stationName = st_stationName;
        this.st_distance = st_distance;
        this.st_distancestr = st_distancestr;
        this.st_directFeeRemark = st_directFeeRemark;
        this.st_alternateFeeRemark = st_alternateFeeRemark;
        this.st_alternateCount = st_alternateCount;
        this.st_alternateFreeCount = st_alternateFreeCount;
        this.st_directCount = st_directCount;
        this.st_directFreeCount = st_directFreeCount;
        this.st_stationLng = st_stationLng;
        this.st_stationLat = st_stationLat;
        this.st_address = st_address;
        this.st_openTime = st_openTime;
        this.st_originalDirectFeeRemark = st_originalDirectFeeRemark;
        this.st_originalAlternateFeeRemark = st_originalAlternateFeeRemark;
        this.st_chargeTagList = st_chargeTagList;
        // The list is kept by reference, not copied, so the caller and this object share it.
        this.st_chargetagitems = st_chargetagitems;
        // Assignment order differs from parameter order for these last fields. This is harmless
        // because each line writes a separate field from its own parameter.
        this.st_kuaisheng = st_kuaisheng;
        this.st_mansheng = st_mansheng;
        this.st_ischeck = st_ischeck;
    }
}
