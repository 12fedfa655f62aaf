/*
 * Holds one grid entry whose pics_ values are set once by the constructor and then only read,
 * because the class has getters for them but no setters. The six shared values (path, time,
 * section, indexid, headerid, headername) stay mutable through their setters. No value is checked
 * or converted on the way in or out.
 */
package com.quavalia.aka.typegriditem;

import android.net.Uri;

public class PicsGridItem {
    private String path;
    private String time;
    private int section;

    private int indexid;//序号
    private int headerid;//分组ID
    private String headername;//分组名称

    /**
     * Every one of these initializers is overwritten by the constructor, so null here means the
     * caller passed null.
     */
    private String pics_path = null;
    private String pics_type = null;
    /**
     * android.net.Uri is immutable, so storing the caller's reference directly cannot let later
     * changes leak into this item.
     */
    private Uri pics_uri = null;
    private String pics_datab64 = null;
    private String pics_beizhu2 = null;
    private boolean pics_ischeck = false;

    /**
     * The pics_ arguments are positional and mostly Strings, so a swapped pair still compiles;
     * because no setters exist for them, a wrong value can only be fixed by building a new item.
     */
    public PicsGridItem(String path, String time,int section,   int indexid,int headerid,String headername,String pics_path, String pics_type,Uri pics_uri, String pics_datab64, String pics_beizhu2,boolean pics_ischeck) {
        this.path = path;
        this.time = time;
        this.section = section;

        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;

        this.pics_path = pics_path;
        this.pics_type = pics_type;
        this.pics_uri = pics_uri;
        this.pics_datab64 = pics_datab64;
        this.pics_beizhu2 = pics_beizhu2;
        this.pics_ischeck = pics_ischeck;
    }

    public String getpics_path() {
        return pics_path;
    }
    public String getpics_type() {
        return pics_type;
    }
    public String getpics_datab64() {
        return pics_datab64;
    }
    public String getpics_beizhu2() {
        return pics_beizhu2;
    }

    public Uri getpics_uri() {
        return pics_uri;
    }

    /**
     * From here on, each accessor reads or replaces one shared value; none of them touch the pics_
     * fields.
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
