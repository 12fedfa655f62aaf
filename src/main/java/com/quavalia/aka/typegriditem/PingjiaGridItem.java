/*
 * Holds one grid entry whose pingjia_ values are read-only after construction: the class offers
 * getters for them and no setters. The six shared values (path, time, section, indexid, headerid,
 * headername) keep both getters and setters, so grouping and position can change while the
 * pingjia_ content cannot. Nothing is validated, so getters return exactly what the constructor
 * received.
 */
package com.quavalia.aka.typegriditem;

import android.net.Uri;

public class PingjiaGridItem {
    private String path;
    private String time;
    private int section;

    private int indexid;//序号
    private int headerid;//分组ID
    private String headername;//分组名称

    /**
     * These initializers never survive construction because the constructor assigns every field; a
     * null read later means null was passed in.
     */
    private String pingjia_path = null;
    private String pingjia_type = null;
    /**
     * The Uri is kept by reference, which is enough because android.net.Uri objects cannot be
     * modified after creation.
     */
    private Uri pingjia_uri = null;
    private String pingjia_datab64 = null;
    private String pingjia_beizhu2 = null;
    private boolean pingjia_ischeck = false;       //是否选择

    /**
     * The pingjia_ arguments must follow the declared order; swapping two String arguments
     * compiles, and with no setters for these fields, the item has to be rebuilt to correct it.
     */
    public PingjiaGridItem(String path, String time,int section,   int indexid,int headerid,String headername,String pingjia_path, String pingjia_type,Uri pingjia_uri, String pingjia_datab64, String pingjia_beizhu2,boolean pingjia_ischeck) {
        this.path = path;
        this.time = time;
        this.section = section;

        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;

        this.pingjia_path = pingjia_path;
        this.pingjia_type = pingjia_type;
        this.pingjia_uri = pingjia_uri;
        this.pingjia_datab64 = pingjia_datab64;
        this.pingjia_beizhu2 = pingjia_beizhu2;
        this.pingjia_ischeck = pingjia_ischeck;
    }

    public String getpingjia_path() {
        return pingjia_path;
    }
    public String getpingjia_type() {
        return pingjia_type;
    }
    public String getpingjia_datab64() {
        return pingjia_datab64;
    }
    public String getpingjia_beizhu2() {
        return pingjia_beizhu2;
    }

    public Uri getpingjia_uri() {
        return pingjia_uri;
    }

    /**
     * The accessors below act only on the shared values and are the only way to change an item
     * after construction.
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
