/*
 * Holds one record of twenty values as a plain mutable object. The constructor copies each
 * argument into its field, and each field then has a matching getter and setter with no checks,
 * conversions or side effects. Six fields (path, time, section, indexid, headerid, headername) and
 * their accessors recur under the same names in OrderCdGridItem and OrderGridItem, so code
 * handling these records can read that part the same way. The mode_ fields belong to this type
 * only. Instances share no state, and no call order is required after construction.
 */
package com.quavalia.aka.typegriditem;

import com.quavalia.aka.viewapi.api_newmode;

/**
 * Instances are mutable, so a setter call changes the object seen by every holder of that
 * reference.
 */
public class NewModeGridItem {
    private String path;
    private String time;
    private int section;
    private int indexid;
    private int headerid;
    private String headername;


    private int mode_actype;
    private String mode_acurl;
    private String mode_addtime;
    private boolean mode_ischeck;
    private String mode_imgname;
    private String mode_appusername;
    private String mode_iurl;
    private int mode_mid;
    private String mode_mname;
    private int mode_mtype;
    private int mode_status;
    private int mode_theOrder;
    private int mode_oldnew;

    /**
     * Holds the api_newmode reference exactly as passed, without copying it, so later changes made
     * through that reference also show here.
     */
    private api_newmode mode_view;




    /**
     * Parameter order differs from field order: mode_imgname follows mode_addtime, and
     * mode_ischeck is second to last, just before mode_view. Many int and String parameters sit
     * next to each other, so a swapped argument still compiles; match positions by name when
     * editing calls. Null strings and a null mode_view are accepted and stored.
     */
    public NewModeGridItem(String path, String time, int section, int indexid, int headerid, String headername,
                           int mode_actype, String mode_acurl, String mode_addtime, String mode_imgname, String mode_appusername, String mode_iurl,
                           int mode_mid, String mode_mname, int mode_mtype, int mode_status, int mode_theOrder, int mode_oldnew, boolean mode_ischeck, api_newmode mode_view) {
        this.path = path;
        this.time = time;
        this.section = section;
        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;

        this.mode_actype = mode_actype;
        this.mode_acurl = mode_acurl;
        this.mode_addtime = mode_addtime;
        this.mode_imgname = mode_imgname;
        this.mode_appusername = mode_appusername;
        this.mode_iurl = mode_iurl;
        this.mode_mid = mode_mid;
        this.mode_mname = mode_mname;
        this.mode_mtype = mode_mtype;
        this.mode_status = mode_status;
        this.mode_theOrder = mode_theOrder;
        this.mode_ischeck = mode_ischeck;
        this.mode_oldnew = mode_oldnew;

        this.mode_view = mode_view;
    }

    public int getmode_oldnew() {
        return mode_oldnew;
    }
    public void setmode_oldnew(int mode_oldnew) {
        this.mode_oldnew = mode_oldnew;
    }
    public api_newmode getmode_view() {
        return mode_view;
    }
    public void setmode_view(api_newmode mode_view) {
        this.mode_view = mode_view;
    }
    public int getmode_status() {
        return mode_status;
    }
    public void setmode_status(int mode_status) {
        this.mode_status = mode_status;
    }
    public String getmode_iurl() {
        return mode_iurl;
    }
    public void setmode_iurl(String mode_iurl) {
        this.mode_iurl = mode_iurl;
    }
    public int getmode_actype() {
        return mode_actype;
    }
    public void setmode_actype(int mode_actype) {
        this.mode_actype = mode_actype;
    }
    public String getmode_acurl() {
        return mode_acurl;
    }
    public void setmode_acurl(String mode_acurl) {
        this.mode_acurl = mode_acurl;
    }
    public String getmode_addtime() {
        return mode_addtime;
    }
    public void setmode_addtime(String mode_addtime) {
        this.mode_addtime = mode_addtime;
    }
    public boolean getmode_ischeck() {
        return mode_ischeck;
    }
    public void setmode_ischeck(boolean mode_ischeck) {
        this.mode_ischeck = mode_ischeck;
    }
    public String getmode_imgname() {
        return mode_imgname;
    }
    public void setmode_imgname(String mode_imgname) {
        this.mode_imgname = mode_imgname;
    }
    public String getmode_appusername() {
        return mode_appusername;
    }
    public void setmode_appusername(String mode_appusername) {
        this.mode_appusername = mode_appusername;
    }
    public String getmode_mname() {
        return mode_mname;
    }
    public void setmode_mname(String mode_mname) {
        this.mode_mname = mode_mname;
    }
    public int getmode_mid() {
        return mode_mid;
    }
    public void setmode_mid(int mode_mid) {
        this.mode_mid = mode_mid;
    }
    public int getmode_mtype() {
        return mode_mtype;
    }
    public void setmode_mtype(int mode_mtype) {
        this.mode_mtype = mode_mtype;
    }
    public int getmode_theOrder() {
        return mode_theOrder;
    }
    public void setmode_theOrder(int mode_theOrder) {
        this.mode_theOrder = mode_theOrder;
    }
    public int getindexid() {
        return indexid;
    }
    public void setindexid(int indexid) {
        this.indexid = indexid;
    }
    /**
     * The accessors for headerid are named getHeaderID and setHeaderID, unlike the lowercase
     * getindexid beside them, so a search on the field name alone misses their callers.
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
