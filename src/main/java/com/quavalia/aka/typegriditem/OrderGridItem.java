/*
 * Holds one record as a mutable object. It has six common fields, shared in name and accessors
 * with NewModeGridItem and OrderCdGridItem, plus nine order_ fields. The constructor sets all of
 * them once; afterwards getters and setters read or replace them one at a time, with no
 * validation.
 */
package com.quavalia.aka.typegriditem;

public class OrderGridItem {
    private String path;
    private String time;
    private int section;
    private int indexid;
    private int headerid;
    private String headername;


    private String order_outOrderNo;
    private String order_shopName;
    private String order_shopCode;
    private String order_serviceCode;
    /**
     * order_amount and order_payAmount are independent doubles. Nothing here computes one from the
     * other or requires order_payAmount to be at most order_amount, so a caller can store, for
     * example, 10.0 and 12.5 without error.
     */
    private double order_amount;
    private double order_payAmount;
    private String order_effTime;
    private int order_status;
    /**
     * The constructor stores the flag as passed, and no method here toggles it, so only
     * setorder_ischeck changes it after construction.
     */
    private boolean order_ischeck;


    /**
     * Takes fifteen positional parameters. The four leading order_ Strings are adjacent, as are
     * the two doubles order_amount and order_payAmount, so swapped arguments compile;
     * order_ischeck comes last. Null strings are stored as given.
     */
    public OrderGridItem(String path, String time, int section, int indexid, int headerid, String headername,
                         String order_outOrderNo, String order_shopName, String order_shopCode, String order_serviceCode,
                         double order_amount, double order_payAmount, String order_effTime, int order_status, boolean order_ischeck) {
        this.path = path;
        this.time = time;
        this.section = section;
        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;

        this.order_outOrderNo = order_outOrderNo;
        this.order_shopName = order_shopName;
        this.order_shopCode = order_shopCode;
        this.order_serviceCode = order_serviceCode;
        this.order_amount = order_amount;
        this.order_payAmount = order_payAmount;
        this.order_effTime = order_effTime;
        this.order_status = order_status;
        this.order_ischeck = order_ischeck;
    }

    /**
     * The boolean flag is read through getorder_ischeck rather than an is-prefixed name, the same
     * pattern as getmode_ischeck in NewModeGridItem.
     */
    public boolean getorder_ischeck() {
        return order_ischeck;
    }
    public void setorder_ischeck(boolean order_ischeck) {
        this.order_ischeck = order_ischeck;
    }
    public int getorder_status() {
        return order_status;
    }
    public void setorder_status(int order_status) {
        this.order_status = order_status;
    }
    public String getorder_effTime() {
        return order_effTime;
    }
    public void setorder_effTime(String order_effTime) {
        this.order_effTime = order_effTime;
    }
    public double getorder_payAmount() {
        return order_payAmount;
    }
    public void setorder_payAmount(double order_payAmount) {
        this.order_payAmount = order_payAmount;
    }
    public double getorder_amount() {
        return order_amount;
    }
    public void setorder_amount(double order_amount) {
        this.order_amount = order_amount;
    }
    public String getorder_shopName() {
        return order_shopName;
    }
    public void setorder_shopName(String order_shopName) {
        this.order_shopName = order_shopName;
    }
    public String getorder_shopCode() {
        return order_shopCode;
    }
    public void setorder_shopCode(String order_shopCode) {
        this.order_shopCode = order_shopCode;
    }
    public String getorder_serviceCode() {
        return order_serviceCode;
    }
    public void setorder_serviceCode(String order_serviceCode) {
        this.order_serviceCode = order_serviceCode;
    }
    public String getorder_outOrderNo() {
        return order_outOrderNo;
    }
    public void setorder_outOrderNo(String order_outOrderNo) {
        this.order_outOrderNo = order_outOrderNo;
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
    public int getSection() {
        return section;
    }
    public void setSection(int section) {
        this.section = section;
    }
}
