/*
 * Holds one grid entry that is filled partly by its constructor and partly by setters called
 * afterwards. The constructor sets only the six shared values plus param_communityNo and
 * param_communityName. Every other field starts at its Java default (null, 0, 0.0 or false) until
 * its setter is called. Each accessor reads or replaces one field without checks, so setters may
 * run in any order.
 */
package com.quavalia.aka.typegriditem;

public class ParamGridItem {
    private String path;//名称
    private String time;//时间
    private int section;//数字

    private int indexid;//序号
    private int headerid;//分组ID
    private String headername;//分组名称

    private String param_communityNo;//社区编号
    private String param_communityName;//社区名称
    /**
     * The four coordinate fields start at 0.0 and are never range-checked, so a reading of 0.0
     * cannot tell an unset value from a real zero, and any number passed to a setter is kept.
     */
    private double param_doublelat;//目标纬度
    private double param_doublelng;//目标经度

    private double param_Lat;//当前纬度
    private double param_Lng;//当前经度
    private String param_account;//当前账号
    /**
     * The explicit 0 matches the int default, so it changes nothing; the value stays 0 until
     * setparam_overDays is called.
     */
    private int param_overDays = 0;//是否到期

    /**
     * param_Fjno is an int while param_Hno, param_Ano and param_Bno are Strings, so before their
     * setters run, the first reads 0 and the other three read null.
     */
    private int param_Fjno;//房间编号
    private String param_Hno;//楼栋编号
    private String param_Ano;//单元编号
    private String param_Bno;//户编号
    private boolean param_ischeck = false;  //是否选择

    /**
     * Example: new ParamGridItem("p", "t", 1, 0, 2, "h", "c1", "n1") returns "c1" from
     * getparam_communityNo(), while getparam_Fjno() returns 0, getparam_Hno() null and
     * getparam_ischeck() false until their setters run.
     */
    public ParamGridItem(String path, String time,int section,   int indexid,int headerid,String headername,String param_communityNo,String param_communityName) {
        this.path = path;
        this.time = time;
        this.section = section;

        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;

        this.param_communityNo = param_communityNo;
        this.param_communityName = param_communityName;
    }

    public String getparam_communityName() {
        return param_communityName;
    }
    public void setparam_communityName(String param_communityName) {
        this.param_communityName = param_communityName;
    }

    public double getparam_doublelat() {
        return param_doublelat;
    }
    public void setparam_doublelat(double param_doublelat) {
        this.param_doublelat = param_doublelat;
    }

    public double getparam_doublelng() {
        return param_doublelng;
    }
    public void setparam_doublelng(double param_doublelng) {
        this.param_doublelng = param_doublelng;
    }

    public double getparam_Lat() {
        return param_Lat;
    }
    public void setparam_Lat(double param_Lat) {
        this.param_Lat = param_Lat;
    }

    public double getparam_Lng() {
        return param_Lng;
    }
    public void setparam_Lng(double param_Lng) {
        this.param_Lng = param_Lng;
    }

    public String getparam_account() {
        return param_account;
    }
    public void setparam_account(String param_account) {
        this.param_account = param_account;
    }

    public int getparam_overDays() {
        return param_overDays;
    }
    public void setparam_overDays(int param_overDays) {
        this.param_overDays = param_overDays;
    }

    /**
     * This flag is false on every new instance, because the constructor takes no value for it;
     * only setparam_ischeck changes it.
     */
    public boolean getparam_ischeck() {
        return param_ischeck;
    }
    public void setparam_ischeck(boolean param_ischeck) {
        this.param_ischeck = param_ischeck;
    }

    public int getparam_Fjno() {
        return param_Fjno;
    }
    public void setparam_Fjno(int param_Fjno) {
        this.param_Fjno = param_Fjno;
    }

    public String getparam_Hno() {
        return param_Hno;
    }
    public void setparam_Hno(String param_Hno) {
        this.param_Hno = param_Hno;
    }

    public String getparam_Ano() {
        return param_Ano;
    }
    public void setparam_Ano(String param_Ano) {
        this.param_Ano = param_Ano;
    }

    public String getparam_Bno() {
        return param_Bno;
    }
    public void setparam_Bno(String param_Bno) {
        this.param_Bno = param_Bno;
    }

    public String getparam_communityNo() {
        return param_communityNo;
    }
    public void setparam_communityNo(String param_communityNo) {
        this.param_communityNo = param_communityNo;
    }

    /**
     * Each accessor from here on reads or replaces one of the six values the constructor took
     * first.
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
