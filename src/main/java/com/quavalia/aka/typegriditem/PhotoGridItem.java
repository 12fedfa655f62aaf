/*
 * Holds one grid entry whose photo_ values are fixed at construction: the class has getters for
 * them but no setters. The six shared values (path, time, section, indexid, headerid, headername)
 * can still be replaced through their setters. Nothing is validated or converted, so each getter
 * returns exactly what was passed in.
 */
package com.quavalia.aka.typegriditem;

import android.net.Uri;

public class PhotoGridItem {
    private String path;
    private String time;
    private int section;

    private int indexid;//序号
    private int headerid;//分组ID
    private String headername;//分组名称

    /**
     * The constructor assigns each of these fields, so a photo_ value is null only when null was
     * passed to it.
     */
    private String photo_path = null;
    private String photo_type = null;
    /**
     * The Uri reference is stored as given; because android.net.Uri is immutable, the caller
     * keeping the same object cannot change what getphoto_uri returns.
     */
    private Uri photo_uri = null;
    private String photo_datab64 = null;
    private String photo_beizhu2 = null;
    private boolean photo_ischeck = false;

    /**
     * The String arguments from photo_path to photo_beizhu2 must be passed in the declared order;
     * a swap compiles, and it cannot be corrected afterwards because these fields have no setters.
     */
    public PhotoGridItem(String path, String time,int section,   int indexid,int headerid,String headername,String photo_path, String photo_type,Uri photo_uri, String photo_datab64, String photo_beizhu2,boolean photo_ischeck) {
        this.path = path;
        this.time = time;
        this.section = section;

        this.indexid = indexid;
        this.headerid = headerid;
        this.headername = headername;

        this.photo_path = photo_path;
        this.photo_type = photo_type;
        this.photo_uri = photo_uri;
        this.photo_datab64 = photo_datab64;
        this.photo_beizhu2 = photo_beizhu2;
        this.photo_ischeck = photo_ischeck;
    }

    public String getphoto_path() {
        return photo_path;
    }
    public String getphoto_type() {
        return photo_type;
    }
    public String getphoto_datab64() {
        return photo_datab64;
    }
    public String getphoto_beizhu2() {
        return photo_beizhu2;
    }

    public Uri getphoto_uri() {
        return photo_uri;
    }

    /**
     * Only the shared values from here on have setters, so an item can be renumbered or moved to
     * another group without being rebuilt.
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
