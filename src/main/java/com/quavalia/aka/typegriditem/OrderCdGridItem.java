/*
 * Holds the values of one record in a mutable object: six common fields plus nineteen cd_ fields,
 * including amounts held as double and a list of ChargeDetailGridItem. A single constructor fills
 * every field, and per-field getters and setters read or replace them. No method derives one field
 * from another: cd_payMoney, cd_discountAmount, cd_originalTotalMoney and the other amounts are
 * kept exactly as supplied and are never recalculated or checked against each other. The common
 * fields and their accessor names match those of NewModeGridItem and OrderGridItem.
 */
package com.quavalia.aka.typegriditem;

import java.util.List;

public class OrderCdGridItem{
    private String path;
    private String time;
    private int section;
    private int indexid;
    private int headerid;
    private String headername;

    /**
     * Every instance replaces these initial values, because the only constructor assigns each cd_
     * field from its parameters. A default here would matter only for a constructor that leaves
     * the field unassigned.
     */
    private boolean cd_ischeck = false;
    private String cd_orderId = null;
    private int cd_orderStatus = 0;
    private String cd_chargeStationCode = null;
    private String cd_chargeStationName= null;
    private int cd_equipmentType = 0;
    private String cd_startChargeTime = null;
    private String cd_endChargeTime = null;
    /**
     * Amounts are stored as double with no rounding: a caller passing 0.1 + 0.2 stores
     * 0.30000000000000004, and the getter returns that unchanged. This class applies no formatting
     * to two decimals.
     */
    private double cd_totalPower = 0.00;
    private double cd_totalElecMoney = 0.00;
    private double cd_originalSeviceMoney = 0.00;
    private double cd_originalOccupancyPileMoney = 0.00;
    private double cd_originalTotalMoney = 0.00;
    private double cd_discountAmount = 0.00;
    private double cd_payMoney = 0.00;
    private String cd_payDate = null;
    private int cd_sumPeriod = 0;
    /**
     * cd_chargeDetails is a String and cd_chargeDetailLists is a list. The class keeps them
     * independent, so setting one does not update the other.
     */
    private String cd_chargeDetails = null;
    private List<ChargeDetailGridItem> cd_chargeDetailLists = null;


    /**
     * Takes twenty-five positional parameters, including seven doubles in a row from cd_totalPower
     * to cd_payMoney, so swapping two amounts compiles without warning. cd_ischeck comes last,
     * after the list.
     */
    public OrderCdGridItem(String path, String time, int section, int indexid, int headerid, String headername,
                           String cd_orderId, int cd_orderStatus, String cd_chargeStationCode, String cd_chargeStationName, int cd_equipmentType,
                           String cd_startChargeTime, String cd_endChargeTime, double cd_totalPower, double cd_totalElecMoney, double cd_originalSeviceMoney,
                           double cd_originalOccupancyPileMoney, double cd_originalTotalMoney, double cd_discountAmount, double cd_payMoney,
                           String cd_payDate, int cd_sumPeriod, String cd_chargeDetails, List<ChargeDetailGridItem> cd_chargeDetailLists,boolean cd_ischeck) {
        this.path = path;
        this.time = time;
        this.section = section;
        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;

        this.cd_orderId = cd_orderId;
        this.cd_orderStatus = cd_orderStatus;
        this.cd_chargeStationCode = cd_chargeStationCode;
        this.cd_chargeStationName = cd_chargeStationName;
        this.cd_equipmentType = cd_equipmentType;
        this.cd_startChargeTime = cd_startChargeTime;
        this.cd_endChargeTime = cd_endChargeTime;
        this.cd_totalPower = cd_totalPower;
        this.cd_totalElecMoney = cd_totalElecMoney;
        this.cd_originalSeviceMoney = cd_originalSeviceMoney;
        this.cd_originalOccupancyPileMoney = cd_originalOccupancyPileMoney;
        this.cd_originalTotalMoney = cd_originalTotalMoney;
        this.cd_discountAmount = cd_discountAmount;
        this.cd_payMoney = cd_payMoney;
        this.cd_payDate = cd_payDate;
        this.cd_sumPeriod = cd_sumPeriod;
        this.cd_chargeDetails = cd_chargeDetails;
        // Stores the list reference as passed, without copying it. Adding or removing items
        // through the caller's list also changes what getcd_chargeDetailLists returns. Null is
        // accepted.
        this.cd_chargeDetailLists = cd_chargeDetailLists;
        // the passed flag is stored as given
        this.cd_ischeck = cd_ischeck;
    }



    /**
     * Returns the stored list itself, so callers can change this item's details through it. It is
     * null when null was passed to the constructor or the setter.
     */
    public List<ChargeDetailGridItem> getcd_chargeDetailLists() {
        return cd_chargeDetailLists;
    }
    /**
     * Replaces the reference only; the previous list is neither cleared nor merged.
     */
    public void setcd_chargeDetailLists(List<ChargeDetailGridItem> cd_chargeDetailLists) {
        this.cd_chargeDetailLists = cd_chargeDetailLists;
    }
    public String getcd_chargeDetails() {
        return cd_chargeDetails;
    }
    public void setcd_chargeDetails(String cd_chargeDetails) {
        this.cd_chargeDetails = cd_chargeDetails;
    }
    public int getcd_sumPeriod() {
        return cd_sumPeriod;
    }
    public void setcd_sumPeriod(int cd_sumPeriod) {
        this.cd_sumPeriod = cd_sumPeriod;
    }
    public String getcd_payDate() {
        return cd_payDate;
    }
    public void setcd_payDate(String cd_payDate) {
        this.cd_payDate = cd_payDate;
    }
    public double getcd_payMoney() {
        return cd_payMoney;
    }
    public void setcd_payMoney(double cd_payMoney) {
        this.cd_payMoney = cd_payMoney;
    }
    public double getcd_discountAmount() {
        return cd_discountAmount;
    }
    public void setcd_discountAmount(double cd_discountAmount) {
        this.cd_discountAmount = cd_discountAmount;
    }
    public double getcd_originalTotalMoney() {
        return cd_originalTotalMoney;
    }
    public void setcd_originalTotalMoney(double cd_originalTotalMoney) {
        this.cd_originalTotalMoney = cd_originalTotalMoney;
    }
    public double getcd_originalOccupancyPileMoney() {
        return cd_originalOccupancyPileMoney;
    }
    public void setcd_originalOccupancyPileMoney(double cd_originalOccupancyPileMoney) {
        this.cd_originalOccupancyPileMoney = cd_originalOccupancyPileMoney;
    }
    public double getcd_originalSeviceMoney() {
        return cd_originalSeviceMoney;
    }
    public void setcd_originalSeviceMoney(double cd_originalSeviceMoney) {
        this.cd_originalSeviceMoney = cd_originalSeviceMoney;
    }
    public double getcd_totalElecMoney() {
        return cd_totalElecMoney;
    }
    public void setcd_totalElecMoney(double cd_totalElecMoney) {
        this.cd_totalElecMoney = cd_totalElecMoney;
    }
    public double getcd_totalPower() {
        return cd_totalPower;
    }
    public void setcd_totalPower(double cd_totalPower) {
        this.cd_totalPower = cd_totalPower;
    }
    public String getcd_endChargeTime() {
        return cd_endChargeTime;
    }
    public void setcd_endChargeTime(String cd_endChargeTime) {
        this.cd_endChargeTime = cd_endChargeTime;
    }
    public String getcd_startChargeTime() {
        return cd_startChargeTime;
    }
    public void setcd_startChargeTime(String cd_startChargeTime) {
        this.cd_startChargeTime = cd_startChargeTime;
    }
    public int getcd_equipmentType() {
        return cd_equipmentType;
    }
    public void setcd_equipmentType(int cd_equipmentType) {
        this.cd_equipmentType = cd_equipmentType;
    }
    public String getcd_chargeStationName() {
        return cd_chargeStationName;
    }
    public void setcd_chargeStationName(String cd_chargeStationName) {
        this.cd_chargeStationName = cd_chargeStationName;
    }
    public String getcd_chargeStationCode() {
        return cd_chargeStationCode;
    }
    public void setcd_chargeStationCode(String cd_chargeStationCode) {
        this.cd_chargeStationCode = cd_chargeStationCode;
    }
    public int getcd_orderStatus() {
        return cd_orderStatus;
    }
    public void setcd_orderStatus(int cd_orderStatus) {
        this.cd_orderStatus = cd_orderStatus;
    }
    public String getcd_orderId() {
        return cd_orderId;
    }
    public void setcd_orderId(String cd_orderId) {
        this.cd_orderId = cd_orderId;
    }

    public int getindexid() {
        return indexid;
    }
    public void setindexid(int indexid) {
        this.indexid = indexid;
    }
    /**
     * Exposes headerid as getHeaderID and setHeaderID, matching the other two classes in this
     * package rather than the lowercase style of getindexid.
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
    public int getSection() {
        return section;
    }
    public void setSection(int section) {
        this.section = section;
    }

}
