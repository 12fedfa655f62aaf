/*
 * Holds one order record as a plain mutable object: the single constructor copies 38 positional
 * arguments into fields, and each accessor then reads or replaces one field with no validation or
 * conversion. The first six values (path, time, section, indexid, headerid, headername) are kept
 * apart from the jy_ order values and have their own accessors near the end. Every jy_ value
 * except jy_gunNo and jy_ischeck is a String, so this class never parses, rounds or formats
 * anything. No method depends on another, so calls may come in any order.
 */
package com.quavalia.aka.typegriditem;

/**
 * Nothing here is synchronized, so an instance changed through its setters from more than one
 * thread needs locking by its users.
 */
public class OrderJyGridItem {
    /**
     * These three values are only stored and returned by getPath, getTime and getSection and their
     * setters; no other method in this class reads them.
     */
    private String path;
    private String time;
    private int section;

    private int indexid;//序号
    private int headerid;//分组ID
    private String headername;//分组名称

    //订单信息
    private String jy_orderId = null;                   //成交订单编号
    private String jy_paySn = null;//"交易订单编号（支付单号）
    private String jy_phone = null;//"手机号
    private String jy_orderTime = null;//"下单时间
    private String jy_payTime = null;//"支付时间
    private String jy_refundTime = null;//"退款时间
    private String jy_gasName = null;//"加油站名称
    private String jy_province = null;//"省
    private String jy_city = null;//"市
    private String jy_county = null;//"区县
    /**
     * jy_gunNo is the only int among the order values, so unlike the String fields around it, it
     * can never hold null.
     */
    private int jy_gunNo = 0;//"枪号
    private String jy_oilNo = null;//"油品号
    /**
     * Like the other jy_ values this is a String, so no decimal or rounding rules apply here and
     * callers must parse it before any arithmetic or numeric comparison.
     */
    private String jy_amountPay = null;//"实付金额

    private String jy_amountGun = null;//"加油机计量油款 （等于无单支持系统的 amount
    private String jy_amountDiscount = null;//"优惠券抵消额；为了兼容无单支持系统的 coupon 字段
    private String jy_orderStatusName = null;//"支付状态: 支付成功、到账失败、等待支付、支付失败、完美退款、部分退款
    private String jy_couponMoney = null;//"优惠券金额
    private String jy_couponId = null;//"优惠券id
    private String jy_couponCode = null;//"优惠券码
    private String jy_litre = null;//"加油量
    private String jy_payType = null;//"支付方式
    private String jy_priceUnit = null;//"优惠单价元/公升
    private String jy_priceOfficial = null;//"官方原价 元/公升
    private String jy_priceGun = null;//"主机单价 元/公升
    private String jy_orderSource = null;//"订单来源
    private String jy_qrCode4PetroChina = null;//"入库流水单号 用于石油同步更新数据
    private String jy_gasId = null;//"加油站id
    private String jy_outerOrderId = null;//"第三方订单创建时返回的订单号
    private String jy_amountServiceCharge = null;//"第三方手续费
    private String jy_thirdMark = null;//"第三方订单支付成功后radmin通知的唯一标志
    private String jy_discountsDetailList = null;//"优惠券明细

    private boolean jy_ischeck = false;  //是否弹出

    /**
     * Arguments are positional and most are adjacent Strings, so passing two in the wrong order
     * still compiles and silently stores values in the wrong fields; keep every call site in
     * exactly the declared order. Example: swapping the jy_payTime and jy_refundTime arguments
     * gives an item whose getjy_payTime() returns the refund value and whose getjy_refundTime()
     * returns the pay value.
     */
    public OrderJyGridItem(String path, String time,int section,   int indexid,int headerid,String headername,
                           String jy_orderId ,   String jy_paySn,   String jy_phone,   String jy_orderTime,   String jy_payTime,   String jy_refundTime,   String jy_gasName,
                           String jy_province,   String jy_city,   String jy_county,   int jy_gunNo,   String jy_oilNo,   String jy_amountPay,   String jy_amountGun,
                           String jy_amountDiscount,   String jy_orderStatusName,   String jy_couponMoney,   String jy_couponId,   String jy_couponCode,   String jy_litre,   String jy_payType,
                           String jy_priceUnit,   String jy_priceOfficial,   String jy_priceGun,   String jy_orderSource,   String jy_qrCode4PetroChina,   String jy_gasId,   String jy_outerOrderId,
                           String jy_amountServiceCharge,   String jy_thirdMark,   String jy_discountsDetailList,boolean jy_ischeck) {
        // Values are copied in declaration order with no checks, so empty or null Strings are kept
        // exactly as passed.
        this.path = path;
        this.time = time;
        this.section = section;

        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;

        this.jy_orderId = jy_orderId;
        this.jy_paySn = jy_paySn;
        this.jy_phone = jy_phone;
        this.jy_orderTime = jy_orderTime;
        this.jy_payTime = jy_payTime;
        this.jy_refundTime = jy_refundTime;
        this.jy_gasName = jy_gasName;
        this.jy_province = jy_province;
        this.jy_city = jy_city;
        this.jy_county = jy_county;
        this.jy_gunNo = jy_gunNo;
        this.jy_oilNo = jy_oilNo;
        this.jy_amountPay = jy_amountPay;

        this.jy_amountGun = jy_amountGun;
        this.jy_amountDiscount = jy_amountDiscount;
        this.jy_orderStatusName = jy_orderStatusName;
        this.jy_couponMoney = jy_couponMoney;
        this.jy_couponId = jy_couponId;
        this.jy_couponCode = jy_couponCode;
        this.jy_litre = jy_litre;
        this.jy_payType = jy_payType;
        this.jy_priceUnit = jy_priceUnit;
        this.jy_priceOfficial = jy_priceOfficial;
        this.jy_priceGun = jy_priceGun;
        this.jy_orderSource = jy_orderSource;
        this.jy_qrCode4PetroChina = jy_qrCode4PetroChina;
        this.jy_gasId = jy_gasId;
        this.jy_outerOrderId = jy_outerOrderId;
        this.jy_amountServiceCharge = jy_amountServiceCharge;
        this.jy_thirdMark = jy_thirdMark;
        this.jy_discountsDetailList = jy_discountsDetailList;

        this.jy_ischeck = jy_ischeck;
    }

    /**
     * Each get/set pair below reads or replaces exactly one field; setters accept null or any
     * text, and a later set simply overwrites whatever the constructor stored.
     */
    public String getjy_orderId() {
        return jy_orderId;
    }
    public void setjy_orderId(String jy_orderId) {
        this.jy_orderId = jy_orderId;
    }
    public String getjy_paySn() {
        return jy_paySn;
    }
    public void setjy_paySn(String jy_paySn) {
        this.jy_paySn = jy_paySn;
    }
    public String getjy_phone() {
        return jy_phone;
    }
    public void setjy_phone(String jy_phone) {
        this.jy_phone = jy_phone;
    }
    public String getjy_orderTime() {
        return jy_orderTime;
    }
    public void setjy_orderTime(String jy_orderTime) {
        this.jy_orderTime = jy_orderTime;
    }
    public String getjy_payTime() {
        return jy_payTime;
    }
    public void setjy_payTime(String jy_payTime) {
        this.jy_payTime = jy_payTime;
    }
    public String getjy_refundTime() {
        return jy_refundTime;
    }
    public void setjy_refundTime(String jy_refundTime) {
        this.jy_refundTime = jy_refundTime;
    }
    public String getjy_gasName() {
        return jy_gasName;
    }
    public void setjy_gasName(String jy_gasName) {
        this.jy_gasName = jy_gasName;
    }
    public String getjy_province() {
        return jy_province;
    }
    public void setjy_province(String jy_province) {
        this.jy_province = jy_province;
    }
    public String getjy_city() {
        return jy_city;
    }
    public void setjy_city(String jy_city) {
        this.jy_city = jy_city;
    }
    public String getjy_county() {
        return jy_county;
    }
    public void setjy_county(String jy_county) {
        this.jy_county = jy_county;
    }
    /**
     * Unlike the getters around it, this returns an int, so comparing it with a String field needs
     * a conversion on one side.
     */
    public int getjy_gunNo() {
        return jy_gunNo;
    }
    public void setjy_gunNo(int jy_gunNo) {
        this.jy_gunNo = jy_gunNo;
    }
    public String getjy_oilNo() {
        return jy_oilNo;
    }
    public void setjy_oilNo(String jy_oilNo) {
        this.jy_oilNo = jy_oilNo;
    }
    public String getjy_amountPay() {
        return jy_amountPay;
    }
    public void setjy_amountPay(String jy_amountPay) {
        this.jy_amountPay = jy_amountPay;
    }
    public String getjy_amountGun() {
        return jy_amountGun;
    }
    public void setjy_amountGun(String jy_amountGun) {
        this.jy_amountGun = jy_amountGun;
    }
    public String getjy_amountDiscount() {
        return jy_amountDiscount;
    }
    public void setjy_amountDiscount(String jy_amountDiscount) {
        this.jy_amountDiscount = jy_amountDiscount;
    }
    public String getjy_orderStatusName() {
        return jy_orderStatusName;
    }
    public void setjy_orderStatusName(String jy_orderStatusName) {
        this.jy_orderStatusName = jy_orderStatusName;
    }
    public String getjy_couponMoney() {
        return jy_couponMoney;
    }
    public void setjy_couponMoney(String jy_couponMoney) {
        this.jy_couponMoney = jy_couponMoney;
    }
    public String getjy_couponId() {
        return jy_couponId;
    }
    public void setjy_couponId(String jy_couponId) {
        this.jy_couponId = jy_couponId;
    }
    public String getjy_couponCode() {
        return jy_couponCode;
    }
    public void setjy_couponCode(String jy_couponCode) {
        this.jy_couponCode = jy_couponCode;
    }
    public String getjy_litre() {
        return jy_litre;
    }
    public void setjy_litre(String jy_litre) {
        this.jy_litre = jy_litre;
    }
    public String getjy_payType() {
        return jy_payType;
    }
    public void setjy_payType(String jy_payType) {
        this.jy_payType = jy_payType;
    }
    public String getjy_priceUnit() {
        return jy_priceUnit;
    }
    public void setjy_priceUnit(String jy_priceUnit) {
        this.jy_priceUnit = jy_priceUnit;
    }
    public String getjy_priceOfficial() {
        return jy_priceOfficial;
    }
    public void setjy_priceOfficial(String jy_priceOfficial) {
        this.jy_priceOfficial = jy_priceOfficial;
    }
    public String getjy_priceGun() {
        return jy_priceGun;
    }
    public void setjy_priceGun(String jy_priceGun) {
        this.jy_priceGun = jy_priceGun;
    }
    public String getjy_orderSource() {
        return jy_orderSource;
    }
    public void setjy_orderSource(String jy_orderSource) {
        this.jy_orderSource = jy_orderSource;
    }
    public String getjy_qrCode4PetroChina() {
        return jy_qrCode4PetroChina;
    }
    public void setjy_qrCode4PetroChina(String jy_qrCode4PetroChina) {
        this.jy_qrCode4PetroChina = jy_qrCode4PetroChina;
    }
    public String getjy_gasId() {
        return jy_gasId;
    }
    public void setjy_gasId(String jy_gasId) {
        this.jy_gasId = jy_gasId;
    }
    public String getjy_outerOrderId() {
        return jy_outerOrderId;
    }
    public void setjy_outerOrderId(String jy_outerOrderId) {
        this.jy_outerOrderId = jy_outerOrderId;
    }
    public String getjy_amountServiceCharge() {
        return jy_amountServiceCharge;
    }
    public void setjy_amountServiceCharge(String jy_amountServiceCharge) {
        this.jy_amountServiceCharge = jy_amountServiceCharge;
    }
    public String getjy_thirdMark() {
        return jy_thirdMark;
    }
    public void setjy_thirdMark(String jy_thirdMark) {
        this.jy_thirdMark = jy_thirdMark;
    }
    public String getjy_discountsDetailList() {
        return jy_discountsDetailList;
    }
    public void setjy_discountsDetailList(String jy_discountsDetailList) {
        this.jy_discountsDetailList = jy_discountsDetailList;
    }

    /**
     * The grouping accessors mix naming styles (getindexid but getHeaderID and getHeaderName), so
     * code that finds them by name must use these exact spellings.
     */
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

    /**
     * These accessors carry no order data; they only return or replace what the constructor or the
     * last setter call stored.
     */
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
