/*
 * Holds one gas station entry for a sectioned grid, with the same position, identity, address,
 * region, discount, fuel and checked fields as GasDetailGridItem. It adds a list number, four
 * price strings each paired with a numeric id, and five raw text fields. All data enters through
 * one 43-argument positional constructor and is then read or replaced field by field through
 * getters and setters. Nothing is parsed, checked or derived here, and no field is kept in step
 * with another.
 */
package com.quavalia.aka.typegriditem;

import java.util.List;

/**
 * A separate class, not a subclass of GasDetailGridItem, and it has no equals or hashCode
 * override; turning one kind of item into the other means copying each field by hand.
 */
public class GasGridItem {
    private String path; //图片
    private String time; //时间
    private int section; //父类菜单的位置序号
    private int indexid; //每个hearder下子项的顺序
    private int headerid;  //每个hearder相对ID
    private String headername;  //类别名称

    private String gas_gasId = null;  // 加油站id
    private String gas_gasName = null;  // 加油站名称
    private int gas_gasType = 0;  // 加油站类型
    private String gas_gasLogoBig = null; // 加油站logo
    private String gas_gasLogoSmall = null;  // 加油站logo
    private String gas_gasAddress = null; // 加油站地址
    /**
     * Boxed Double, null until a value is given; the getters below unbox it, so a null here makes
     * them throw.
     */
    private Double gas_gasAddressLongitude = null;   // 加油站地址
    private Double gas_gasAddressLatitude = null;   // 加油站地址

    // 所属行政区划
    private int gas_provinceCode = 0;  // 省级
    private int gas_cityCode = 0;  //地市级
    private int gas_countyCode = 0;  // 县区级
    private String gas_provinceName = null;  // 省级
    private String gas_cityName = null;  //地市级
    private String gas_countyName = null;  // 县区级

    private int gas_isInvoice = 0;  // 是否可以开发票
    private int gas_companyId = 0;  // 内部id
    private String gas_businessHours = null; // 营业时间
    private String gas_location = null;  // 位置
    /**
     * The text fuel data and the gas_oilPriceListitem list below are held separately; setting one
     * does not touch the other.
     */
    private String gas_oilPriceList = null;  // 有哪些油品
    private double gas_disctuces = 0;   //优惠的具体数值



    /**
     * Starts empty, but the constructor stores whatever it receives, including null, so readers
     * cannot rely on a non-null value.
     */
    private String gas_disctucesstr = "";  //优惠的文字描述
    /**
     * Stored by reference, not copied, so this item and the code that supplied the list share and
     * see the same list object.
     */
    private List<oilPriceListGridItem> gas_oilPriceListitem = null;   //油品价格list

    /**
     * An int stored as given, with no range or uniqueness check, so two items may hold the same
     * number.
     */
    private int oilNo = 0;   //加油站展示列表的编号
    /**
     * The four prices are kept as Strings, so no arithmetic or formatting happens here; a caller
     * that compares or adds prices must parse them first, and null means none was supplied.
     */
    private String priceOfficial = null;   //加油站官方价格
    private String priceGun = null;   //加油枪展示的价格
    private String price = null;   //加油站通行价格
    private String priceDiscount = null;   //加油站优惠价格
    /**
     * The four ids are doubles and line up with the four price strings in the same order:
     * official, gun, price, discount. The constructor takes them in that order as two separate
     * groups, so both groups must use the same order.
     */
    private double priceOfficialId = 0;   //加油站官方价格return的id
    private double priceGunId = 0;   //加油枪展示的价格return的id
    private double priceId = 0;   //加油站通行价格return的id
    private double priceDiscountId = 0;   //加油站优惠价格return的id

    /**
     * These five values are kept as plain strings; nothing in this class splits, parses or checks
     * them, so any structure inside them is handled by whoever reads them.
     */
    private String sqDetailContent = null;
    private String sqTag = null;
    private String gunList = null;
    private String labelMap = null;
    private String markingLabelList = null;

    private boolean gas_ischeck = false;

    /**
     * The only constructor, and it assigns every field, so the initializers above are always
     * replaced. Its 43 arguments are positional, with long runs of one type: five price Strings,
     * four id doubles, then five text Strings. A swapped pair inside any run still compiles and
     * ends up in the wrong field.
     */
    public GasGridItem (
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
            int oil_NO,
            String price_official,
            String pricegun,
            String priceres,
            String pricediscount,
            double priceofficialid,
            double pricegunid,
            double priceresid,
            double pricediscountid,
            String sqdetailcontent,
            String sqtag,
            String gunlist,
            String labelmap,
            String markinglabellist,
            boolean gas_ischeck
    ) {
        this.path = pic;
        this.time = time;
        this.section = section;
        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;
        this.gas_gasId = gasID;  // 加油站id
        this.gas_gasName = gasName;  // 加油站名称
        this.gas_gasType = gasType;  // 加油站类型
        this.gas_gasLogoBig = gasLogoBig; // 加油站logo
        this.gas_gasLogoSmall = gasLogoSmall;  // 加油站logo
        this.gas_gasAddress = gasAddress; // 加油站地址
        this.gas_gasAddressLongitude = gasAddressLongitude;   // 加油站地址
        this.gas_gasAddressLatitude = gasAddressLatitude;   // 加油站地址
        this.gas_provinceCode = gasProvinceCode;  // 省级
        this.gas_cityCode = gasCityCode;  //地市级
        this.gas_countyCode = gasCountyCode;  // 县区级
        this.gas_provinceName = gasProvinceName;  // 省级
        this.gas_cityName = gasCityName;  //地市级
        this.gas_countyName = gasCountyName;  // 县区级
        this.gas_isInvoice = gasIsInvoice;  // 是否可以开发票
        this.gas_companyId = gasCompanyId;  // 内部id
        this.gas_businessHours = gasBusinessHours; // 营业时间
        this.gas_location = gasLocation;  // 位置
        this.gas_oilPriceList = gasoilPriceList;  // 有哪些油品
        this.gas_disctuces = gasDisctuces;   //优惠的具体数值
        this.gas_disctucesstr = gasDisctucesstr;  //优惠的文字描述
        this.gas_oilPriceListitem = gasoilPriceListitem;   //油品价格list
        // The argument oil_NO is kept in oilNo and read back with getoilNo.
        this.oilNo = oil_NO;  //加油站展示列表的编号
        this.priceOfficial = price_official;   //加油站官方价格
        this.priceGun = pricegun;   //加油枪展示的价格
        // The argument priceres fills the field named price, which getprice returns.
        this.price = priceres;   //加油站通行价格
        this.priceDiscount = pricediscount;   //加油站优惠价格
        this.priceOfficialId = priceofficialid;   //加油站官方价格return的id
        this.priceGunId = pricegunid;   //加油枪展示的价格return的id
        this.priceId = priceresid;   //加油站通行价格return的id
        this.priceDiscountId = pricediscountid;   //加油站优惠价格return的id
        this.sqDetailContent = sqdetailcontent;
        this.sqTag = sqtag;
        this.gunList = gunlist;
        this.labelMap = labelmap;
        this.markingLabelList = markinglabellist;
        // The parameter has the same name as the field, so "this." is required here; without it
        // the parameter would be assigned to itself and the field would keep its initial false.
        this.gas_ischeck = gas_ischeck;
    }


    public int getoilNo () {
        return oilNo;
    }
    public void setoilNo (int oil_NO) {
        this.oilNo = oil_NO;
    }
    public String getpriceOfficial () {
        return priceOfficial;
    }
    public void setpriceOfficial (String price_official) {
        this.priceOfficial = price_official;
    }
    public String getpriceGun () {
        return priceGun;
    }
    public void setpriceGun (String price_gun) {
        this.priceGun = price_gun;
    }
    public String getprice () {
        return price;
    }
    /**
     * The parameter is named pricelist but holds a single price string and replaces the price
     * field.
     */
    public void setprice (String pricelist) {
        this.price = pricelist;
    }
    public String getpriceDiscount () {
        return priceDiscount;
    }
    public void setpriceDiscount (String pricediscount) {
        this.priceDiscount = pricediscount;
    }

    public double getpriceOfficialId () {
        return priceOfficialId;
    }
    public void setpriceOfficialId (double priceOfficialid) {
        this.priceOfficialId = priceOfficialid;
    }
    public double getpriceGunId () {
        return priceGunId;
    }
    public void setpriceGunId (double priceGunid) {
        this.priceGunId = priceGunid;
    }
    public double getpriceId () {
        return priceId;
    }
    /**
     * The parameter pricelistid replaces priceId, the id paired with the price field.
     */
    public void setpriceId (double pricelistid) {
        this.priceId = pricelistid;
    }

    public double getpriceDiscountId () {
        return priceDiscountId;
    }
    public void setpriceDiscountId (double pricediscountid) {
        this.priceDiscountId = pricediscountid;
    }

    public String getsqDetailContent () {
        return sqDetailContent;
    }
    public void setsqDetailContent (String sqdetailcontent) {
        this.sqDetailContent = sqdetailcontent;
    }

    public String getsqTag () {
        return sqTag;
    }
    public void setsqTag (String sqtag) {
        this.sqTag = sqtag;
    }

    public String getgunList () {
        return gunList;
    }
    public void setgunList (String gunlist) {
        this.gunList = gunlist;
    }

    public String getlabelMap () {
        return labelMap;
    }
    public void setlabelMap (String labemap) {
        this.labelMap = labemap;
    }

    public String getmarkingLabelList () {
        return markingLabelList;
    }
    public void setmarkingLabelList (String markinglabellist) {
        this.markingLabelList = markinglabellist;
    }

    public String getgas_disctucesstr() {
        return gas_disctucesstr;
    }

    public void setgas_disctucesstr(String gas_disctucesstr) {
        this.gas_disctucesstr = gas_disctucesstr;
    }

    public double getgas_disctuces() {
        return gas_disctuces;
    }

    public void setgas_disctuces(double gas_disctuces) {
        this.gas_disctuces = gas_disctuces;
    }

    /**
     * Returns the shared list itself, or null if null was given, so changes through the result
     * also change this item.
     */
    public List<oilPriceListGridItem> getgas_oilPriceListitem() {
        return gas_oilPriceListitem;
    }

    public void setgas_oilPriceListitem(List<oilPriceListGridItem> gas_oilPriceListitem) {
        this.gas_oilPriceListitem = gas_oilPriceListitem;
    }


    public String getgas_gasId () {
        return gas_gasId;
    }
    public void setgas_gasId (String gas_gasId) {
        this.gas_gasId = gas_gasId;
    }
    public String getgas_gasName () {
        return gas_gasName;
    }
    public void setgas_gasName (String gas_gasName) {
        this.gas_gasName = gas_gasName;
    }
    public int getgas_gasType () {
        return gas_gasType;
    }
    public void setgas_gasType (int gas_gasType) {
        this.gas_gasType = gas_gasType;
    }
    public String getgas_gasLogoBig () {
        return gas_gasLogoBig;
    }
    public void setgas_gasLogoBig (String gas_gasLogoBig) {
        this.gas_gasLogoBig = gas_gasLogoBig;
    }
    public String getgas_gasLogoSmall () {
        return gas_gasLogoSmall;
    }
    public void setgas_gasLogoSmall (String gas_gasLogoSmall) {
        this.gas_gasLogoSmall = gas_gasLogoSmall;
    }
    public String getgas_gasAddress() {
        return gas_gasAddress;
    }
    public void setgas_gasAddress(String gas_gasAddress) {
        this.gas_gasAddress = gas_gasAddress;
    }
    /**
     * Auto-unboxes the stored Double and throws NullPointerException while the field is null, for
     * example after the constructor received null and before this setter's partner has run.
     */
    public double getgas_gasAddressLongitude() {
        return gas_gasAddressLongitude;
    }
    /**
     * Takes a primitive double and boxes it on store, so after this call the longitude getter can
     * no longer meet a null.
     */
    public void setgas_gasAddressLongitude(double Longitude) {
        this.gas_gasAddressLongitude = Longitude;
    }
    /**
     * Unboxes like the longitude getter, so a null latitude makes this call throw
     * NullPointerException.
     */
    public double getgas_gasAddressLatitude() {
        return gas_gasAddressLatitude;
    }
    public void setgas_gasAddressLatitude(double Latitude) {
        this.gas_gasAddressLatitude = Latitude;
    }
    public int getgas_provinceCode() {
        return gas_provinceCode;
    }
    public void setgas_provinceCode(int gas_provinceCode) {
        this.gas_provinceCode = gas_provinceCode;
    }
    public int getgas_cityCode() {
        return gas_cityCode;
    }
    public void setgas_cityCode(int gas_cityCode) {
        this.gas_cityCode = gas_cityCode;
    }
    public int getgas_countyCode() {
        return gas_countyCode;
    }
    public void setgas_countyCode(int gas_countyCode) {
        this.gas_countyCode = gas_countyCode;
    }
    public String getgas_provinceName() {
        return gas_provinceName;
    }
    public void setgas_provinceName(String gas_provinceName) {
        this.gas_provinceName = gas_provinceName;
    }
    public String getgas_cityName() {
        return gas_cityName;
    }
    public void setgas_cityName(String gas_cityName) {
        this.gas_cityName = gas_cityName;
    }
    public String getgas_countyName() {
        return gas_countyName;
    }
    public void setgas_countyName(String gas_countyName) {
        this.gas_countyName = gas_countyName;
    }
    public int getgas_isInvoice() {
        return gas_isInvoice;
    }
    public void setgas_isInvoice(int gas_isInvoice) {
        this.gas_isInvoice = gas_isInvoice;
    }
    public int getgas_companyId() {
        return gas_companyId;
    }
    public void setgas_companyId(int gas_companyId) {
        this.gas_companyId = gas_companyId;
    }
    public String getgas_businessHours() {
        return gas_businessHours;
    }
    public void setgas_businessHours(String gas_businessHours) {
        this.gas_businessHours = gas_businessHours;
    }
    public String getgas_location() {
        return gas_location;
    }
    public void setgas_location(String gas_location) {
        this.gas_location = gas_location;
    }
    public String getgas_oilPriceList() {
        return gas_oilPriceList;
    }
    public void setgas_oilPriceList(String gas_oilPriceList) {
        this.gas_oilPriceList = gas_oilPriceList;
    }

    /**
     * Returns the stored flag; only setgas_ischeck and the constructor change it, so the checked
     * state is unaffected by edits to other fields.
     */
    public boolean getgas_ischeck() {
            return gas_ischeck;
    }

    public void setgas_ischeck(boolean gas_ischeck) {
        this.gas_ischeck = gas_ischeck;
    }


    public int getindexid() {
        return indexid;
    }

    public void setindexid(int indexid) {
        this.indexid = indexid;
    }

    /**
     * The accessor names use HeaderID while the field is headerid; both accessors read and write
     * that one int.
     */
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
     * Returns section as stored, with no range check; any int, negative included, may come back.
     */
    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }


}
