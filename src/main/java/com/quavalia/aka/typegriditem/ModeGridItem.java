/*
 * Holds one entry's values as plain fields: int codes for action type, id, type, status, order and
 * a mode_oldnew value, text fields for names, times and addresses, and a checked flag. It also
 * keeps a reference to an api_mode object, plus the six placement values the other item classes
 * repeat. The constructor assigns each of its twenty arguments directly, and every getter and
 * setter reads or overwrites one field, so values can be changed in any order after construction.
 */
package com.quavalia.aka.typegriditem;

import com.quavalia.aka.viewapi.api_mode;

public class ModeGridItem {

    /**
     * mode_actype and mode_acurl sit side by side but nothing here ties one to the other; either
     * can hold any value regardless of the other, including a null URL.
     */
    private int mode_actype;
    private String mode_acurl;
    private String mode_addtime;       //创建时间
    private String mode_imgname;
    private String mode_appusername;   //APP账号
    private String mode_iurl;          //图片地址
    private int mode_mid;              //模式编号
    private String mode_mname;         //模式名称
    private int mode_mtype;            //模式类型
    private int mode_status;           //模式状态
    private int mode_theOrder;         //模式排序
    private int mode_oldnew;
    private boolean mode_ischeck;
    /**
     * Holds the api_mode object passed in, not a copy, so changes made to that object through any
     * other reference show through getmode_view, and the reverse.
     */
    private api_mode mode_view;
    private String path;
    private String time;
    private int section;
    private int indexid;
    private int headerid;
    private String headername;

    /**
     * Parameters follow the field declaration order. Runs of same-typed parameters, such as the
     * four ints _mode_mtype, _mode_status, _mode_theOrder and _mode_oldnew, mean a swapped
     * argument still compiles and lands in the wrong field.
     */
    public ModeGridItem(String path, String time, int section, int indexid, int headerid, String headername,
                        int _mode_actype, String _mode_acurl,String _mode_addtime,String _mode_imgname,String _mode_appusername,
                        String _mode_iurl,int _mode_mid,String _mode_mname,int _mode_mtype,int _mode_status,int _mode_theOrder,
                        int _mode_oldnew,boolean _mode_ischeck,api_mode _mode_view) {
        super();
        this.path = path;
        this.time = time;
        this.section = section;
        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;
        this.mode_actype = _mode_actype;
        this.mode_acurl = _mode_acurl;
        this.mode_addtime = _mode_addtime;
        this.mode_imgname = _mode_imgname;
        this.mode_appusername = _mode_appusername;
        this.mode_iurl = _mode_iurl;
        this.mode_mid = _mode_mid;
        this.mode_mname = _mode_mname;
        this.mode_mtype = _mode_mtype;
        this.mode_status = _mode_status;
        this.mode_theOrder = _mode_theOrder;
        // Assigned before mode_oldnew although declared after it; each assignment is independent,
        // so this order has no effect.
        this.mode_ischeck = _mode_ischeck;
        this.mode_oldnew = _mode_oldnew;
        this.mode_view = _mode_view;
    }
    public int getmode_oldnew() {
        return mode_oldnew;
    }
    public void setmode_oldnew(int mode_oldnew) {
        this.mode_oldnew = mode_oldnew;
    }
    /**
     * Returns the shared reference, which is null when null was passed to the constructor or
     * setter.
     */
    public api_mode getmode_view() {
        return mode_view;
    }
    public void setmode_view(api_mode mode_view) {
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
    /**
     * Changes only this item's flag in place; nothing clears it on other items or tells any view
     * to redraw.
     */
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
    /**
     * Only stored; ordering entries by this value is left to callers.
     */
    public void setmode_theOrder(int mode_theOrder) {
        this.mode_theOrder = mode_theOrder;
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
