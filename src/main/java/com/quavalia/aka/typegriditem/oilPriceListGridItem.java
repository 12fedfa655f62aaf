/*
 * Holds one row of a grouped list as plain fields. The fields cover the row's place (path, time,
 * section, indexid, headerid, headername) and an oilp_ price record: oil number, name and type,
 * three prices each stored as text and as a double, an oilp_sheng value, a label string and a
 * check flag. It has the same shape as the price part of gunNosListGridItem but carries no child
 * list or array string. The single constructor sets all fields, and each getter and setter reads
 * or replaces one; nothing is parsed, converted or validated.
 */
package com.quavalia.aka.typegriditem;

/**
 * Every instance comes from the one eighteen-argument constructor, so the zero and null
 * initialisers on the fields below are always replaced.
 */
public class oilPriceListGridItem {
    private String path;
    private String time;
    private int section;
    private int indexid;
    private int headerid;
    private String headername;

    //oil price
    private int oilp_oilNo = 0;
    private String oilp_oilName = null;
    private int oilp_oilType = 0;

    /**
     * Price text and price doubles are independent fields. Setting oilp_priceGun, for example,
     * leaves oilp_D_priceGun unchanged, so both must be set whenever a price changes.
     */
    private String oilp_priceYfq = null;
    private String oilp_priceGun = null;
    private String oilp_priceOfficial = null;

    private double oilp_D_priceYfq = 0;
    private double oilp_D_priceGun = 0;
    private double oilp_D_priceOfficial = 0;

    /**
     * The class sets and reads this double only through the constructor and setoilp_sheng, and
     * does no arithmetic on it.
     */
    private double oilp_sheng = 0;

    private String oilp_markingLabelList = null;

    /**
     * The check flag is stored for the caller; nothing in this class reads it.
     */
    private boolean oilp_ischeck = false;

    /**
     * Copies all eighteen arguments straight into fields with no null checks, so null strings stay
     * null and the getters return them as null.
     */
    public oilPriceListGridItem(String path,
                                 String time,
                                 int section,
                                 int indexid,
                                 int headerid,
                                 String headername,

                                 int oilp_oilNo,
                                 String oilp_oilName,
                                 int oilp_oilType,

                                 String oilp_priceYfq,
                                 String oilp_priceGun,
                                 String oilp_priceOfficial,

                                 double oilp_D_priceYfq,
                                 double oilp_D_priceGun,
                                 double oilp_D_priceOfficial,

                                 double oilp_sheng,

                                 String oilp_markingLabelList,
                                 boolean oilp_ischeck

                                 ) {
        // Calls Object's constructor, which has no effect beyond the implicit call Java makes.
        super();
        this.path = path;
        this.time = time;
        this.section = section;
        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;

        this.oilp_oilNo = oilp_oilNo;
        this.oilp_oilName = oilp_oilName;
        this.oilp_oilType = oilp_oilType;

        this.oilp_priceYfq = oilp_priceYfq;
        this.oilp_priceGun = oilp_priceGun;
        this.oilp_priceOfficial = oilp_priceOfficial;

        this.oilp_D_priceYfq = oilp_D_priceYfq;
        this.oilp_D_priceGun = oilp_D_priceGun;
        this.oilp_D_priceOfficial = oilp_D_priceOfficial;

        this.oilp_sheng = oilp_sheng;

        this.oilp_markingLabelList = oilp_markingLabelList;
        this.oilp_ischeck = oilp_ischeck;

    }

    /**
     * Each getter here returns the field as last set, with no rounding or formatting applied to
     * the doubles.
     */
    public double getoilp_sheng() {
        return oilp_sheng;
    }

    public void setoilp_sheng(double oilp_sheng) {
        this.oilp_sheng = oilp_sheng;
    }

    public double getoilp_D_priceOfficial() {
        return oilp_D_priceOfficial;
    }

    public void setoilp_D_priceOfficial(double oilp_D_priceOfficial) {
        this.oilp_D_priceOfficial = oilp_D_priceOfficial;
    }

    public double getoilp_D_priceGun() {
        return oilp_D_priceGun;
    }

    public void setoilp_D_priceGun(double oilp_D_priceGun) {
        this.oilp_D_priceGun = oilp_D_priceGun;
    }

    public double getoilp_D_priceYfq() {
        return oilp_D_priceYfq;
    }

    public void setoilp_D_priceYfq(double oilp_D_priceYfq) {
        this.oilp_D_priceYfq = oilp_D_priceYfq;
    }

    public String getoilp_markingLabelList() {
        return oilp_markingLabelList;
    }

    public void setoilp_markingLabelList(String oilp_markingLabelList) {
        this.oilp_markingLabelList = oilp_markingLabelList;
    }

    public String getoilp_priceOfficial() {
        return oilp_priceOfficial;
    }

    public void setoilp_priceOfficial(String oilp_priceOfficial) {
        this.oilp_priceOfficial = oilp_priceOfficial;
    }

    public String getoilp_priceGun() {
        return oilp_priceGun;
    }

    public void setoilp_priceGun(String oilp_priceGun) {
        this.oilp_priceGun = oilp_priceGun;
    }

    public String getoilp_priceYfq() {
        return oilp_priceYfq;
    }

    public void setoilp_priceYfq(String oilp_priceYfq) {
        this.oilp_priceYfq = oilp_priceYfq;
    }

    public int getoilp_oilType() {
        return oilp_oilType;
    }

    public void setoilp_oilType(int oilp_oilType) {
        this.oilp_oilType = oilp_oilType;
    }

    public String getoilp_oilName() {
        return oilp_oilName;
    }

    public void setoilp_oilName(String oilp_oilName) {
        this.oilp_oilName = oilp_oilName;
    }

    public int getoilp_oilNo() {
        return oilp_oilNo;
    }

    public void setoilp_oilNo(int oilp_oilNo) {
        this.oilp_oilNo = oilp_oilNo;
    }

    /**
     * The position accessors from here to the end repeat those of gunNosListGridItem under the
     * same names. The two row types declare no shared base class or interface, so callers reach
     * them by name on each type.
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
