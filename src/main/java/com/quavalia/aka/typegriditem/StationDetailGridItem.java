/*
 * Holds every detail value for one charging station as a mutable record: identity, coordinates,
 * pile counts, the alternate and direct price remarks, policy and tag text, and the policy and tag
 * lists. The single constructor takes 38 values in a fixed order and assigns each to its own
 * field. After that, getters and setters read or replace one field at a time. No method derives,
 * copies or validates anything, so nulls, negative counts and mismatched pairs are kept exactly as
 * passed. The six leading fields and their accessor names match StationGridItem.
 */
package com.quavalia.aka.typegriditem;

import java.util.List;

/**
 * 站点详细类型实体类
 */
public class StationDetailGridItem {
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
    private String sd_stationId = null;

    /**
     * 站点名称
     */
    private String sd_stationName = null;

    //图片
    private String sd_pictures = null;

    //站点距离
    private double sd_distance = 0.0;

    //电站状态
    private int sd_alternateCount = 0;
    /**
     * Free counts are stored apart from the totals above them, and nothing here keeps a free count
     * at or below its matching total. If a caller sets 3 free with a total of 2, both values are
     * returned unchanged.
     */
    private int sd_alternateFreeCount = 0;
    private int sd_directCount = 0;
    private int sd_directFreeCount = 0;

    //站点地址
    private String sd_address = null;
    /**
     * Every remark has a current form, and the fee and service remarks also have an original form;
     * elec and park remarks have none. All twelve are unrelated strings here, so setting a current
     * remark leaves its original counterpart as it was.
     */
    private String sd_alternateFeeRemark = null;
    private String sd_originalAlternateFeeRemark = null;
    private String sd_alternateElecPriceRemark = null;
    private String sd_alternateParkPriceRemark = null;
    private String sd_alternateServicePriceRemark = null;
    private String sd_originalAlternateServicePriceRemark = null;
    private String sd_directFeeRemark = null;
    private String sd_originalDirectFeeRemark = null;
    private String sd_directElecPriceRemark = null;
    private String sd_directParkPriceRemark = null;
    private String sd_directServicePriceRemark = null;
    private String sd_originalDirectServicePriceRemark = null;

    //经度
    private double sd_stationLng = 0.0;

    //纬度
    private double sd_stationLat = 0.0;

    //系统当前时间
    private String sd_currentTime = null;

    //直流充电策略
    private String sd_directPolicies = null;

    //交流充电策略
    private String sd_alternatePolicies = null;

    //术语列表
    private String sd_chargeTagList = null;

    //实体数据
    private List<PoliciesGridItem> sd_directPoliciesitems = null;
    /**
     * These lists sit beside the sd_directPolicies, sd_alternatePolicies and sd_chargeTagList
     * strings, but no method builds one from the other. Setting a string leaves its list
     * untouched, so the two agree only if callers update both.
     */
    private List<PoliciesGridItem> sd_alternatePoliciesitems = null;
    private List<ChargeTagGridItem> sd_chargetagitems = null;

    /**
     * 选中状态
     */
    private boolean sd_ischeck = false;

    /**
     * 术语列表集合方法描述：
     */
    public List<ChargeTagGridItem> getsd_chargetagitems() {
        // Returns the held list reference itself, not a copy, so adding to or removing from the
        // result changes what this object holds. It returns null when null was passed to the
        // constructor or setter.
        return sd_chargetagitems;
    }

    /**
     * Stores the caller's reference directly, so later changes the caller makes to that list show
     * through getsd_chargetagitems.
     */
    public void setsd_chargetagitems(List<ChargeTagGridItem> sd_chargetagitems) {
        this.sd_chargetagitems = sd_chargetagitems;
    }

    /**
     * 交流充电策略集合方法描述：
     */
    public List<PoliciesGridItem> getsd_alternatePoliciesitems() {
        return sd_alternatePoliciesitems;
    }

    public void setsd_alternatePoliciesitems(List<PoliciesGridItem> sd_alternatePoliciesitems) {
        this.sd_alternatePoliciesitems = sd_alternatePoliciesitems;
    }

    /**
     * 直流充电策略集合方法描述：
     */
    public List<PoliciesGridItem> getsd_directPoliciesitems() {
        return sd_directPoliciesitems;
    }

    public void setsd_directPoliciesitems(List<PoliciesGridItem> sd_directPoliciesitems) {
        this.sd_directPoliciesitems = sd_directPoliciesitems;
    }

    /**
     * 术语列表方法描述：
     */
    public String getsd_chargeTagList() {
        return sd_chargeTagList;
    }

    /**
     * Replacing the tag text does not rebuild sd_chargetagitems; refresh the list as well if both
     * are read later.
     */
    public void setsd_chargeTagList(String sd_chargeTagList) {
        this.sd_chargeTagList = sd_chargeTagList;
    }

    /**
     * 交流策略方法描述：
     */
    public String getsd_alternatePolicies() {
        return sd_alternatePolicies;
    }

    /**
     * Changing the policy text leaves sd_alternatePoliciesitems as it was; the two are kept in
     * step only by callers.
     */
    public void setsd_alternatePolicies(String sd_alternatePolicies) {
        this.sd_alternatePolicies = sd_alternatePolicies;
    }

    /**
     * 直流策略方法描述：
     */
    public String getsd_directPolicies() {
        return sd_directPolicies;
    }

    public void setsd_directPolicies(String sd_directPolicies) {
        this.sd_directPolicies = sd_directPolicies;
    }

    /**
     * 系统当前时间方法描述：
     */
    public String getsd_currentTime() {
        return sd_currentTime;
    }

    public void setsd_currentTime(String sd_currentTime) {
        this.sd_currentTime = sd_currentTime;
    }

    /**
     * 纬度方法描述：
     */
    public double getsd_stationLat() {
        return sd_stationLat;
    }

    /**
     * The value is stored without any range check.
     */
    public void setsd_stationLat(double sd_stationLat) {
        this.sd_stationLat = sd_stationLat;
    }

    /**
     * 经度方法描述：
     */
    public double getsd_stationLng() {
        return sd_stationLng;
    }

    public void setsd_stationLng(double sd_stationLng) {
        this.sd_stationLng = sd_stationLng;
    }

    /**
     * 原直流服务费说明方法描述：
     */
    public String getsd_originalDirectServicePriceRemark() {
        return sd_originalDirectServicePriceRemark;
    }

    public void setsd_originalDirectServicePriceRemark(String sd_originalDirectServicePriceRemark) {
        this.sd_originalDirectServicePriceRemark = sd_originalDirectServicePriceRemark;
    }

    /**
     * 直流服务费说明方法描述：
     */
    public String getsd_directServicePriceRemark() {
        return sd_directServicePriceRemark;
    }

    public void setsd_directServicePriceRemark(String sd_directServicePriceRemark) {
        this.sd_directServicePriceRemark = sd_directServicePriceRemark;
    }

    /**
     * 直流停车费说明方法描述：
     */
    public String getsd_directParkPriceRemark() {
        return sd_directParkPriceRemark;
    }

    public void setsd_directParkPriceRemark(String sd_directParkPriceRemark) {
        this.sd_directParkPriceRemark = sd_directParkPriceRemark;
    }

    /**
     * 直流电价说明方法描述：
     */
    public String getsd_directElecPriceRemark() {
        return sd_directElecPriceRemark;
    }

    public void setsd_directElecPriceRemark(String sd_directElecPriceRemark) {
        this.sd_directElecPriceRemark = sd_directElecPriceRemark;
    }

    /**
     * 原直流电价费说明方法描述：
     */
    public String getsd_originalDirectFeeRemark() {
        return sd_originalDirectFeeRemark;
    }

    public void setsd_originalDirectFeeRemark(String sd_originalDirectFeeRemark) {
        this.sd_originalDirectFeeRemark = sd_originalDirectFeeRemark;
    }

    /**
     * 直流电价费说明方法描述：
     */
    public String getsd_directFeeRemark() {
        return sd_directFeeRemark;
    }

    public void setsd_directFeeRemark(String sd_directFeeRemark) {
        this.sd_directFeeRemark = sd_directFeeRemark;
    }

    /**
     * 原交流服务费说明方法描述：
     */
    public String getsd_originalAlternateServicePriceRemark() {
        return sd_originalAlternateServicePriceRemark;
    }

    public void setsd_originalAlternateServicePriceRemark(String sd_originalAlternateServicePriceRemark) {
        // Only the original service remark changes here; the current one in
        // sd_alternateServicePriceRemark keeps its earlier value.
        this.sd_originalAlternateServicePriceRemark = sd_originalAlternateServicePriceRemark;
    }

    /**
     * 交流服务费说明方法描述：
     */
    public String getsd_alternateServicePriceRemark() {
        return sd_alternateServicePriceRemark;
    }

    public void setsd_alternateServicePriceRemark(String sd_alternateServicePriceRemark) {
        this.sd_alternateServicePriceRemark = sd_alternateServicePriceRemark;
    }

    /**
     * 交流停车费说明方法描述：
     */
    public String getsd_alternateParkPriceRemark() {
        return sd_alternateParkPriceRemark;
    }

    public void setsd_alternateParkPriceRemark(String sd_alternateParkPriceRemark) {
        this.sd_alternateParkPriceRemark = sd_alternateParkPriceRemark;
    }

    /**
     * 交流电价说明方法描述：
     */
    public String getsd_alternateElecPriceRemark() {
        return sd_alternateElecPriceRemark;
    }

    public void setsd_alternateElecPriceRemark(String sd_alternateElecPriceRemark) {
        this.sd_alternateElecPriceRemark = sd_alternateElecPriceRemark;
    }

    /**
     * 原交流电价费说明方法描述：
     */
    public String getsd_originalAlternateFeeRemark() {
        return sd_originalAlternateFeeRemark;
    }

    public void setsd_originalAlternateFeeRemark(String sd_originalAlternateFeeRemark) {
        this.sd_originalAlternateFeeRemark = sd_originalAlternateFeeRemark;
    }

    /**
     * 交流电价费说明方法描述：
     */
    public String getsd_alternateFeeRemark() {
        return sd_alternateFeeRemark;
    }

    public void setsd_alternateFeeRemark(String sd_alternateFeeRemark) {
        this.sd_alternateFeeRemark = sd_alternateFeeRemark;
    }

    /**
     * 站点地址方法描述：
     */
    public String getsd_address() {
        return sd_address;
    }

    public void setsd_address(String sd_address) {
        this.sd_address = sd_address;
    }

    /**
     * 直流空闲桩 方法描述：
     */
    public int getsd_directFreeCount() { return sd_directFreeCount; }

    /**
     * Any int is accepted, including negatives, and the total in sd_directCount is not consulted.
     */
    public void setsd_directFreeCount(int sd_directFreeCount) {
        this.sd_directFreeCount = sd_directFreeCount;
    }
    /**
     * 直流电站个数 方法描述：
     */
    public int getsd_directCount() { return sd_directCount; }

    public void setsd_directCount(int sd_directCount) {
        this.sd_directCount = sd_directCount;
    }

    /**
     * 交流空闲桩 方法描述：
     */
    public int getsd_alternateFreeCount() {
        return sd_alternateFreeCount;
    }

    public void setsd_alternateFreeCount(int sd_alternateFreeCount) {
        this.sd_alternateFreeCount = sd_alternateFreeCount;
    }
    /**
     * 交流电站个数 方法描述：
     */
    public int getsd_alternateCount() {
        return sd_alternateCount;
    }

    public void setsd_alternateCount(int sd_alternateCount) {
        this.sd_alternateCount = sd_alternateCount;
    }

    /**
     * 站点距离方法描述：
     */
    public double getsd_distance() {
        return sd_distance;
    }

    public void setsd_distance(double sd_distance) {
        this.sd_distance = sd_distance;
    }

    /**
     * 图片 方法描述：
     */
    public String getsd_pictures() {
        return sd_pictures;
    }

    public void setsd_pictures(String sd_pictures) {
        this.sd_pictures = sd_pictures;
    }

    /**
     * 电站营业时间 方法描述：
     */
    private String sd_openTime = null;
    /**
     * sd_openTime is declared down here beside its accessors, but Java runs field initialisers
     * before the constructor body whatever their position, so the constructor's assignment still
     * replaces the null initialiser.
     */
    public String getsd_openTime() { return sd_openTime; }
    public void setsd_openTime(String sd_openTime) {
        this.sd_openTime = sd_openTime;
    }

    /**
     * 站点名称 方法描述：
     */
    public String getsd_stationName() {
        return sd_stationName;
    }

    public void setsd_stationName(String sd_stationName) {
        this.sd_stationName = sd_stationName;
    }

    /**
     * 站点编号 方法描述：
     */
    public String getsd_stationId() {
        // equals and hashCode are not overridden, so two instances carrying the same station id
        // compare unequal; code that matches items, for example with List.remove, must compare
        // this value explicitly.
        return sd_stationId;
    }

    public void setsd_stationId(String sd_stationId){this.sd_stationId = sd_stationId; }

    /**
     * 选中状态 方法描述：
     */
    public boolean getsd_ischeck() {
        return sd_ischeck;
    }

    /**
     * Selection is plain mutable state: the constructor value is only the starting point, and each
     * call here replaces it outright. To toggle, callers read getsd_ischeck and write back the
     * negation.
     */
    public void setsd_ischeck(boolean sd_ischeck) {
        this.sd_ischeck = sd_ischeck;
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
        // The accessor is named getHeaderID while the field is headerid. StationGridItem uses the
        // same six positioning accessor names, yet neither class declares a shared supertype or
        // interface, so code handling both must know which concrete type it holds.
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
     * @param sd_stationId 站点编号
     * @param sd_stationName 站点名称
     * @param sd_openTime 电站营业时间
     * @param sd_pictures 显示图片
     * @param sd_distance 站点距离
     * @param sd_alternateCount 交流电站个数
     * @param sd_alternateFreeCount 交流电站空闲数
     * @param sd_directCount 直流电站个数
     * @param sd_directFreeCount 直流电站空闲数
     * @param sd_address 地址
     * @param sd_alternateFeeRemark 交流电价费说明
     * @param sd_originalAlternateFeeRemark 交流电价费说明 原有
     * @param sd_alternateElecPriceRemark 交流电费说明
     * @param sd_alternateParkPriceRemark 交流停车费说明
     * @param sd_alternateServicePriceRemark 交流服务费说明
     * @param sd_originalAlternateServicePriceRemark 原交流服务费说明
     * @param sd_directFeeRemark 直流电价费说明
     * @param sd_originalDirectFeeRemark 原直流电价费说明
     * @param sd_directElecPriceRemark 直流电价说明
     * @param sd_directParkPriceRemark 直流停车费说明
     * @param sd_directServicePriceRemark 直流服务费说明
     * @param sd_originalDirectServicePriceRemark 原直流服务费说明
     * @param sd_stationLng 经度
     * @param sd_stationLat 纬度
     * @param sd_currentTime 系统当前时间
     * @param sd_directPolicies 直流充电策略
     * @param sd_alternatePolicies 交流充电策略
     * @param sd_chargeTagList 术语列表
     * @param sd_directPoliciesitems 直流充电策略List
     * @param sd_alternatePoliciesitems 交流充电策略List
     * @param sd_chargetagitems 术语列表List
     * @param sd_ischeck 选中状态
     */
    public StationDetailGridItem(String path, String time, int section, int indexid, int headerid, String headername,
                                 String sd_stationId, String sd_stationName, String sd_openTime, String sd_pictures, double sd_distance,
                                 int sd_alternateCount, int sd_alternateFreeCount, int sd_directCount, int sd_directFreeCount,
                                 String sd_address, String sd_alternateFeeRemark, String sd_originalAlternateFeeRemark,
                                 String sd_alternateElecPriceRemark, String sd_alternateParkPriceRemark,
                                 String sd_alternateServicePriceRemark, String sd_originalAlternateServicePriceRemark,
                                 String sd_directFeeRemark, String sd_originalDirectFeeRemark,
                                 String sd_directElecPriceRemark, String sd_directParkPriceRemark,
                                 String sd_directServicePriceRemark, String sd_originalDirectServicePriceRemark,
                                 double sd_stationLng, double sd_stationLat, String sd_currentTime,
                                 String sd_directPolicies, String sd_alternatePolicies,String sd_chargeTagList,
                                 List<PoliciesGridItem> sd_directPoliciesitems,List<PoliciesGridItem> sd_alternatePoliciesitems,
                                 List<ChargeTagGridItem> sd_chargetagitems,boolean sd_ischeck) {
        // Being the only constructor, this is the sole way to create an instance; no no-argument
        // form exists. It assigns every field declared in the class, so the field initialisers
        // above never survive construction. Many neighbouring parameters share a type, so swapping
        // sd_stationLng and sd_stationLat, or any two remark strings, still compiles and silently
        // puts each value in the other's field.
        this.path = path;
        this.time = time;
        this.section = section;
        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;
        this.sd_stationId = sd_stationId;
        this.sd_stationName = sd_stationName;
        // sd_openTime is the ninth parameter, between the station name and the pictures, although
        // its field is declared far lower. Callers must follow this parameter order, not the field
        // layout.
        this.sd_openTime = sd_openTime;
        this.sd_pictures = sd_pictures;
        this.sd_distance = sd_distance;
        this.sd_alternateCount = sd_alternateCount;
        this.sd_alternateFreeCount = sd_alternateFreeCount;
        this.sd_directCount = sd_directCount;
        this.sd_directFreeCount = sd_directFreeCount;
        this.sd_address = sd_address;
        this.sd_alternateFeeRemark = sd_alternateFeeRemark;
        this.sd_originalAlternateFeeRemark = sd_originalAlternateFeeRemark;
        this.sd_alternateElecPriceRemark = sd_alternateElecPriceRemark;
        this.sd_alternateParkPriceRemark = sd_alternateParkPriceRemark;
        this.sd_alternateServicePriceRemark = sd_alternateServicePriceRemark;
        this.sd_originalAlternateServicePriceRemark = sd_originalAlternateServicePriceRemark;
        this.sd_directFeeRemark = sd_directFeeRemark;
        this.sd_originalDirectFeeRemark = sd_originalDirectFeeRemark;
        this.sd_directElecPriceRemark = sd_directElecPriceRemark;
        this.sd_directParkPriceRemark = sd_directParkPriceRemark;
        this.sd_directServicePriceRemark = sd_directServicePriceRemark;
        this.sd_originalDirectServicePriceRemark = sd_originalDirectServicePriceRemark;
        this.sd_stationLng = sd_stationLng;
        this.sd_stationLat = sd_stationLat;
        this.sd_currentTime = sd_currentTime;
        this.sd_directPolicies = sd_directPolicies;
        this.sd_alternatePolicies = sd_alternatePolicies;
        this.sd_chargeTagList = sd_chargeTagList;
        // All three lists are kept by reference, not copied, so the caller and this object share
        // them from here on.
        this.sd_directPoliciesitems = sd_directPoliciesitems;
        this.sd_alternatePoliciesitems = sd_alternatePoliciesitems;
        this.sd_chargetagitems = sd_chargetagitems;
        this.sd_ischeck = sd_ischeck;

    }
}
