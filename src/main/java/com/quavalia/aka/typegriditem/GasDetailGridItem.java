/*
 * Holds the data for one gas station entry in a sectioned grid: where it sits (section, header id
 * and name, index under the header), an image path and time, and the station's identity, logos,
 * address, coordinates, region codes and names, invoice flag, hours, fuel data, discount and a
 * checked flag. Every value enters through one positional constructor and is then read or replaced
 * field by field through plain getters and setters. No method validates, converts or derives
 * anything, and no field is kept in step with another, so keeping related values consistent is
 * left to whoever builds or edits the item.
 */
package com.quavalia.aka.typegriditem;

import java.util.List;

/**
 * A plain mutable holder with no equals or hashCode override, so two items holding identical
 * values are still distinct in collections and comparisons.
 */
public class GasDetailGridItem {
    private String path; //图片
    private String time; //时间
    /**
     * The three ordering ints are stored independently; nothing here keeps indexid unique under a
     * headerid or ties section to headerid, so the builder of these items must supply matching
     * values.
     */
    private int section; //父类菜单的位置序号
    private int indexid; //每个hearder下子项的顺序
    private int headerid;  //每个hearder相对ID
    private String headername;  //类别名称

    private String gasdetail_gasId = null;  // 加油站id
    private String gasdetail_gasName = null;  // 加油站名称
    private int gasdetail_gasType = 0;  // 加油站类型
    private String gasdetail_gasLogoBig = null; // 加油站logo
    private String gasdetail_gasLogoSmall = null;  // 加油站logo
    private String gasdetail_gasAddress = null; // 加油站地址
    /**
     * Boxed Double so the coordinate can be absent, unlike the int region codes below, which fall
     * back to 0; the getters further down unbox it.
     */
    private Double gasdetail_gasAddressLongitude = null;   // 加油站地址
    private Double gasdetail_gasAddressLatitude = null;   // 加油站地址

    // 所属行政区划
    private int gasdetail_provinceCode = 0;  // 省级
    private int gasdetail_cityCode = 0;  //地市级
    private int gasdetail_countyCode = 0;  // 县区级
    private String gasdetail_provinceName = null;  // 省级
    private String gasdetail_cityName = null;  //地市级
    private String gasdetail_countyName = null;  // 县区级

    /**
     * An int, not a boolean, and any int is stored as given, so readers must agree on which values
     * mean yes and no.
     */
    private int gasdetail_isInvoice = 0;  // 是否可以开发票
    private int gasdetail_companyId = 0;  // 内部id
    private String gasdetail_businessHours = null; // 营业时间
    private String gasdetail_location = null;  // 位置
    /**
     * Text form of the fuel data, kept apart from gasdetail_oilPriceListitem below; setting one
     * never updates the other.
     */
    private String gasdetail_oilPriceList = null;  // 有哪些油品
    /**
     * Numeric discount, independent of the text in gasdetail_disctucesstr; changing either leaves
     * the other as it was.
     */
    private double gasdetail_disctuces = 0;   //优惠的具体数值



    /**
     * Starts as an empty string, but the constructor overwrites it with whatever is passed,
     * including null, so a reader cannot count on it being non-null.
     */
    private String gasdetail_disctucesstr = "";  //优惠的文字描述
    /**
     * The list is stored by reference, not copied, so this item and the code that passed it share
     * one list; adds or removes through either show up in both.
     */
    private List<oilPriceListGridItem> gasdetail_oilPriceListitem = null;   //油品价格list

    private boolean gasdetail_ischeck = false;




    /**
     * The only constructor, and it assigns every field, so the field initializers above are always
     * replaced by the arguments. Arguments are positional, and many neighbours share a type (six
     * Strings from headername to gasAddress, two Doubles, three int codes, three String names), so
     * a swapped pair still compiles and lands in the wrong field.
     */
    public GasDetailGridItem (
            String pic,
            String time,
            int section,
            int indexid,
            int headerid,
            String headername,
            String gasID,
            String gasName,
            int gasType,
            String gasLogoBig,
            String gasLogoSmall,
            String gasAddress,
            Double gasAddressLongitude,
            Double gasAddressLatitude,
            int gasProvinceCode,
            int gasCityCode,
            int gasCountyCode,
            String gasProvinceName,
            String gasCityName,
            String gasCountyName,
            int gasIsInvoice,
            int gasCompanyId,
            String gasBusinessHours,
            String gasLocation,
            String gasoilPriceList,
            double gasDisctuces,
            String gasDisctucesstr,
            List<oilPriceListGridItem> gasoilPriceListitem,
            boolean gas_ischeck
    ) {
        // The argument named pic is kept as path and read back through getPath.
        this.path = pic;
        this.time = time;
        this.section = section;
        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;
        this.gasdetail_gasId = gasID;  // 加油站id
        this.gasdetail_gasName = gasName;  // 加油站名称
        this.gasdetail_gasType = gasType;  // 加油站类型
        this.gasdetail_gasLogoBig = gasLogoBig; // 加油站logo
        this.gasdetail_gasLogoSmall = gasLogoSmall;  // 加油站logo
        this.gasdetail_gasAddress = gasAddress; // 加油站地址
        this.gasdetail_gasAddressLongitude = gasAddressLongitude;   // 加油站地址
        this.gasdetail_gasAddressLatitude = gasAddressLatitude;   // 加油站地址
        this.gasdetail_provinceCode = gasProvinceCode;  // 省级
        this.gasdetail_cityCode = gasCityCode;  //地市级
        this.gasdetail_countyCode = gasCountyCode;  // 县区级
        this.gasdetail_provinceName = gasProvinceName;  // 省级
        this.gasdetail_cityName = gasCityName;  //地市级
        this.gasdetail_countyName = gasCountyName;  // 县区级
        this.gasdetail_isInvoice = gasIsInvoice;  // 是否可以开发票
        this.gasdetail_companyId = gasCompanyId;  // 内部id
        this.gasdetail_businessHours = gasBusinessHours; // 营业时间
        this.gasdetail_location = gasLocation;  // 位置
        this.gasdetail_oilPriceList = gasoilPriceList;  // 有哪些油品
        this.gasdetail_disctuces = gasDisctuces;   //优惠的具体数值
        this.gasdetail_disctucesstr = gasDisctucesstr;  //优惠的文字描述
        this.gasdetail_oilPriceListitem = gasoilPriceListitem;   //油品价格list
        this.gasdetail_ischeck = gas_ischeck;
    }



    public String getgasdetail_disctucesstr() {
        return gasdetail_disctucesstr;
    }

    public void setgasdetail_disctucesstr(String gasdetail_disctucesstr) {
        this.gasdetail_disctucesstr = gasdetail_disctucesstr;
    }

    public double getgasdetail_disctuces() {
        return gasdetail_disctuces;
    }

    public void setgasdetail_disctuces(double gasdetail_disctuces) {
        this.gasdetail_disctuces = gasdetail_disctuces;
    }

    /**
     * Returns the shared list itself, or null if null was given, so changing the result changes
     * this item's list too.
     */
    public List<oilPriceListGridItem> getgasdetail_oilPriceListitem() {
        return gasdetail_oilPriceListitem;
    }

    public void setgasdetail_oilPriceListitem(List<oilPriceListGridItem> gasdetail_oilPriceListitem) {
        this.gasdetail_oilPriceListitem = gasdetail_oilPriceListitem;
    }


    public String getgasdetail_gasId () {
        return gasdetail_gasId;
    }
    public void setgasdetail_gasId (String gas_gasId) {
        this.gasdetail_gasId = gas_gasId;
    }
    public String getgasdetail_gasName () {
        return gasdetail_gasName;
    }
    public void setgasdetail_gasName (String gas_gasName) {
        this.gasdetail_gasName = gas_gasName;
    }
    public int getgasdetail_gasType () {
        return gasdetail_gasType;
    }
    public void setgasdetail_gasType (int gas_gasType) {
        this.gasdetail_gasType = gas_gasType;
    }
    public String getgasdetail_gasLogoBig () {
        return gasdetail_gasLogoBig;
    }
    public void setgasdetail_gasLogoBig (String gas_gasLogoBig) {
        this.gasdetail_gasLogoBig = gas_gasLogoBig;
    }
    public String getgasdetail_gasLogoSmall () {
        return gasdetail_gasLogoSmall;
    }
    public void setgasdetail_gasLogoSmall (String gas_gasLogoSmall) {
        this.gasdetail_gasLogoSmall = gas_gasLogoSmall;
    }
    public String getgasdetail_gasAddress() {
        return gasdetail_gasAddress;
    }
    public void setgasdetail_gasAddress(String gas_gasAddress) {
        this.gasdetail_gasAddress = gas_gasAddress;
    }
    /**
     * Auto-unboxes the stored Double, so it throws NullPointerException while the field is still
     * null, for example when the constructor was given null and the setter has not run since;
     * callers must check before reading when coordinates may be absent.
     */
    public double getgasdetail_gasAddressLongitude() {
        return gasdetail_gasAddressLongitude;
    }
    /**
     * Takes a primitive double and boxes it on store, so once this setter has run the matching
     * getter cannot meet a null.
     */
    public void setgasdetail_gasAddressLongitude(double Longitude) {
        this.gasdetail_gasAddressLongitude = Longitude;
    }
    /**
     * Unboxes like the longitude getter, so a null latitude makes this call throw
     * NullPointerException.
     */
    public double getgasdetail_gasAddressLatitude() {
        return gasdetail_gasAddressLatitude;
    }
    public void setgasdetail_gasAddressLatitude(double Latitude) {
        this.gasdetail_gasAddressLatitude = Latitude;
    }
    public int getgasdetail_provinceCode() {
        return gasdetail_provinceCode;
    }
    public void setgasdetail_provinceCode(int gas_provinceCode) {
        this.gasdetail_provinceCode = gas_provinceCode;
    }
    public int getgasdetail_cityCode() {
        return gasdetail_cityCode;
    }
    public void setgasdetail_cityCode(int gas_cityCode) {
        this.gasdetail_cityCode = gas_cityCode;
    }
    public int getgasdetail_countyCode() {
        return gasdetail_countyCode;
    }
    public void setgasdetail_countyCode(int gas_countyCode) {
        this.gasdetail_countyCode = gas_countyCode;
    }
    public String getgasdetail_provinceName() {
        return gasdetail_provinceName;
    }
    public void setgasdetail_provinceName(String gas_provinceName) {
        this.gasdetail_provinceName = gas_provinceName;
    }
    public String getgasdetail_cityName() {
        return gasdetail_cityName;
    }
    public void setgasdetail_cityName(String gas_cityName) {
        this.gasdetail_cityName = gas_cityName;
    }
    public String getgasdetail_countyName() {
        return gasdetail_countyName;
    }
    public void setgasdetail_countyName(String gas_countyName) {
        this.gasdetail_countyName = gas_countyName;
    }
    public int getgasdetail_isInvoice() {
        return gasdetail_isInvoice;
    }
    public void setgasdetail_isInvoice(int gas_isInvoice) {
        this.gasdetail_isInvoice = gas_isInvoice;
    }
    public int getgasdetail_companyId() {
        return gasdetail_companyId;
    }
    public void setgasdetail_companyId(int gas_companyId) {
        this.gasdetail_companyId = gas_companyId;
    }
    public String getgasdetail_businessHours() {
        return gasdetail_businessHours;
    }
    public void setgasdetail_businessHours(String gas_businessHours) {
        this.gasdetail_businessHours = gas_businessHours;
    }
    public String getgasdetail_location() {
        return gasdetail_location;
    }
    public void setgasdetail_location(String gas_location) {
        this.gasdetail_location = gas_location;
    }
    public String getgasdetail_oilPriceList() {
        return gasdetail_oilPriceList;
    }
    public void setgasdetail_oilPriceList(String gas_oilPriceList) {
        this.gasdetail_oilPriceList = gas_oilPriceList;
    }

    /**
     * Returns the stored flag; no other setter touches it, so the checked state lasts until
     * setgasdetail_ischeck is called again.
     */
    public boolean getgasdetail_ischeck() {
        return gasdetail_ischeck;
    }

    public void setgasdetail_ischeck(boolean gas_ischeck) {
        this.gasdetail_ischeck = gas_ischeck;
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

    /**
     * Returns section as stored, with no range check; any int, including a negative one, can come
     * back.
     */
    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }


    }
