/*
 * Holds one community activity for a sectioned grid. The constructor takes every value in a fixed
 * order, and each activity field has a matching getter. The header id and name group activities
 * into sections. The five int fields (sqhd_btop, sqhd_bzt, sqhd_lx, sqhd_ns, sqhd_tuisong) must
 * arrive already converted, while the rest, dates included, are plain Strings.
 */
package com.quavalia.aka.typegriditem;

/**
 * One community activity of the activity list (the fields of activityList).
 */
public class SqhdGridItem {
    private String  path;
    private String  time;
    private int     section;
    private int     indexid;         //下标ID
    private int     headerid;	     //头部ID
    private String  headername;	     //头部名称
    /**
     * sqhd_adddate and sqhd_enddate are stored as text and never parsed here, so comparing or
     * sorting activities by date is up to the caller.
     */
    private String sqhd_adddate;
    private String sqhd_ano;
    private String sqhd_bemo;
    private String sqhd_bno;
    private int sqhd_btop;
    private int sqhd_bzt;
    private String sqhd_communityName;
    private String sqhd_communityNo;
    private String sqhd_createPerson;
    private String sqhd_enddate;
    private String sqhd_hno;
    private String sqhd_huodongId;
    private int sqhd_lx;
    private String sqhd_nickname;
    private int sqhd_ns;
    private String sqhd_tel;
    private String sqhd_title;
    private int sqhd_tuisong;
    private String sqhd_typeId;
    private boolean sqhd_ischeck;

    /**
     * Parameters follow the field order. Many neighbours share a type: sqhd_adddate, sqhd_ano,
     * sqhd_bemo and sqhd_bno are all String, and sqhd_btop and sqhd_bzt are both int. The compiler
     * cannot catch two swapped arguments, so every caller must keep this exact order.
     */
    public SqhdGridItem(String path, String time, int section, int indexid, int headerid, String headername,
    		String sqhd_adddate, String sqhd_ano, String sqhd_bemo, String sqhd_bno, int sqhd_btop, int sqhd_bzt, String sqhd_communityName, String sqhd_communityNo, String sqhd_createPerson, String sqhd_enddate, String sqhd_hno, String sqhd_huodongId, int sqhd_lx, String sqhd_nickname, int sqhd_ns, String sqhd_tel, String sqhd_title, int sqhd_tuisong, String sqhd_typeId, boolean sqhd_ischeck) {
        this.path = path;
        this.time = time;
        this.section = section;
        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;
        this.sqhd_adddate = sqhd_adddate;
        this.sqhd_ano = sqhd_ano;
        this.sqhd_bemo = sqhd_bemo;
        this.sqhd_bno = sqhd_bno;
        this.sqhd_btop = sqhd_btop;
        this.sqhd_bzt = sqhd_bzt;
        this.sqhd_communityName = sqhd_communityName;
        this.sqhd_communityNo = sqhd_communityNo;
        this.sqhd_createPerson = sqhd_createPerson;
        this.sqhd_enddate = sqhd_enddate;
        this.sqhd_hno = sqhd_hno;
        this.sqhd_huodongId = sqhd_huodongId;
        this.sqhd_lx = sqhd_lx;
        this.sqhd_nickname = sqhd_nickname;
        this.sqhd_ns = sqhd_ns;
        this.sqhd_tel = sqhd_tel;
        this.sqhd_title = sqhd_title;
        this.sqhd_tuisong = sqhd_tuisong;
        this.sqhd_typeId = sqhd_typeId;
        this.sqhd_ischeck = sqhd_ischeck;
    }
    public String getsqhd_adddate() {
        return sqhd_adddate;
    }
    public String getsqhd_ano() {
        return sqhd_ano;
    }
    public String getsqhd_bemo() {
        return sqhd_bemo;
    }
    public String getsqhd_bno() {
        return sqhd_bno;
    }
    public int getsqhd_btop() {
        return sqhd_btop;
    }
    public int getsqhd_bzt() {
        return sqhd_bzt;
    }
    public String getsqhd_communityName() {
        return sqhd_communityName;
    }
    public String getsqhd_communityNo() {
        return sqhd_communityNo;
    }
    public String getsqhd_createPerson() {
        return sqhd_createPerson;
    }
    public String getsqhd_enddate() {
        return sqhd_enddate;
    }
    public String getsqhd_hno() {
        return sqhd_hno;
    }
    public String getsqhd_huodongId() {
        return sqhd_huodongId;
    }
    public int getsqhd_lx() {
        return sqhd_lx;
    }
    public String getsqhd_nickname() {
        return sqhd_nickname;
    }
    public int getsqhd_ns() {
        return sqhd_ns;
    }
    public String getsqhd_tel() {
        return sqhd_tel;
    }
    public String getsqhd_title() {
        return sqhd_title;
    }
    public int getsqhd_tuisong() {
        return sqhd_tuisong;
    }
    public String getsqhd_typeId() {
        return sqhd_typeId;
    }
    /**
     * getHeaderID and getHeaderName return the grouping values exactly as passed in. They are not
     * derived from any activity field.
     */
    public int getHeaderID() {
        return headerid;
    }
    public String getHeaderName() {
        return headername;
    }
}
