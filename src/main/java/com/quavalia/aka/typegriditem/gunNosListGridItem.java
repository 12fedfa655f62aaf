/*
 * Holds one row of a grouped list as plain fields. The fields cover where the row sits (path,
 * time, section, indexid, headerid, headername) and a gunNos_ record: oil number, name and type,
 * three prices each kept once as text and once as a double, a gunNos_sheng value, a label string,
 * a gunNos_gunNosarray string, a list of gunNoGridItem children and a check flag. The constructor
 * fills every field at once, and each getter and setter pair then reads or replaces one field.
 * Nothing is parsed, converted or checked, so any agreement between the text and double prices, or
 * between the string and list forms, is up to the caller.
 */
package com.quavalia.aka.typegriditem;

import java.util.List;

/**
 * The class has only the one twenty-argument constructor, so every instance is built with all
 * values supplied and the zero and null initialisers on the fields below are always overwritten.
 */
public class gunNosListGridItem {
    private String path;
    private String time;
    private int section;
    private int indexid;
    private int headerid;
    private String headername;

    //gunNos
    private int gunNos_oilNo = 0;
    private String gunNos_oilName = null;
    private int gunNos_oilType = 0;

    /**
     * These are the text forms of the three prices. The matching doubles in the next group are
     * separate fields, so setting one form, for example setgunNos_priceGun, leaves
     * gunNos_D_priceGun unchanged.
     */
    private String gunNos_priceYfq = null;
    private String gunNos_priceGun = null;
    private String gunNos_priceOfficial = null;

    private double gunNos_D_priceYfq = 0;
    private double gunNos_D_priceGun = 0;
    private double gunNos_D_priceOfficial = 0;

    private double gunNos_sheng = 0;

    private String gunNos_markingLabelList = null;
    /**
     * gunNos_gunNosarray is a single String, while gunNos_gunNoGridItem holds a typed list, and
     * the class never builds one from the other.
     */
    private String gunNos_gunNosarray = null;
    /**
     * The list is stored by reference exactly as given and may be null. The getter hands back that
     * same list, so changes made through it show up in this item.
     */
    private List<gunNoGridItem> gunNos_gunNoGridItem = null;

    private boolean gunNos_ischeck = false;

    /**
     * Assigns each argument to its field in order with no null or range checks. The list argument
     * is kept as the same object, not copied.
     */
    public gunNosListGridItem(String path,
                              String time,
                              int section,
                              int indexid,
                              int headerid,
                              String headername,
                              int gunNos_oilNo,
                              String gunNos_oilName,
                              int gunNos_oilType,
                              String gunNos_priceYfq,
                              String gunNos_priceGun,
                              String gunNos_priceOfficial,
                              double gunNos_D_priceYfq,
                              double gunNos_D_priceGun,
                              double gunNos_D_priceOfficial,
                              double gunNos_sheng,
                              String gunNos_markingLabelList,
                              String gunNos_gunNosarray,
                              List<gunNoGridItem> gunNos_gunNoGridItem,
                              boolean gunNos_ischeck) {
        // Calls Object's constructor, which adds nothing beyond the implicit call Java would make
        // anyway.
        super();
        this.path = path;
        this.time = time;
        this.section = section;
        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;

        this.gunNos_oilNo = gunNos_oilNo;
        this.gunNos_oilName = gunNos_oilName;
        this.gunNos_oilType = gunNos_oilType;
        this.gunNos_priceYfq = gunNos_priceYfq;
        this.gunNos_priceGun = gunNos_priceGun;
        this.gunNos_priceOfficial = gunNos_priceOfficial;

        this.gunNos_D_priceYfq = gunNos_D_priceYfq;
        this.gunNos_D_priceGun = gunNos_D_priceGun;
        this.gunNos_D_priceOfficial = gunNos_D_priceOfficial;

        this.gunNos_sheng = gunNos_sheng;

        this.gunNos_markingLabelList = gunNos_markingLabelList;
        this.gunNos_gunNosarray = gunNos_gunNosarray;
        this.gunNos_gunNoGridItem = gunNos_gunNoGridItem;
        this.gunNos_ischeck = gunNos_ischeck;

    }

    /**
     * Returns the stored list itself, or null if null was passed in. It never returns an empty
     * placeholder.
     */
    public List<gunNoGridItem> getgunNos_gunNoGridItem() {
        return gunNos_gunNoGridItem;
    }

    /**
     * Replaces the reference only, so a list handed out earlier by the getter is no longer the one
     * this item holds.
     */
    public void setgunNos_gunNoGridItem(List<gunNoGridItem> gunNos_gunNoGridItem) {
        this.gunNos_gunNoGridItem = gunNos_gunNoGridItem;
    }

    public String getgunNos_gunNosarray() {
        return gunNos_gunNosarray;
    }

    public void setgunNos_gunNosarray(String gunNos_gunNosarray) {
        this.gunNos_gunNosarray = gunNos_gunNosarray;
    }

    public String getgunNos_markingLabelList() {
        return gunNos_markingLabelList;
    }

    public void setgunNos_markingLabelList(String gunNos_markingLabelList) {
        this.gunNos_markingLabelList = gunNos_markingLabelList;
    }

    public double getgunNos_sheng() {
        return gunNos_sheng;
    }

    public void setgunNos_sheng(double gunNos_sheng) {
        this.gunNos_sheng = gunNos_sheng;
    }

    public double getgunNos_D_priceOfficial() {
        return gunNos_D_priceOfficial;
    }

    public void setgunNos_D_priceOfficial(double gunNos_D_priceOfficial) {
        this.gunNos_D_priceOfficial = gunNos_D_priceOfficial;
    }

    public double getgunNos_D_priceGun() {
        return gunNos_D_priceGun;
    }

    public void setgunNos_D_priceGun(double gunNos_D_priceGun) {
        this.gunNos_D_priceGun = gunNos_D_priceGun;
    }

    public double getgunNos_D_priceYfq() {
        return gunNos_D_priceYfq;
    }

    public void setgunNos_D_priceYfq(double gunNos_D_priceYfq) {
        this.gunNos_D_priceYfq = gunNos_D_priceYfq;
    }

    public String getgunNos_priceOfficial() {
        return gunNos_priceOfficial;
    }

    public void setgunNos_priceOfficial(String gunNos_priceOfficial) {
        this.gunNos_priceOfficial = gunNos_priceOfficial;
    }

    public String getgunNos_priceGun() {
        return gunNos_priceGun;
    }

    public void setgunNos_priceGun(String gunNos_priceGun) {
        this.gunNos_priceGun = gunNos_priceGun;
    }

    public String getgunNos_priceYfq() {
        return gunNos_priceYfq;
    }

    public void setgunNos_priceYfq(String gunNos_priceYfq) {
        this.gunNos_priceYfq = gunNos_priceYfq;
    }

    public int getgunNos_oilType() {
        return gunNos_oilType;
    }

    public void setgunNos_oilType(int gunNos_oilType) {
        this.gunNos_oilType = gunNos_oilType;
    }

    public String getgunNos_oilName() {
        return gunNos_oilName;
    }

    public void setgunNos_oilName(String gunNos_oilName) {
        this.gunNos_oilName = gunNos_oilName;
    }

    public int getgunNos_oilNo() {
        return gunNos_oilNo;
    }

    public void setgunNos_oilNo(int gunNos_oilNo) {
        this.gunNos_oilNo = gunNos_oilNo;
    }

    public int getindexid() {
        return indexid;
    }

    public void setindexid(int indexid) {
        this.indexid = indexid;
    }

    /**
     * The header accessors use capitalised names, unlike getindexid, and the same names appear in
     * the other row and view classes. Callers reach every one of them by these exact spellings.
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
